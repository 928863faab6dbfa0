/*
 * Holds the integer identifiers of layout resources: one activity, the fragment layouts, list item
 * layouts and a sheet actions dialog, one constant per layout name.
 */
package com.ml.androidexcelviewall;

public final class R$layout {
    public static final int activity_excel = 2131427364;

    public static final int fragment_edit = 2131427439;

    public static final int fragment_excel = 2131427440;

    public static final int fragment_excel_form = 2131427441;
    public static final int fragment_font_size = 2131427442;

    public static final int fragment_operations = 2131427446;

    public static final int fragment_sheet = 2131427448;

    public static final int fragment_tool_bar = 2131427449;

    /**
     * fragment_tool_bar_bak is a separate layout with its own identifier next to
     * fragment_tool_bar, so using one constant never loads the other.
     */
    public static final int fragment_tool_bar_bak = 2131427450;

    public static final int fragment_top_action_bar = 2131427451;

    public static final int item_common = 2131427456;
    public static final int item_font_size = 2131427459;
    public static final int item_operations_bottom_btn = 2131427465;

    public static final int item_operations_btn = 2131427466;

    public static final int item_operations_rich_title = 2131427467;

    public static final int item_operations_square_btn = 2131427468;

    public static final int item_operations_square_type_area = 2131427469;

    public static final int item_sheet = 2131427472;
    /**
     * Although declared last, this has a smaller value than every fragment_ and item_ layout,
     * because values follow the names' alphabetical order.
     */
    public static final int dialog_sheet_actions = 2131427427;

    private R$layout() {
    }
}
