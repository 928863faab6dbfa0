/*
 * Maps color resource names to integer IDs held as compile-time int constants, so a class that
 * reads one gets the number copied in at its own compile time and must be rebuilt to see a changed
 * value. Values rise with the names in character order but skip numbers in places, for example
 * arc_text at 2131034151 followed by base_black_title_color at 2131034156, so no ID can be worked
 * out from a neighbour by adding an offset.
 */
package com.tordevik.maketable;

public final class R$color {
    public static final int arc1 = 2131034141;
    public static final int arc2 = 2131034142;
    public static final int arc21 = 2131034143;
    public static final int arc22 = 2131034144;
    public static final int arc23 = 2131034145;
    public static final int arc3 = 2131034146;
    public static final int arc_bg = 2131034147;
    public static final int arc_inteval = 2131034148;
    public static final int arc_line = 2131034149;
    public static final int arc_temp = 2131034150;
    public static final int arc_text = 2131034151;
    public static final int base_black_title_color = 2131034156;
    public static final int cal_buckle_color = 2131034179;
    public static final int cal_buckle_text_color = 2131034180;
    public static final int cal_safe_color = 2131034181;
    public static final int cal_sign_color = 2131034182;
    /**
     * colorAccent, colorPrimary and colorPrimaryDark take 2131034189 to 2131034191 because names
     * sharing a prefix are ordered by the next character, and a name that is a prefix of another
     * comes first.
     */
    public static final int colorAccent = 2131034189;
    public static final int colorPrimary = 2131034190;
    public static final int colorPrimaryDark = 2131034191;
    public static final int column_bg = 2131034192;
    public static final int content_bg = 2131034193;
    public static final int dedede = 2131034195;
    public static final int drak_calendar_text_color = 2131034246;
    public static final int e_bg = 2131034247;
    public static final int excel_bg = 2131034251;
    public static final int github_con_0 = 2131034254;
    public static final int github_con_1 = 2131034255;
    public static final int github_con_2 = 2131034256;
    public static final int github_con_3 = 2131034257;
    public static final int github_con_4 = 2131034258;
    public static final int h_titlecolor = 2131034260;
    public static final int seat_y_bg = 2131034990;
    public static final int selectColor = 2131034995;
    public static final int text_color = 2131035002;
    public static final int titleBg = 2131035003;
    public static final int tt_text_font = 2131035006;
    public static final int tt_white = 2131035007;
    public static final int white = 2131035010;
    public static final int windows_bg = 2131035023;

    private R$color() {
    }
}
