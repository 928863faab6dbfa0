/*
 * Maps view ID names to integer constants, one per name, with values that increase strictly along
 * the names' character order from a_1 at 2131230745 to wx at 2131231858. The fields are static
 * final int with literal values, so Java copies each number into every class that uses it, and a
 * changed value only reaches those classes once they are recompiled. Several names here, such as
 * back, line, t_1 and app_name, also appear in other resource classes in this package with
 * different values, so the class name must always qualify them.
 */
package com.tordevik.maketable;

public final class R$id {
    /**
     * a_1 to a_3 sit on consecutive values, and the same pattern of a shared prefix with a
     * trailing digit repeats for add_1 to add_6, h_1 to h_4, s_1 to s_4 and t_1 to t_4, each group
     * taking one unbroken run.
     */
    public static final int a_1 = 2131230745;
    public static final int a_2 = 2131230746;
    public static final int a_3 = 2131230747;
    public static final int add_1 = 2131230805;
    public static final int add_2 = 2131230806;
    public static final int add_3 = 2131230807;
    public static final int add_4 = 2131230808;
    public static final int add_5 = 2131230809;
    public static final int add_6 = 2131230810;
    /**
     * add_doc and add_excel follow add_6 directly at 2131230811 and 2131230812, since digits sort
     * before lowercase letters after the add_ prefix.
     */
    public static final int add_doc = 2131230811;
    public static final int add_excel = 2131230812;
    /**
     * app_name here is 2131230823, while R$string.app_name is 2131755036; the two share a name but
     * not a value, so each must be used through its own class.
     */
    public static final int app_name = 2131230823;
    public static final int back = 2131230834;
    public static final int banner = 2131230838;
    public static final int banner_container = 2131230839;
    public static final int bar_kefu_fanhui = 2131230842;
    public static final int bar_tv1 = 2131230843;
    public static final int bar_tv2 = 2131230844;
    public static final int bei = 2131230849;
    public static final int bt_cancel = 2131230869;
    public static final int bt_login = 2131230870;
    public static final int bt_ok = 2131230871;
    public static final int bt_save = 2131230872;
    public static final int bt_sure = 2131230873;
    public static final int btn_commit = 2131230874;
    public static final int but1 = 2131230879;
    public static final int but2 = 2131230880;
    public static final int cancel = 2131230886;
    public static final int cb_sure = 2131230890;
    public static final int cgText = 2131230896;
    public static final int cl_progress = 2131230916;
    public static final int closead = 2131230922;
    public static final int delete = 2131230974;
    /**
     * deleteView gets 2131230975, below deletecancel at 2131230976, because uppercase V has a
     * lower character code than lowercase c; names that differ only in case or suffix still get
     * separate IDs.
     */
    public static final int deleteView = 2131230975;
    public static final int deletecancel = 2131230976;
    public static final int deletesave = 2131230977;
    public static final int dot = 2131230993;
    /**
     * The seven download_confirm_ IDs run without a break from 2131230994 to 2131231000, ordered
     * by the word after the prefix.
     */
    public static final int download_confirm_close = 2131230994;
    public static final int download_confirm_confirm = 2131230995;
    public static final int download_confirm_content = 2131230996;
    public static final int download_confirm_holder = 2131230997;
    public static final int download_confirm_progress_bar = 2131230998;
    public static final int download_confirm_reload_button = 2131230999;
    public static final int download_confirm_root = 2131231000;
    public static final int draft_load_status = 2131231002;
    public static final int et_content = 2131231031;
    public static final int et_iphone = 2131231034;
    public static final int et_pas = 2131231035;
    public static final int et_template_search = 2131231038;
    public static final int et_user = 2131231039;
    public static final int fanhui = 2131231047;
    public static final int fenxing = 2131231048;
    public static final int finish = 2131231054;
    public static final int font_align_group = 2131231073;
    public static final int font_color_recycler = 2131231074;
    public static final int font_size_recycler = 2131231075;
    public static final int font_style_group = 2131231076;
    public static final int frameLayout = 2131231079;
    public static final int getVip1 = 2131231082;
    public static final int getVip2 = 2131231083;
    public static final int hScrollView = 2131231095;
    public static final int h_1 = 2131231096;
    public static final int h_2 = 2131231097;
    public static final int h_3 = 2131231098;
    public static final int h_4 = 2131231099;
    public static final int help = 2131231101;
    public static final int ib_back = 2131231112;
    public static final int icon_vip = 2131231119;
    public static final int icon_zan = 2131231120;
    public static final int imageView2 = 2131231125;
    public static final int image_top = 2131231128;
    public static final int item_view = 2131231150;
    public static final int iv_back = 2131231158;
    public static final int iv_banner_close = 2131231159;
    public static final int iv_bg = 2131231160;
    public static final int iv_download = 2131231163;
    public static final int iv_enter = 2131231166;
    public static final int iv_favotive = 2131231167;
    public static final int iv_home = 2131231177;
    public static final int iv_image = 2131231180;
    public static final int iv_limit_time_benefits = 2131231184;
    public static final int iv_logo = 2131231185;
    public static final int iv_more = 2131231186;
    public static final int iv_my = 2131231188;
    public static final int iv_share = 2131231195;
    public static final int iv_table = 2131231198;
    public static final int iv_template = 2131231199;
    public static final int iv_template_search = 2131231200;
    public static final int iv_tutorial = 2131231201;
    public static final int iv_vip = 2131231203;
    public static final int iv_vip_flag = 2131231204;
    /**
     * j1 to j4 get 2131231206 to 2131231209 and j_1 to j_4 follow at 2131231210 to 2131231213,
     * since a digit sorts before the underscore; the two groups share digits but must not be
     * swapped, as each name maps to a different view ID.
     */
    public static final int j1 = 2131231206;
    public static final int j2 = 2131231207;
    public static final int j3 = 2131231208;
    public static final int j4 = 2131231209;
    public static final int j_1 = 2131231210;
    public static final int j_2 = 2131231211;
    public static final int j_3 = 2131231212;
    public static final int j_4 = 2131231213;
    public static final int jiaochengmore = 2131231214;
    public static final int line = 2131231223;
    /**
     * ll_10 and ll_1_1 sit between ll_1 and ll_2, giving ll_1 2131231231, ll_10 2131231232, ll_1_1
     * 2131231233 and ll_2 2131231234, because a shorter prefix comes first and the digit 0 has a
     * lower code than the underscore. The ll_ values are therefore not a sequence indexed by the
     * suffix: ll_2 is not ll_1 plus 1.
     */
    public static final int ll_1 = 2131231231;
    public static final int ll_10 = 2131231232;
    public static final int ll_1_1 = 2131231233;
    public static final int ll_2 = 2131231234;
    public static final int ll_3 = 2131231235;
    public static final int ll_4 = 2131231236;
    public static final int ll_5 = 2131231237;
    public static final int ll_6 = 2131231238;
    public static final int ll_7 = 2131231239;
    public static final int ll_8 = 2131231240;
    /**
     * ll_9 at 2131231241 is followed directly by ll_about_us at 2131231242 because digits sort
     * before letters; the named ll_ entries then continue in order up to ll_zhuxiao at 2131231293,
     * with a few numbers skipped, such as 2131231245 between ll_ad_day and ll_cg.
     */
    public static final int ll_9 = 2131231241;
    public static final int ll_about_us = 2131231242;
    public static final int ll_ad_all = 2131231243;
    public static final int ll_ad_day = 2131231244;
    public static final int ll_cg = 2131231246;
    public static final int ll_clear_account = 2131231247;
    public static final int ll_clear_cache = 2131231248;
    public static final int ll_comment = 2131231249;
    public static final int ll_contact = 2131231250;
    public static final int ll_contact_service = 2131231251;
    public static final int ll_content = 2131231253;
    public static final int ll_create_excel = 2131231255;
    public static final int ll_drafts = 2131231256;
    public static final int ll_feedback = 2131231259;
    public static final int ll_home = 2131231262;
    public static final int ll_import_doc = 2131231263;
    public static final int ll_login_expired = 2131231264;
    public static final int ll_logout = 2131231265;
    public static final int ll_my = 2131231266;
    public static final int ll_my_collect = 2131231267;
    public static final int ll_my_doc = 2131231268;
    public static final int ll_personal_info = 2131231270;
    public static final int ll_privacy_policy = 2131231271;
    public static final int ll_programmatic_ad = 2131231272;
    public static final int ll_recycle_bin = 2131231273;
    public static final int ll_system_permission_settings = 2131231281;
    public static final int ll_template = 2131231282;
    public static final int ll_template_collection = 2131231283;
    public static final int ll_titlebar = 2131231284;
    public static final int ll_tripartite = 2131231285;
    public static final int ll_tutorial = 2131231286;
    public static final int ll_user = 2131231287;
    public static final int ll_user_agreement = 2131231288;
    public static final int ll_user_root = 2131231289;
    public static final int ll_view = 2131231290;
    public static final int ll_vip_tip = 2131231291;
    public static final int ll_yinsi = 2131231292;
    public static final int ll_zhuxiao = 2131231293;
    public static final int loginout = 2131231300;
    public static final int mail = 2131231303;
    public static final int main = 2131231304;
    public static final int main_root = 2131231305;
    public static final int mask_view = 2131231308;
    public static final int phone = 2131231456;
    public static final int pos_more_vip_right = 2131231462;
    public static final int pos_my_vip = 2131231463;
    public static final int progrom_text = 2131231472;
    public static final int recent_doc = 2131231479;
    public static final int recyclerView = 2131231482;
    public static final int recycler_word = 2131231484;
    public static final int red_doc = 2131231485;
    public static final int rename = 2131231488;
    public static final int rl_limit_time_benefits = 2131231500;
    public static final int rl_main = 2131231501;
    public static final int rl_phone = 2131231503;
    public static final int rl_title = 2131231504;
    /**
     * rv, rv_template, rv_template_content and rv_template_tab show prefix ordering: each shorter
     * name precedes the longer ones that extend it, with values 2131231512, then 2131231520 to
     * 2131231522.
     */
    public static final int rv = 2131231512;
    public static final int rv_template = 2131231520;
    public static final int rv_template_content = 2131231521;
    public static final int rv_template_tab = 2131231522;
    public static final int s_1 = 2131231525;
    public static final int s_2 = 2131231526;
    public static final int s_3 = 2131231527;
    public static final int s_4 = 2131231528;
    public static final int save_edit = 2131231529;
    public static final int save_sure = 2131231532;
    public static final int scollview = 2131231535;
    public static final int scroll_view = 2131231541;
    public static final int set_2 = 2131231561;
    public static final int set_3 = 2131231562;
    public static final int set_bg = 2131231563;
    public static final int set_login = 2131231564;
    public static final int share = 2131231569;
    public static final int skip_view = 2131231578;
    /**
     * The ten sl_ IDs from sl_create_excel to sl_user_avatar take the unbroken run 2131231580 to
     * 2131231589.
     */
    public static final int sl_create_excel = 2131231580;
    public static final int sl_file_manager = 2131231581;
    public static final int sl_good_template = 2131231582;
    public static final int sl_online = 2131231583;
    public static final int sl_pay_vip = 2131231584;
    public static final int sl_search = 2131231585;
    public static final int sl_search_input = 2131231586;
    public static final int sl_table = 2131231587;
    public static final int sl_title_bar = 2131231588;
    public static final int sl_user_avatar = 2131231589;
    public static final int splash_container = 2131231606;
    public static final int splash_half_size_image = 2131231607;
    public static final int srl = 2131231617;
    public static final int sure = 2131231632;
    /**
     * switch_offAd_all and switch_offAd_day differ only in the last word, so a mistyped suffix
     * still compiles and refers to the other view's ID.
     */
    public static final int switch_offAd_all = 2131231636;
    public static final int switch_offAd_day = 2131231637;
    public static final int t_1 = 2131231638;
    public static final int t_2 = 2131231639;
    public static final int t_3 = 2131231640;
    public static final int t_4 = 2131231641;
    public static final int tab_item_textview = 2131231643;
    public static final int tab_layout = 2131231644;
    public static final int table_more = 2131231648;
    public static final int table_recycler = 2131231649;
    /**
     * text1, text2, textView, textView1 and textView2 are five separate IDs between 2131231664 and
     * 2131231673, with a gap after text2; text1 precedes textView because the digit sorts before
     * uppercase V.
     */
    public static final int text1 = 2131231664;
    public static final int text2 = 2131231665;
    public static final int textView = 2131231671;
    public static final int textView1 = 2131231672;
    public static final int textView2 = 2131231673;
    public static final int text_vel = 2131231679;
    public static final int tip_banner = 2131231687;
    public static final int title = 2131231689;
    public static final int tl_tab = 2131231695;
    public static final int top = 2131231697;
    public static final int topLine = 2131231698;
    /**
     * tv at 2131231716 precedes every tv_ name because it is their prefix, and the tv_ series then
     * runs to tv_version at 2131231789 in character order.
     */
    public static final int tv = 2131231716;
    public static final int tv_cache_size = 2131231717;
    public static final int tv_cancel = 2131231718;
    public static final int tv_content = 2131231722;
    public static final int tv_detail = 2131231723;
    public static final int tv_download = 2131231724;
    public static final int tv_go_buy_vip = 2131231729;
    public static final int tv_home = 2131231730;
    public static final int tv_login = 2131231743;
    public static final int tv_login_expired = 2131231744;
    public static final int tv_logout = 2131231745;
    public static final int tv_message = 2131231747;
    public static final int tv_more_template = 2131231748;
    public static final int tv_msg = 2131231749;
    public static final int tv_my = 2131231752;
    public static final int tv_name = 2131231753;
    public static final int tv_no_data = 2131231755;
    public static final int tv_ok = 2131231756;
    public static final int tv_phone = 2131231757;
    public static final int tv_privacy = 2131231758;
    public static final int tv_receive = 2131231760;
    public static final int tv_record_number = 2131231761;
    public static final int tv_right = 2131231764;
    public static final int tv_sheet_name = 2131231775;
    public static final int tv_size = 2131231776;
    public static final int tv_source = 2131231777;
    public static final int tv_template = 2131231779;
    public static final int tv_text = 2131231780;
    public static final int tv_time = 2131231782;
    public static final int tv_title = 2131231784;
    public static final int tv_tutorial = 2131231785;
    public static final int tv_user_name = 2131231787;
    public static final int tv_user_phone = 2131231788;
    public static final int tv_version = 2131231789;
    /**
     * vipName at 2131231823 comes before vip_center at 2131231824 because uppercase N has a lower
     * character code than the underscore.
     */
    public static final int vipName = 2131231823;
    public static final int vip_center = 2131231824;
    public static final int vip_dow_bar = 2131231825;
    public static final int vip_dow_ll = 2131231826;
    public static final int vip_dow_t1 = 2131231827;
    public static final int vip_dow_t2 = 2131231828;
    public static final int vip_grade = 2131231829;
    public static final int vip_login = 2131231830;
    /**
     * vip_m_text1 to vip_m_text4 and vip_y_text1 to vip_y_text4 form two runs of four consecutive
     * values, 2131231831 to 2131231834 and 2131231836 to 2131231839, split by vip_rl at 2131231835
     * because r sorts between m and y.
     */
    public static final int vip_m_text1 = 2131231831;
    public static final int vip_m_text2 = 2131231832;
    public static final int vip_m_text3 = 2131231833;
    public static final int vip_m_text4 = 2131231834;
    public static final int vip_rl = 2131231835;
    public static final int vip_y_text1 = 2131231836;
    public static final int vip_y_text2 = 2131231837;
    public static final int vip_y_text3 = 2131231838;
    public static final int vip_y_text4 = 2131231839;
    public static final int vp2_content = 2131231842;
    /**
     * The five web_app_ IDs run consecutively from 2131231844, ordered by the word after the
     * prefix.
     */
    public static final int web_app_belong = 2131231844;
    public static final int web_app_des = 2131231845;
    public static final int web_app_icon = 2131231846;
    public static final int web_app_name = 2131231847;
    public static final int web_app_size = 2131231848;
    public static final int wx = 2131231858;

    /**
     * No instance can be created from outside, so the fields are reached only through the class
     * name.
     */
    private R$id() {
    }
}
