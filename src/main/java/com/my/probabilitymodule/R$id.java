/*
 * View resource ids for the probability module's layouts, read as static constants; the private
 * constructor prevents creating instances.
 */
package com.my.probabilitymodule;

public final class R$id {
    public static final int cl_root = 2131230917;
    public static final int imageView49 = 2131231126;
    public static final int imageView58 = 2131231127;
    public static final int iv_close = 2131231161;
    public static final int iv_comment = 2131231162;
    public static final int iv_star = 2131231197;
    public static final int shadowLayout10 = 2131231567;
    public static final int shadowLayout12 = 2131231568;
    public static final int textView27 = 2131231674;
    public static final int tv_time_tip = 2131231783;

    private R$id() {
    }
}
