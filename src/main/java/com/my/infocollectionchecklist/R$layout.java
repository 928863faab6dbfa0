/*
 * Android layout resource ids for the checklist activity, its fragments and its list item rows;
 * the private constructor leaves static constants as the only way to use it.
 */
package com.my.infocollectionchecklist;

public final class R$layout {
    public static final int activity_personal_info_collection_checklist = 2131427376;
    public static final int fragment_info_details = 2131427443;

    public static final int fragment_personal_info_collection_checklist = 2131427447;
    public static final int item_info_details = 2131427462;

    public static final int item_title_info = 2131427475;

    private R$layout() {
    }
}
