/*
 * Assigns integer identifiers to the mipmap images of the app module. Their names cover borders
 * and border line styles, alignment, fonts, fills, inserting, deleting, merging, splitting,
 * copying and pasting cells, plus a few shapes and zoom images. Values rise with the names in
 * alphabetical order, so the declared order of the alignment entries does not match their values.
 */
package com.ml.androidexcelviewall;

public final class R$mipmap {
    /**
     * excel_triangle and triangle are two separate images with unrelated identifiers.
     */
    public static final int excel_triangle = 2131558427;

    public static final int ico_add = 2131558441;
    /**
     * ico_all_border, ico_borders and ico_border_type are distinct images, and their similar names
     * share no value.
     */
    public static final int ico_all_border = 2131558442;
    public static final int ico_auto_sum = 2131558443;
    public static final int ico_auto_wrap = 2131558444;
    public static final int ico_border_color = 2131558447;
    public static final int ico_border_type = 2131558448;
    public static final int ico_borders = 2131558449;
    public static final int ico_bottom_add_row = 2131558450;
    public static final int ico_bottom_border = 2131558451;
    public static final int ico_cell_border_style = 2131558452;
    /**
     * The twelve ico_cell_border_style_ variants have consecutive identifiers, from dash_dot to
     * thick in alphabetical order, and plain ico_cell_border_style comes just before them.
     */
    public static final int ico_cell_border_style_dash_dot = 2131558453;
    public static final int ico_cell_border_style_dash_dot_dot = 2131558454;
    public static final int ico_cell_border_style_dashed = 2131558455;
    public static final int ico_cell_border_style_dotted = 2131558456;
    public static final int ico_cell_border_style_double = 2131558457;
    public static final int ico_cell_border_style_hair = 2131558458;
    public static final int ico_cell_border_style_medium = 2131558459;
    public static final int ico_cell_border_style_medium_dash_dot = 2131558460;
    public static final int ico_cell_border_style_medium_dash_dot_dot = 2131558461;
    public static final int ico_cell_border_style_medium_dashed = 2131558462;
    public static final int ico_cell_border_style_slanted_dash_dot = 2131558463;
    public static final int ico_cell_border_style_thick = 2131558464;
    public static final int ico_change_cell_width_height = 2131558465;
    /**
     * ico_clear_cell and its three suffixed variants (all, border and content) are four different
     * images.
     */
    public static final int ico_clear_cell = 2131558466;
    public static final int ico_clear_cell_all = 2131558467;
    public static final int ico_clear_cell_border = 2131558468;
    public static final int ico_clear_cell_content = 2131558469;
    public static final int ico_close = 2131558470;
    public static final int ico_copy_cell = 2131558478;
    public static final int ico_data_filling = 2131558479;
    public static final int ico_delete_col = 2131558480;
    public static final int ico_delete_row = 2131558481;
    public static final int ico_edit_btn = 2131558485;
    public static final int ico_edit_complete = 2131558486;
    public static final int ico_fill_background = 2131558489;
    public static final int ico_font = 2131558490;
    public static final int ico_font_bold = 2131558491;
    public static final int ico_font_delete_line = 2131558492;
    public static final int ico_font_italic = 2131558493;
    public static final int ico_font_size = 2131558494;
    public static final int ico_font_under_line = 2131558495;
    /**
     * Right after freeze_cell come the horizontal alignment images, whose center, left and right
     * values are consecutive in alphabetical order rather than in left, center, right reading
     * order.
     */
    public static final int ico_freeze_cell = 2131558496;
    //水平居中
    public static final int ico_h_align_center = 2131558498;
    //水平居左
    public static final int ico_h_align_left = 2131558499;
    //水平居右
    public static final int ico_h_align_right = 2131558500;
    public static final int ico_insert_formula = 2131558519;
    public static final int ico_insert_image = 2131558520;
    public static final int ico_insert_line_bottom = 2131558521;
    public static final int ico_left_add_col = 2131558522;
    public static final int ico_left_border = 2131558523;
    public static final int ico_line = 2131558524;
    public static final int ico_merge_cell = 2131558529;
    public static final int ico_more_tool_back = 2131558530;
    public static final int ico_operation_menu = 2131558531;
    public static final int ico_out_border = 2131558532;
    public static final int ico_paste = 2131558533;
    public static final int ico_paste_format = 2131558534;
    public static final int ico_paste_formula = 2131558535;
    public static final int ico_paste_value = 2131558536;
    /**
     * The left and right add-column images sit far apart in value because left and right sort
     * apart. The same holds for the top and bottom add-row images.
     */
    public static final int ico_right_add_col = 2131558538;
    public static final int ico_right_border = 2131558539;
    public static final int ico_selected_area = 2131558540;
    public static final int ico_split_cell = 2131558541;
    public static final int ico_top_add_row = 2131558542;
    public static final int ico_top_border = 2131558543;
    public static final int ico_top_to_bottom_close = 2131558544;
    //垂直居上
    public static final int ico_v_align_top = 2131558566;
    //垂直居中
    public static final int ico_v_align_middle = 2131558565;
    //垂直居下
    public static final int ico_v_align_bottom = 2131558564;
    /**
     * The vertical alignment entries just above are declared top, middle, bottom, yet their values
     * run the other way, with bottom lowest, because values follow name order.
     */
    public static final int ico_value_format = 2131558567;
    public static final int round_rect = 2131558741;
    public static final int triangle = 2131558869;
    /**
     * zoom_add and zoom_red are a pair with consecutive values.
     */
    public static final int zoom_add = 2131558887;
    public static final int zoom_red = 2131558888;

    /**
     * The private constructor means only the static constants are used.
     */
    private R$mipmap() {
    }
}
