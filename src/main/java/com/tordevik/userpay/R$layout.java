/*
 * Holds layout resource IDs; item_vip_timing_1 is the one DataBinderMapperImpl enters in its
 * lookup table.
 */
package com.tordevik.userpay;

public final class R$layout {
    public static final int activity_pay_agreement = 2131427375;
    public static final int dialog_ag = 2131427421;
    public static final int dialog_two_pay = 2131427428;
    public static final int item_vip_right = 2131427476;
    public static final int item_vip_timing_1 = 2131427477;

    private R$layout() {
    }
}
