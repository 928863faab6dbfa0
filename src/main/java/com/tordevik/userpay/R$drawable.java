/*
 * Holds drawable resource IDs for backgrounds, icons and a dashed line, one per name, in ascending
 * ID order.
 */
package com.tordevik.userpay;

public final class R$drawable {
    public static final int bg_dialog_keep = 2131165311;
    public static final int ico_vip_forever_selected_bg = 2131165407;
    public static final int ico_vip_other_selected_bg = 2131165408;
    public static final int icon_d_ag = 2131165409;
    public static final int icon_dialog_two_pay_bg1 = 2131165410;
    public static final int icon_dialog_two_pay_bg2 = 2131165411;
    public static final int icon_dialog_two_pay_bg3 = 2131165412;
    /**
     * icon_pay_ok here is 2131165413, which differs from the mipmap of the same name at
     * 2131558581, so R$drawable and R$mipmap references are not interchangeable.
     */
    public static final int icon_pay_ok = 2131165413;
    public static final int item_1 = 2131165415;
    public static final int item_vip_bg_1 = 2131165416;
    public static final int keep_pay_ok = 2131165418;
    public static final int pay_ok = 2131165677;
    public static final int pay_vip_bg_1 = 2131165678;
    public static final int pay_vip_pay_1 = 2131165679;
    public static final int pay_vip_pay_2 = 2131165680;
    /**
     * pay_vip_type_bg_f and pay_vip_type_bg_t form a pair of drawables with adjacent IDs,
     * 2131165681 and 2131165682.
     */
    public static final int pay_vip_type_bg_f = 2131165681;
    public static final int pay_vip_type_bg_t = 2131165682;
    public static final int vertical_dashed_line = 2131165727;
    public static final int vip_play_type_bg = 2131165728;

    private R$drawable() {
    }
}
