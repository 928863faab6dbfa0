/*
 * Holds the identifier of the single string resource declared in this class.
 */
package com.ml.androidexcelviewall;

public final class R$string {
    public static final int hello_blank_fragment = 2131755078;

    private R$string() {
    }
}
