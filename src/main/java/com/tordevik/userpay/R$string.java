/*
 * Holds the string resource ID named coupon.
 */
package com.tordevik.userpay;

public final class R$string {
    public static final int coupon = 2131755063;

    private R$string() {
    }
}
