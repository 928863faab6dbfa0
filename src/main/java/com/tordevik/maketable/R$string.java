/*
 * Holds four string resource IDs; app_name here has a different value from R$id.app_name.
 */
package com.tordevik.maketable;

public final class R$string {
    public static final int app_name = 2131755036;
    public static final int app_name_details = 2131755037;
    public static final int coupon = 2131755063;
    public static final int hello_blank_fragment = 2131755078;

    private R$string() {
    }
}
