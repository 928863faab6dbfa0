/*
 * Holds the integer ID of this package's single theme style.
 */
package com.tordevik.payaboutpage;

public final class R$style {
    public static final int Theme_GuitarTuner = 2131821183;

    private R$style() {
    }
}
