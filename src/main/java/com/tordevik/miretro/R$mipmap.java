/*
 * Holds integer mipmap resource IDs for the VIP guide, purchase and retention images, one constant
 * per name, listed in ascending ID order. Numbered series such as avatar01 to avatar09 get
 * consecutive IDs in suffix order. Code refers to an image by its constant name, so renaming or
 * removing an entry breaks every reference to it.
 */
package com.tordevik.miretro;

public final class R$mipmap {
    public static final int ic_vip_protocol_checked = 2131558439;
    public static final int ic_vip_protocol_no_checked = 2131558440;
    public static final int ico_vip_guide_back = 2131558569;
    public static final int ico_vip_purchase_pay_type_no_selected = 2131558570;
    public static final int ico_vip_purchase_pay_type_selected = 2131558571;
    /**
     * icon_pay_ail and icon_pay_wx are separate from retention_wx and retention_zfb below, and
     * each constant resolves to its own image.
     */
    public static final int icon_pay_ail = 2131558580;
    public static final int icon_pay_wx = 2131558583;
    /**
     * Seven adorn images numbered 001 to 007 take consecutive IDs, 2131558600 through 2131558606.
     */
    public static final int img_vip_guide_adorn_001 = 2131558600;
    public static final int img_vip_guide_adorn_002 = 2131558601;
    public static final int img_vip_guide_adorn_003 = 2131558602;
    public static final int img_vip_guide_adorn_004 = 2131558603;
    public static final int img_vip_guide_adorn_005 = 2131558604;
    public static final int img_vip_guide_adorn_006 = 2131558605;
    public static final int img_vip_guide_adorn_007 = 2131558606;
    /**
     * These nine avatar IDs are the ones AvatarPool puts in its pool array in 01 to 09 order. A
     * tenth avatar added here is not picked until it is also added to that array; after that,
     * pickAvatar's modulus grows by itself because it uses the array length.
     */
    public static final int img_vip_guide_avatar01 = 2131558607;
    public static final int img_vip_guide_avatar02 = 2131558608;
    public static final int img_vip_guide_avatar03 = 2131558609;
    public static final int img_vip_guide_avatar04 = 2131558610;
    public static final int img_vip_guide_avatar05 = 2131558611;
    public static final int img_vip_guide_avatar06 = 2131558612;
    public static final int img_vip_guide_avatar07 = 2131558613;
    public static final int img_vip_guide_avatar08 = 2131558614;
    public static final int img_vip_guide_avatar09 = 2131558615;
    public static final int img_vip_guide_bg01 = 2131558616;
    public static final int img_vip_guide_bg02 = 2131558617;
    public static final int img_vip_guide_bg03 = 2131558618;
    public static final int img_vip_guide_close = 2131558619;
    public static final int img_vip_guide_enter = 2131558620;
    public static final int img_vip_guide_issue = 2131558621;
    public static final int img_vip_guide_new_func = 2131558622;
    public static final int img_vip_guide_rights001 = 2131558623;
    public static final int img_vip_guide_rights002 = 2131558624;
    public static final int img_vip_guide_rights003 = 2131558625;
    public static final int img_vip_guide_rights004 = 2131558626;
    public static final int img_vip_guide_rights_allow = 2131558627;
    /**
     * The banner series 01 to 07 runs from 2131558628 to 2131558634 with no gaps.
     */
    public static final int img_vip_guide_rights_banner01 = 2131558628;
    public static final int img_vip_guide_rights_banner02 = 2131558629;
    public static final int img_vip_guide_rights_banner03 = 2131558630;
    public static final int img_vip_guide_rights_banner04 = 2131558631;
    public static final int img_vip_guide_rights_banner05 = 2131558632;
    public static final int img_vip_guide_rights_banner06 = 2131558633;
    public static final int img_vip_guide_rights_banner07 = 2131558634;
    public static final int img_vip_guide_rights_no_allow = 2131558635;
    public static final int img_vip_retain_dialog_img002 = 2131558636;
    public static final int img_vipguide_coupon_bg = 2131558637;
    public static final int membership_retain_coupon_bg = 2131558705;
    public static final int membership_retain_hero = 2131558706;
    public static final int retention_wx = 2131558737;
    public static final int retention_zfb = 2131558738;

    private R$mipmap() {
    }
}
