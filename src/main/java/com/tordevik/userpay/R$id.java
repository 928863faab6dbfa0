/*
 * Holds view ID constants for this package's layouts, one distinct int per name, listed in
 * ascending ID order.
 */
package com.tordevik.userpay;

public final class R$id {
    public static final int but = 2131230878;
    public static final int h = 2131231094;
    public static final int ib_back = 2131231112;
    public static final int iv_ico = 2131231178;
    public static final int m = 2131231301;
    public static final int ms = 2131231376;
    public static final int off = 2131231420;
    public static final int pay = 2131231451;
    public static final int pay_value1 = 2131231452;
    public static final int pay_value3 = 2131231453;
    public static final int s = 2131231524;
    public static final int tv_content = 2131231722;
    public static final int tv_title = 2131231784;
    public static final int value = 2131231808;
    /**
     * wx and zfb here are view IDs, separate from image IDs with related names in R$mipmap such as
     * vip_wx_ico.
     */
    public static final int wx = 2131231858;
    public static final int zfb = 2131231862;

    private R$id() {
    }
}
