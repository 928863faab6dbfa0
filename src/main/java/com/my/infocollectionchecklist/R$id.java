/*
 * Android view resource ids for the info collection checklist screens, exposed as static
 * constants.
 */
package com.my.infocollectionchecklist;

public final class R$id {
    /**
     * The five cl_info_* ids take consecutive values, one for each info field (content, name,
     * scene, status, target).
     */
    public static final int cl_info_content = 2131230911;
    public static final int cl_info_name = 2131230912;
    public static final int cl_info_scene = 2131230913;
    public static final int cl_info_status = 2131230914;
    public static final int cl_info_target = 2131230915;
    public static final int fl_main = 2131231064;
    public static final int iv_back = 2131231158;
    public static final int iv_enter = 2131231166;
    public static final int rl_title_bar = 2131231505;
    public static final int rv_title_info = 2131231523;
    public static final int tv_info = 2131231731;
    /**
     * The tv_info_* ids run in consecutive values, with each field's view followed by its matching
     * title view.
     */
    public static final int tv_info_content = 2131231732;
    public static final int tv_info_content_title = 2131231733;
    public static final int tv_info_name = 2131231734;
    public static final int tv_info_name_title = 2131231735;
    public static final int tv_info_scene = 2131231736;
    public static final int tv_info_scene_title = 2131231737;
    public static final int tv_info_status = 2131231738;
    public static final int tv_info_status_title = 2131231739;
    public static final int tv_info_target = 2131231740;
    public static final int tv_info_target_title = 2131231741;
    public static final int view = 2131231814;
    public static final int view2 = 2131231815;

    /**
     * The private constructor prevents instances, so the class is used only through its static
     * constants.
     */
    private R$id() {
    }
}
