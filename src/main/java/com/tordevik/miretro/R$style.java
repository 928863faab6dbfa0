/*
 * Holds the integer ID of the single theme style in this package.
 */
package com.tordevik.miretro;

public final class R$style {
    public static final int Theme_ClockDesktop = 2131821176;

    private R$style() {
    }
}
