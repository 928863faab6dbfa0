/*
 * Holds the integer resource ID of the color named white.
 */
package com.tordevik.userpay;

public final class R$color {
    public static final int white = 2131035010;

    private R$color() {
    }
}
