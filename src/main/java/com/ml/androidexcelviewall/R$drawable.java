/*
 * Assigns integer identifiers to eighteen drawable resources. Their names cover backgrounds, sheet
 * item borders, undo, redo and search icons, and border choices, and the values rise with the
 * names in alphabetical order.
 */
package com.ml.androidexcelviewall;

public final class R$drawable {
    public static final int bg_circle_shape = 2131165310;
    public static final int bg_edit_input = 2131165312;
    public static final int bg_font_size_selected = 2131165313;
    public static final int bg_operations_square_btn = 2131165317;
    public static final int bg_sheet_actions_dialog = 2131165318;
    public static final int bg_square_shape = 2131165319;
    /**
     * The sheet item border and its selected variant are two separate resources with adjacent
     * identifiers.
     */
    public static final int border_sheet_item = 2131165321;
    public static final int border_sheet_item_selected = 2131165322;
    public static final int ic_redo_24 = 2131165396;
    public static final int ic_search_24 = 2131165397;
    public static final int ic_undo_24 = 2131165399;
    /**
     * These ico_ border icons are drawables, distinct from the ico_ constants in R$mipmap even
     * where the names look alike.
     */
    public static final int ico_border_selected = 2131165400;
    public static final int ico_double_bottom_border = 2131165401;
    public static final int ico_inside_horizontal_border = 2131165402;
    public static final int ico_inside_vertical_border = 2131165403;
    public static final int ico_no_border = 2131165404;
    public static final int ico_thick_bottom_border = 2131165405;
    public static final int ico_thick_box_border = 2131165406;

    private R$drawable() {
    }
}
