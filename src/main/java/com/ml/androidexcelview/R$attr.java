/*
 * Gives each of the twelve custom excel view attributes (divider, text, selection and read-only
 * colors, sizes, padding and icon width) a fixed integer identifier; R$styleable gathers these
 * same identifiers into one array.
 */
package com.ml.androidexcelview;

public final class R$attr {
    public static final int excel_view_divider_color = 2130903546;
    public static final int excel_view_divider_width = 2130903547;
    public static final int excel_view_item_height = 2130903548;
    public static final int excel_view_item_width = 2130903549;
    public static final int excel_view_only_read_color = 2130903550;
    public static final int excel_view_padding_left = 2130903551;
    public static final int excel_view_padding_top = 2130903552;
    public static final int excel_view_range_icon_width = 2130903553;
    public static final int excel_view_select_bg_color = 2130903554;
    public static final int excel_view_select_divider_color = 2130903555;
    public static final int excel_view_text_color = 2130903556;
    public static final int excel_view_text_size = 2130903557;

    /**
     * The private constructor stops instantiation, so the class serves only its static constants.
     */
    private R$attr() {
    }
}
