/*
 * Holds mipmap resource IDs for back, login, pay and VIP icons, one per name, in ascending ID
 * order.
 */
package com.tordevik.userpay;

/**
 * Mipmap resource IDs for this package. icon_pay_ail and icon_pay_wx match miretro's entries of the
 * same name.
 */
public final class R$mipmap {
    public static final int back = 2131558406;
    public static final int dialog_keep_x = 2131558420;
    public static final int ico_back_black = 2131558446;
    public static final int ico_false = 2131558488;
    public static final int ico_login_avatar = 2131558525;
    public static final int ico_login_back = 2131558526;
    public static final int ico_pay_sigh = 2131558537;
    public static final int ico_true = 2131558545;
    public static final int icon_pay_ail = 2131558580;
    public static final int icon_pay_ok = 2131558581;
    public static final int icon_pay_vip_tag = 2131558582;
    public static final int icon_pay_wx = 2131558583;
    public static final int icon_two_pay_off = 2131558586;
    public static final int icon_user_pay = 2131558588;
    public static final int vip_j = 2131558876;
    /**
     * vip_play_type_bg_f and vip_play_type_bg_t are mipmaps at 2131558877 and 2131558878, distinct
     * from the drawable vip_play_type_bg at 2131165728.
     */
    public static final int vip_play_type_bg_f = 2131558877;
    public static final int vip_play_type_bg_t = 2131558878;
    /**
     * vip_wx_ico and vip_zfb_ico carry their own IDs, apart from icon_pay_wx and icon_pay_ail
     * above.
     */
    public static final int vip_wx_ico = 2131558879;
    public static final int vip_zfb_ico = 2131558880;

    private R$mipmap() {
    }
}
