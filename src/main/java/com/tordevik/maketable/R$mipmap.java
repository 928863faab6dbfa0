/*
 * Maps mipmap image names to integer IDs, rising with the names in character order from add at
 * 2131558400 to zoom_red at 2131558888. Numeric suffixes are compared as text, not as numbers, so
 * numbered series such as t_, j3_ and j4_ are interleaved: t_10 and t_100 to t_109 lie between t_1
 * and t_11. The values are not contiguous, for example ic_launcher at 2131558438 is followed by
 * ico_common_enter at 2131558477, so no ID can be reached from another by counting. Each value is
 * a compile-time constant that using classes copy in when they compile.
 */
package com.tordevik.maketable;

public final class R$mipmap {
    public static final int add = 2131558400;
    public static final int add_big = 2131558401;
    public static final int adoff_all = 2131558402;
    public static final int adoff_day = 2131558403;
    public static final int app_bg = 2131558404;
    public static final int arrow_right = 2131558405;
    /**
     * back, back_normal and back_select at 2131558406 to 2131558408 are image IDs; R$id.back uses
     * the same name for the view ID 2131230834, so the two cannot be swapped.
     */
    public static final int back = 2131558406;
    public static final int back_normal = 2131558407;
    public static final int back_select = 2131558408;
    /**
     * banner1 to banner3 take consecutive values 2131558409 to 2131558411 and are separate from
     * R$id.banner, which is a view ID.
     */
    public static final int banner1 = 2131558409;
    public static final int banner2 = 2131558410;
    public static final int banner3 = 2131558411;
    public static final int c_select = 2131558412;
    public static final int c_select_f = 2131558413;
    public static final int center_nor = 2131558414;
    public static final int center_select = 2131558415;
    public static final int color_nor = 2131558416;
    public static final int color_select = 2131558417;
    public static final int d_normal = 2131558418;
    public static final int d_select = 2131558419;
    public static final int dialog_welfare_red_envelope = 2131558421;
    public static final int doc = 2131558422;
    public static final int dui_normal = 2131558423;
    public static final int dui_select = 2131558424;
    public static final int edit_normal = 2131558425;
    public static final int edit_select = 2131558426;
    public static final int excel_triangle = 2131558427;
    public static final int fanhui = 2131558428;
    public static final int font_normal = 2131558429;
    public static final int font_select = 2131558430;
    public static final int h_label = 2131558431;
    public static final int h_top = 2131558432;
    /**
     * help1 to help3 at 2131558433 to 2131558435 are separate from ico_import_help1 to
     * ico_import_help3, which follow ico_import_help at 2131558515 because the shorter name sorts
     * first.
     */
    public static final int help1 = 2131558433;
    public static final int help2 = 2131558434;
    public static final int help3 = 2131558435;
    public static final int home_normal = 2131558436;
    public static final int home_select = 2131558437;
    public static final int ic_launcher = 2131558438;
    public static final int ico_common_enter = 2131558477;
    public static final int ico_go_online_customer_service = 2131558497;
    /**
     * The thirteen ico_home_ images run unbroken from ico_home_create_excel at 2131558501 to
     * ico_home_vip at 2131558513, with ico_home_create_excel_big directly after the name it
     * extends.
     */
    public static final int ico_home_create_excel = 2131558501;
    public static final int ico_home_create_excel_big = 2131558502;
    public static final int ico_home_good_template = 2131558503;
    public static final int ico_home_import_doc = 2131558504;
    public static final int ico_home_limit_time_benefits = 2131558505;
    public static final int ico_home_logo = 2131558506;
    public static final int ico_home_my_collect = 2131558507;
    public static final int ico_home_my_doc = 2131558508;
    public static final int ico_home_template_search = 2131558509;
    public static final int ico_home_tip_banner_enter = 2131558510;
    public static final int ico_home_tip_banner_title = 2131558511;
    public static final int ico_home_tutorial = 2131558512;
    public static final int ico_home_vip = 2131558513;
    public static final int ico_import_excel_file_manage = 2131558514;
    public static final int ico_import_help = 2131558515;
    public static final int ico_import_help1 = 2131558516;
    public static final int ico_import_help2 = 2131558517;
    public static final int ico_import_help3 = 2131558518;
    /**
     * The eighteen ico_user_ images likewise take one unbroken run, 2131558546 to 2131558563, in
     * name order.
     */
    public static final int ico_user_about_us = 2131558546;
    public static final int ico_user_agreement = 2131558547;
    public static final int ico_user_all_record = 2131558548;
    public static final int ico_user_back = 2131558549;
    public static final int ico_user_bg = 2131558550;
    public static final int ico_user_clear_cache = 2131558551;
    public static final int ico_user_comment = 2131558552;
    public static final int ico_user_contact_service = 2131558553;
    public static final int ico_user_coupon = 2131558554;
    public static final int ico_user_feedback = 2131558555;
    public static final int ico_user_my_service_bg = 2131558556;
    public static final int ico_user_my_vip_bg = 2131558557;
    public static final int ico_user_my_vip_img = 2131558558;
    public static final int ico_user_privacy_policy = 2131558559;
    public static final int ico_user_programmatic_ad = 2131558560;
    public static final int ico_user_recycling_bin = 2131558561;
    public static final int ico_user_template_collection = 2131558562;
    public static final int ico_user_vip_mark = 2131558563;
    public static final int icon_banner_close = 2131558572;
    public static final int icon_excel = 2131558573;
    public static final int icon_lun = 2131558574;
    public static final int icon_more = 2131558575;
    public static final int icon_more1 = 2131558576;
    public static final int icon_more2 = 2131558577;
    public static final int icon_my_local_document_vip_tip_flag = 2131558578;
    public static final int icon_nosave = 2131558579;
    public static final int icon_save = 2131558584;
    public static final int icon_save2 = 2131558585;
    public static final int icon_user = 2131558587;
    public static final int icon_version = 2131558589;
    public static final int icon_yisi = 2131558590;
    public static final int icon_zan = 2131558591;
    public static final int image_error = 2131558592;
    public static final int img_home_banner01 = 2131558598;
    public static final int img_home_bg = 2131558599;
    /**
     * j1_1 to j1_5 and then j2_1 to j2_3 run consecutively from 2131558638 to 2131558645, since
     * these two series have only single-digit suffixes and their order matches the numbers.
     */
    public static final int j1_1 = 2131558638;
    public static final int j1_2 = 2131558639;
    public static final int j1_3 = 2131558640;
    public static final int j1_4 = 2131558641;
    public static final int j1_5 = 2131558642;
    public static final int j2_1 = 2131558643;
    public static final int j2_2 = 2131558644;
    public static final int j2_3 = 2131558645;
    /**
     * In the j3_ series the two-digit names sort before j3_2: j3_1 is 2131558646, j3_10 to j3_15
     * take 2131558647 to 2131558652, and j3_2 lands at 2131558653, seven above j3_1. A loop that
     * adds the suffix to j3_1's value would therefore pick the wrong image.
     */
    public static final int j3_1 = 2131558646;
    public static final int j3_10 = 2131558647;
    public static final int j3_11 = 2131558648;
    public static final int j3_12 = 2131558649;
    public static final int j3_13 = 2131558650;
    public static final int j3_14 = 2131558651;
    public static final int j3_15 = 2131558652;
    public static final int j3_2 = 2131558653;
    public static final int j3_3 = 2131558654;
    public static final int j3_4 = 2131558655;
    public static final int j3_5 = 2131558656;
    public static final int j3_6 = 2131558657;
    public static final int j3_7 = 2131558658;
    public static final int j3_8 = 2131558659;
    public static final int j3_9 = 2131558660;
    /**
     * The j4_ series mixes ranges the same way: j4_1 at 2131558661, j4_10 to j4_19 at 2131558662
     * to 2131558671, then j4_2 at 2131558672 and j4_20 at 2131558673.
     */
    public static final int j4_1 = 2131558661;
    public static final int j4_10 = 2131558662;
    public static final int j4_11 = 2131558663;
    public static final int j4_12 = 2131558664;
    public static final int j4_13 = 2131558665;
    public static final int j4_14 = 2131558666;
    public static final int j4_15 = 2131558667;
    public static final int j4_16 = 2131558668;
    public static final int j4_17 = 2131558669;
    public static final int j4_18 = 2131558670;
    public static final int j4_19 = 2131558671;
    public static final int j4_2 = 2131558672;
    public static final int j4_20 = 2131558673;
    public static final int j4_3 = 2131558674;
    /**
     * There is no j4_5 field; j4_4 at 2131558675 and j4_6 at 2131558676 are consecutive, so the
     * values count the fields present rather than following the suffix number.
     */
    public static final int j4_4 = 2131558675;
    public static final int j4_6 = 2131558676;
    public static final int j4_7 = 2131558677;
    public static final int j4_8 = 2131558678;
    public static final int j4_9 = 2131558679;
    /**
     * j_1 to j_3 follow the j4_ series because the underscore sorts after every digit, and R$id
     * uses the names j_1 to j_4 for different values.
     */
    public static final int j_1 = 2131558680;
    public static final int j_2 = 2131558681;
    public static final int j_3 = 2131558682;
    public static final int jiao_1 = 2131558683;
    public static final int jiao_2 = 2131558684;
    public static final int jiao_3 = 2131558685;
    public static final int jiao_4 = 2131558686;
    public static final int jiaocheng_normal = 2131558687;
    public static final int jiaocheng_select = 2131558688;
    public static final int lanch_back = 2131558689;
    public static final int lanch_backgroud = 2131558690;
    public static final int left_nor = 2131558691;
    public static final int left_select = 2131558692;
    public static final int line = 2131558693;
    public static final int login_mine = 2131558694;
    public static final int login_pa = 2131558695;
    public static final int login_user = 2131558696;
    /**
     * m_excel_gz_1 to m_excel_gz_4 and then m_excel_pbb_1 to m_excel_pbb_4 occupy eight
     * consecutive values from 2131558697, the gz group first because g sorts before p.
     */
    public static final int m_excel_gz_1 = 2131558697;
    public static final int m_excel_gz_2 = 2131558698;
    public static final int m_excel_gz_3 = 2131558699;
    public static final int m_excel_gz_4 = 2131558700;
    public static final int m_excel_pbb_1 = 2131558701;
    public static final int m_excel_pbb_2 = 2131558702;
    public static final int m_excel_pbb_3 = 2131558703;
    public static final int m_excel_pbb_4 = 2131558704;
    public static final int mu_down = 2131558707;
    public static final int mu_user = 2131558708;
    public static final int muban_normal = 2131558709;
    public static final int muban_select = 2131558710;
    public static final int my = 2131558711;
    public static final int my_normal = 2131558712;
    public static final int my_select = 2131558713;
    /**
     * The new_vip_ images run unbroken from new_vip_dow_bar at 2131558714 to new_vip_y_ico at
     * 2131558725, with new_vip_tp1 to new_vip_tp3 placed in the middle by the letter t.
     */
    public static final int new_vip_dow_bar = 2131558714;
    public static final int new_vip_jt = 2131558715;
    public static final int new_vip_m_bar = 2131558716;
    public static final int new_vip_m_bg = 2131558717;
    public static final int new_vip_m_ico = 2131558718;
    public static final int new_vip_my = 2131558719;
    public static final int new_vip_tp1 = 2131558720;
    public static final int new_vip_tp2 = 2131558721;
    public static final int new_vip_tp3 = 2131558722;
    public static final int new_vip_y_bar = 2131558723;
    public static final int new_vip_y_bg = 2131558724;
    public static final int new_vip_y_ico = 2131558725;
    /**
     * The nine per_ images take consecutive values 2131558726 to 2131558734 in name order, from
     * per_all to per_xuanfu.
     */
    public static final int per_all = 2131558726;
    public static final int per_camera = 2131558727;
    public static final int per_location = 2131558728;
    public static final int per_net = 2131558729;
    public static final int per_phone = 2131558730;
    public static final int per_recoder = 2131558731;
    public static final int per_save = 2131558732;
    public static final int per_setting = 2131558733;
    public static final int per_xuanfu = 2131558734;
    public static final int red = 2131558735;
    public static final int red_doc = 2131558736;
    public static final int right_nor = 2131558739;
    public static final int right_select = 2131558740;
    public static final int round_rect = 2131558741;
    /**
     * set_1, set_10, set_11 and set_1_1 are ordered 2131558742 to 2131558745 and set_2 follows at
     * 2131558746: 0 and 1 sort before the underscore, so set_1_1 comes after set_11. R$id has
     * set_2, set_3 and set_bg with other values.
     */
    public static final int set_1 = 2131558742;
    public static final int set_10 = 2131558743;
    public static final int set_11 = 2131558744;
    public static final int set_1_1 = 2131558745;
    public static final int set_2 = 2131558746;
    public static final int set_3 = 2131558747;
    public static final int set_4 = 2131558748;
    public static final int set_5 = 2131558749;
    public static final int set_6 = 2131558750;
    public static final int set_7 = 2131558751;
    public static final int set_arrow = 2131558752;
    public static final int set_bg = 2131558753;
    public static final int set_mine = 2131558754;
    public static final int shouye = 2131558755;
    /**
     * t_1 is 2131558756 and t_2 is 2131558787, 31 apart, because t_10, t_100 to t_109, t_11, t_110
     * to t_119 and t_12 to t_19 all sort between them, so the suffix cannot be used to compute an
     * ID. R$id also has t_1 to t_4, with values from 2131231638.
     */
    public static final int t_1 = 2131558756;
    public static final int t_10 = 2131558757;
    /**
     * Each three-digit name sits right after its two-digit stem, so t_100 at 2131558758 directly
     * follows t_10 at 2131558757, and t_110 follows t_11 the same way.
     */
    public static final int t_100 = 2131558758;
    public static final int t_101 = 2131558759;
    public static final int t_102 = 2131558760;
    public static final int t_103 = 2131558761;
    public static final int t_104 = 2131558762;
    public static final int t_105 = 2131558763;
    public static final int t_106 = 2131558764;
    public static final int t_107 = 2131558765;
    public static final int t_108 = 2131558766;
    public static final int t_109 = 2131558767;
    public static final int t_11 = 2131558768;
    public static final int t_110 = 2131558769;
    public static final int t_111 = 2131558770;
    public static final int t_112 = 2131558771;
    public static final int t_113 = 2131558772;
    public static final int t_114 = 2131558773;
    public static final int t_115 = 2131558774;
    public static final int t_116 = 2131558775;
    public static final int t_117 = 2131558776;
    public static final int t_118 = 2131558777;
    public static final int t_119 = 2131558778;
    public static final int t_12 = 2131558779;
    public static final int t_13 = 2131558780;
    public static final int t_14 = 2131558781;
    public static final int t_15 = 2131558782;
    public static final int t_16 = 2131558783;
    public static final int t_17 = 2131558784;
    public static final int t_18 = 2131558785;
    public static final int t_19 = 2131558786;
    public static final int t_2 = 2131558787;
    public static final int t_20 = 2131558788;
    public static final int t_21 = 2131558789;
    public static final int t_22 = 2131558790;
    public static final int t_23 = 2131558791;
    public static final int t_24 = 2131558792;
    public static final int t_25 = 2131558793;
    public static final int t_26 = 2131558794;
    public static final int t_27 = 2131558795;
    public static final int t_28 = 2131558796;
    public static final int t_29 = 2131558797;
    public static final int t_3 = 2131558798;
    public static final int t_30 = 2131558799;
    public static final int t_31 = 2131558800;
    public static final int t_32 = 2131558801;
    public static final int t_33 = 2131558802;
    public static final int t_34 = 2131558803;
    public static final int t_35 = 2131558804;
    public static final int t_36 = 2131558805;
    public static final int t_37 = 2131558806;
    public static final int t_38 = 2131558807;
    public static final int t_39 = 2131558808;
    public static final int t_4 = 2131558809;
    /**
     * t_40 at 2131558810 is followed by t_47 at 2131558811; there are no fields t_41 to t_46, and
     * the values stay consecutive across that break.
     */
    public static final int t_40 = 2131558810;
    public static final int t_47 = 2131558811;
    public static final int t_48 = 2131558812;
    public static final int t_49 = 2131558813;
    public static final int t_5 = 2131558814;
    public static final int t_50 = 2131558815;
    public static final int t_51 = 2131558816;
    public static final int t_52 = 2131558817;
    public static final int t_53 = 2131558818;
    public static final int t_54 = 2131558819;
    public static final int t_55 = 2131558820;
    public static final int t_56 = 2131558821;
    public static final int t_57 = 2131558822;
    public static final int t_58 = 2131558823;
    public static final int t_59 = 2131558824;
    public static final int t_6 = 2131558825;
    public static final int t_60 = 2131558826;
    public static final int t_61 = 2131558827;
    public static final int t_62 = 2131558828;
    public static final int t_63 = 2131558829;
    public static final int t_64 = 2131558830;
    public static final int t_65 = 2131558831;
    public static final int t_66 = 2131558832;
    public static final int t_67 = 2131558833;
    public static final int t_68 = 2131558834;
    public static final int t_69 = 2131558835;
    public static final int t_7 = 2131558836;
    public static final int t_70 = 2131558837;
    public static final int t_71 = 2131558838;
    public static final int t_72 = 2131558839;
    public static final int t_73 = 2131558840;
    public static final int t_74 = 2131558841;
    public static final int t_75 = 2131558842;
    public static final int t_76 = 2131558843;
    public static final int t_77 = 2131558844;
    public static final int t_78 = 2131558845;
    public static final int t_79 = 2131558846;
    public static final int t_8 = 2131558847;
    public static final int t_80 = 2131558848;
    public static final int t_81 = 2131558849;
    public static final int t_82 = 2131558850;
    public static final int t_83 = 2131558851;
    public static final int t_84 = 2131558852;
    public static final int t_85 = 2131558853;
    public static final int t_86 = 2131558854;
    public static final int t_87 = 2131558855;
    public static final int t_88 = 2131558856;
    public static final int t_89 = 2131558857;
    /**
     * t_9 at 2131558858 comes after t_89 and before t_90, which sorts later since t_9 is its
     * prefix; the series ends with t_99 at 2131558868.
     */
    public static final int t_9 = 2131558858;
    public static final int t_90 = 2131558859;
    public static final int t_91 = 2131558860;
    public static final int t_92 = 2131558861;
    public static final int t_93 = 2131558862;
    public static final int t_94 = 2131558863;
    public static final int t_95 = 2131558864;
    public static final int t_96 = 2131558865;
    public static final int t_97 = 2131558866;
    public static final int t_98 = 2131558867;
    public static final int t_99 = 2131558868;
    /**
     * triangle at 2131558869 follows the t_ series directly because r sorts after the underscore
     * of t_, and it is a separate image from excel_triangle.
     */
    public static final int triangle = 2131558869;
    public static final int u_normal = 2131558870;
    public static final int u_select = 2131558871;
    public static final int vip_back = 2131558872;
    public static final int vip_bg_aa = 2131558873;
    public static final int vip_bg_bb = 2131558874;
    public static final int vip_img = 2131558875;
    public static final int xie_nor = 2131558881;
    public static final int xie_select = 2131558882;
    public static final int xls_bg = 2131558883;
    /**
     * z_normal, zhuxiao, zi_select, zoom_add and zoom_red end the class at 2131558884 to
     * 2131558888; z_normal comes first because the underscore sorts before h.
     */
    public static final int z_normal = 2131558884;
    public static final int zhuxiao = 2131558885;
    public static final int zi_select = 2131558886;
    public static final int zoom_add = 2131558887;
    public static final int zoom_red = 2131558888;

    /**
     * The class is never instantiated and exists only for its static fields.
     */
    private R$mipmap() {
    }
}
