/*
 * Mipmap resource ids for the back and enter icons; the class cannot be instantiated.
 */
package com.my.infocollectionchecklist;

public final class R$mipmap {
    public static final int ico_back = 2131558445;
    public static final int ico_enter = 2131558487;

    private R$mipmap() {
    }
}
