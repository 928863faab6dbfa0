/*
 * Gives views in the app module's layouts integer identifiers, which code uses to find a view in
 * an inflated layout. The prefixes et_, fl_, hsv_, iv_, ll_, rl_, rv_, sv_ and tv_ group the ids,
 * and the rest of each name tells the controls apart. The values follow alphabetical name order,
 * which differs from declaration order in one place.
 */
package com.ml.androidexcelviewall;

public final class R$id {
    public static final int et_edit = 2131231032;
    public static final int et_right = 2131231036;
    public static final int et_search = 2131231037;
    public static final int fl_container = 2131231061;
    public static final int fl_excel_form = 2131231062;
    public static final int fl_fast_options_content = 2131231063;
    public static final int fl_more_options_content = 2131231065;
    public static final int fl_sheet = 2131231066;
    public static final int fl_tool_bar = 2131231067;
    public static final int fl_top_action_bar = 2131231068;
    public static final int hsv_fast_tools = 2131231111;
    /**
     * The six alignment ids cover bottom, center, left, middle, right and top. Their values run in
     * that alphabetical order, not grouped into horizontal and vertical.
     */
    public static final int iv_align_bottom = 2131231151;
    public static final int iv_align_center = 2131231152;
    public static final int iv_align_left = 2131231153;
    public static final int iv_align_middle = 2131231154;
    public static final int iv_align_right = 2131231155;
    public static final int iv_align_top = 2131231156;
    public static final int iv_auto_wrap = 2131231157;
    public static final int iv_back = 2131231158;
    public static final int iv_close = 2131231161;
    public static final int iv_edit = 2131231164;
    /**
     * iv_edit and iv_edit_complete differ only by a suffix. Because both are plain ints, mixing
     * them up would bind the wrong control without any compile error.
     */
    public static final int iv_edit_complete = 2131231165;
    public static final int iv_fill_bg = 2131231168;
    public static final int iv_fill_bg_color = 2131231169;
    public static final int iv_font = 2131231170;
    public static final int iv_font_bold = 2131231171;
    public static final int iv_font_color = 2131231172;
    public static final int iv_font_delete_line = 2131231173;
    public static final int iv_font_italic = 2131231174;
    public static final int iv_font_size = 2131231175;
    public static final int iv_font_under_line = 2131231176;
    public static final int iv_icon = 2131231179;
    public static final int iv_left = 2131231183;
    public static final int iv_more_tools_menu = 2131231187;
    public static final int iv_redo = 2131231190;
    public static final int iv_right = 2131231191;
    public static final int iv_search = 2131231194;
    public static final int iv_sheet_add = 2131231196;
    public static final int iv_undo = 2131231202;
    public static final int iv_vip_flag = 2131231204;
    public static final int ll_content = 2131231253;
    public static final int ll_copy_cell_format_value = 2131231254;
    public static final int ll_edit = 2131231257;
    public static final int ll_fill_bg = 2131231260;
    public static final int ll_font_color = 2131231261;
    public static final int ll_square_btn = 2131231280;
    public static final int rl_operations_rich_title = 2131231502;
    public static final int rv_btns = 2131231513;
    public static final int rv_font_size = 2131231514;
    public static final int rv_rich_title = 2131231516;
    public static final int rv_sheet = 2131231517;
    public static final int rv_square_btns = 2131231518;
    public static final int rv_square_type_area = 2131231519;
    public static final int sv_content = 2131231633;
    public static final int tv = 2131231716;
    /**
     * table is declared after tv but has the smaller value, because values follow alphabetical
     * order and not declaration order.
     */
    public static final int table = 2131231647;
    public static final int tv_et_supplement = 2131231725;
    public static final int tv_main_title = 2131231746;
    public static final int tv_right = 2131231764;
    public static final int tv_scale_tip = 2131231768;
    /**
     * The six tv_sheet_action ids are consecutive. Their names echo the dialog_sheet_actions
     * layout, but the constants carry no link to any layout, so a lookup finds a view only where
     * the inflated layout actually declares that id.
     */
    public static final int tv_sheet_action_cancel = 2131231769;
    public static final int tv_sheet_action_delete = 2131231770;
    public static final int tv_sheet_action_move_next = 2131231771;
    public static final int tv_sheet_action_move_prev = 2131231772;
    public static final int tv_sheet_action_rename = 2131231773;
    public static final int tv_sheet_action_title = 2131231774;
    public static final int tv_sheet_name = 2131231775;
    public static final int tv_sub_title = 2131231778;
    public static final int tv_title = 2131231784;

    /**
     * The private constructor means the class only carries static ids.
     */
    private R$id() {
    }
}
