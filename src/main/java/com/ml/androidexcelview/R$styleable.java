/*
 * Describes the ExcelView attribute set as an array of the twelve R$attr identifiers plus one
 * index constant per attribute. A typed attribute array obtained with this set keeps the same
 * order, so each index constant, from 0 to 11, reads back the value of its matching attribute.
 */
package com.ml.androidexcelview;

public final class R$styleable {
    public static final int ExcelView_excel_view_divider_color = 0;
    public static final int ExcelView_excel_view_divider_width = 1;
    public static final int ExcelView_excel_view_item_height = 2;
    public static final int ExcelView_excel_view_item_width = 3;
    public static final int ExcelView_excel_view_only_read_color = 4;
    public static final int ExcelView_excel_view_padding_left = 5;
    public static final int ExcelView_excel_view_padding_top = 6;
    public static final int ExcelView_excel_view_range_icon_width = 7;
    public static final int ExcelView_excel_view_select_bg_color = 8;
    public static final int ExcelView_excel_view_select_divider_color = 9;
    public static final int ExcelView_excel_view_text_color = 10;
    public static final int ExcelView_excel_view_text_size = 11;
    /**
     * Entry i must be the attribute named by index constant i; for example, index 7 is
     * excel_view_range_icon_width, the eighth element. The identifiers also rise from the first
     * entry to the last.
     */
    public static final int[] ExcelView = new int[]{R$attr.excel_view_divider_color, R$attr.excel_view_divider_width, R$attr.excel_view_item_height, R$attr.excel_view_item_width, R$attr.excel_view_only_read_color, R$attr.excel_view_padding_left, R$attr.excel_view_padding_top, R$attr.excel_view_range_icon_width, R$attr.excel_view_select_bg_color, R$attr.excel_view_select_divider_color, R$attr.excel_view_text_color, R$attr.excel_view_text_size};

    private R$styleable() {
    }
}
