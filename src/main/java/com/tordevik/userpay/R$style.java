/*
 * Holds the integer ID of the dialog style named vDialog.
 */
package com.tordevik.userpay;

public final class R$style {
    public static final int vDialog = 2131821763;

    private R$style() {
    }
}
