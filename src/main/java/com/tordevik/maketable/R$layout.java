/*
 * Maps layout resource names to integer IDs, ascending in the names' character order from
 * activity_about at 2131427356 to work_item at 2131427657. The values hold gaps, for example
 * activity_edit_excel at 2131427363 then activity_favorite at 2131427365, so an ID cannot be
 * worked out from its neighbour. As in the other resource classes of this package, the literal
 * values are compile-time constants and are copied into each class that reads them.
 */
package com.tordevik.maketable;

public final class R$layout {
    public static final int activity_about = 2131427356;
    public static final int activity_add = 2131427357;
    public static final int activity_agreement = 2131427358;
    public static final int activity_cg_box = 2131427359;
    public static final int activity_create_excel = 2131427360;
    public static final int activity_delete = 2131427361;
    public static final int activity_edit = 2131427362;
    public static final int activity_edit_excel = 2131427363;
    public static final int activity_favorite = 2131427365;
    public static final int activity_import_excel = 2131427366;
    public static final int activity_import_excel_help = 2131427367;
    public static final int activity_jiao = 2131427368;
    public static final int activity_kefu = 2131427369;
    public static final int activity_login_back = 2131427371;
    public static final int activity_main = 2131427372;
    public static final int activity_my_documents = 2131427373;
    public static final int activity_new_vip = 2131427374;
    public static final int activity_policy = 2131427377;
    public static final int activity_preview = 2131427378;
    public static final int activity_privacy = 2131427379;
    public static final int activity_save = 2131427380;
    public static final int activity_scan = 2131427381;
    public static final int activity_scan_help = 2131427382;
    public static final int activity_setting = 2131427383;
    public static final int activity_splash = 2131427384;
    public static final int activity_suggestion = 2131427385;
    public static final int activity_template_search = 2131427386;
    public static final int activity_work = 2131427387;
    /**
     * activity_xlsx ends the activity_ run at 2131427388 and adapter_scan follows at 2131427389,
     * because after the common letter a the c of activity sorts before the d of adapter.
     */
    public static final int activity_xlsx = 2131427388;
    public static final int adapter_scan = 2131427389;
    public static final int add_view = 2131427390;
    public static final int banner_vip_item = 2131427391;
    public static final int cgbox_item = 2131427394;
    public static final int color_item = 2131427395;
    public static final int delete_view = 2131427405;
    public static final int dialog_bottom_my_document_list_item_more = 2131427422;
    public static final int dialog_common = 2131427424;
    public static final int dialog_request_permission = 2131427426;
    /**
     * dialog_welfare_red_envelope here is a layout ID, 2131427430; R$mipmap has a field of the
     * same name with the value 2131558421, so the class prefix decides which resource is meant.
     */
    public static final int dialog_vip = 2131427429;
    public static final int dialog_welfare_red_envelope = 2131427430;
    public static final int download_confirm_dialog = 2131427431;
    public static final int edit_dialog = 2131427432;
    public static final int edit_view = 2131427433;
    public static final int fontalight_view = 2131427435;
    public static final int fontcolor_view = 2131427436;
    public static final int fontsize_view = 2131427437;
    public static final int fontsyle_view = 2131427438;
    public static final int fragment_my_documents = 2131427444;
    public static final int fragment_new_home = 2131427445;
    public static final int fragment_user = 2131427452;
    public static final int home_fragment = 2131427453;
    public static final int item_home_tip_banner = 2131427460;
    public static final int item_import_excel = 2131427461;
    public static final int item_my_doc_custom_tab_view = 2131427463;
    public static final int item_my_documents_file = 2131427464;
    public static final int item_search_template = 2131427471;
    public static final int item_sheet = 2131427472;
    public static final int item_template_content = 2131427473;
    public static final int item_template_tab = 2131427474;
    public static final int jiao_fragment = 2131427478;
    /**
     * layout_j_1 to layout_j_4 take four consecutive values from 2131427494, and
     * layout_permission, layout_rule and layout_rule2 continue the same run up to 2131427500.
     */
    public static final int layout_j_1 = 2131427494;
    public static final int layout_j_2 = 2131427495;
    public static final int layout_j_3 = 2131427496;
    public static final int layout_j_4 = 2131427497;
    public static final int layout_permission = 2131427498;
    public static final int layout_rule = 2131427499;
    public static final int layout_rule2 = 2131427500;
    public static final int lun_view = 2131427501;
    public static final int m_content1 = 2131427507;
    public static final int m_content2 = 2131427508;
    public static final int m_content3 = 2131427509;
    public static final int mu_fragment = 2131427622;
    /**
     * The two my_documents_adapter_ empty-view layouts sit at 2131427623 and 2131427624, right
     * after mu_fragment and before my_fragment, since u sorts before y and d before f.
     */
    public static final int my_documents_adapter_cloud_empty_view = 2131427623;
    public static final int my_documents_adapter_local_empty_view = 2131427624;
    public static final int my_fragment = 2131427625;
    public static final int save_view = 2131427648;
    public static final int size_item = 2131427652;
    public static final int tab_item = 2131427654;
    public static final int tablayout_item = 2131427655;
    public static final int table_item = 2131427656;
    public static final int work_item = 2131427657;

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private R$layout() {
    }
}
