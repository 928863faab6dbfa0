/*
 * String resource id for the app name; the class holds constants only and has no instances.
 */
package com.my.infocollectionchecklist;

public final class R$string {
    public static final int app_name = 2131755036;

    private R$string() {
    }
}
