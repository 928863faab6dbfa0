/*
 * Maps dimension resource names to integer IDs whose order follows the names as text, not the
 * numbers written in them.
 */
package com.tordevik.maketable;

public final class R$dimen {
    public static final int dp_10 = 2131099801;
    public static final int dp_12 = 2131099802;
    public static final int dp_14 = 2131099803;
    public static final int dp_16 = 2131099805;
    public static final int dp_18 = 2131099806;
    /**
     * dp_2 sorts after dp_18 because the character 1 precedes 2, so its ID 2131099807 is larger
     * than dp_18's 2131099806 even though its name carries the smaller number.
     */
    public static final int dp_2 = 2131099807;
    public static final int dp_4 = 2131099808;
    public static final int dp_6 = 2131099810;
    public static final int dp_8 = 2131099811;
    public static final int sp_10 = 2131100495;
    public static final int sp_12 = 2131100496;
    public static final int sp_14 = 2131100497;
    public static final int sp_16 = 2131100498;
    public static final int sp_18 = 2131100499;
    public static final int sp_2 = 2131100500;
    public static final int sp_4 = 2131100501;
    public static final int sp_6 = 2131100502;
    public static final int sp_8 = 2131100503;
    public static final int value_25_dp = 2131100512;

    private R$dimen() {
    }
}
