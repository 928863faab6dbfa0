/*
 * Holds dimension resource IDs in two series: vip_dp_ with ten steps, including 17, and vip_sp_
 * with nine. Names sort as text and the IDs follow that order rather than the numeric suffix. For
 * example, vip_dp_18 is 2131100518 and vip_dp_2 comes next at 2131100519.
 */
package com.tordevik.userpay;

public final class R$dimen {
    public static final int vip_dp_10 = 2131100513;
    public static final int vip_dp_12 = 2131100514;
    public static final int vip_dp_14 = 2131100515;
    public static final int vip_dp_16 = 2131100516;
    public static final int vip_dp_17 = 2131100517;
    public static final int vip_dp_18 = 2131100518;
    public static final int vip_dp_2 = 2131100519;
    public static final int vip_dp_4 = 2131100520;
    public static final int vip_dp_6 = 2131100521;
    public static final int vip_dp_8 = 2131100522;
    public static final int vip_sp_10 = 2131100523;
    public static final int vip_sp_12 = 2131100524;
    public static final int vip_sp_14 = 2131100525;
    public static final int vip_sp_16 = 2131100526;
    public static final int vip_sp_18 = 2131100527;
    public static final int vip_sp_2 = 2131100528;
    public static final int vip_sp_4 = 2131100529;
    public static final int vip_sp_6 = 2131100530;
    public static final int vip_sp_8 = 2131100531;

    private R$dimen() {
    }
}
