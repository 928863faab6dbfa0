/*
 * Maps drawable resource names to integer IDs held as static final ints with literal values, which
 * makes each one a constant expression that can serve as a switch case label. Values climb with
 * the names in character order, from add_background at 2131165303 to u_selector at 2131165726, and
 * skip numbers in places, such as jiao_background at 2131165417 followed by layer_tab_indicator at
 * 2131165419.
 */
package com.tordevik.maketable;

public final class R$drawable {
    public static final int add_background = 2131165303;
    public static final int add_edit_background = 2131165304;
    public static final int b_selector = 2131165307;
    public static final int back_selector = 2131165308;
    public static final int background_circle = 2131165309;
    public static final int bg_home_big_btn_white_border = 2131165314;
    public static final int bg_home_tip_source = 2131165315;
    public static final int bg_template_tab = 2131165320;
    /**
     * btn_rule_normal through btn_rule_selector sit on consecutive values 2131165332 to
     * 2131165335, ordered by what follows the shared btn_rule_ prefix, so each of the five
     * btn_rule names keeps its own ID.
     */
    public static final int btn_rule = 2131165331;
    public static final int btn_rule_normal = 2131165332;
    public static final int btn_rule_pressed = 2131165333;
    public static final int btn_rule_right_normal = 2131165334;
    public static final int btn_rule_selector = 2131165335;
    public static final int but_bg = 2131165336;
    public static final int cancel_background = 2131165339;
    public static final int cancel_view = 2131165340;
    public static final int center_selector = 2131165341;
    public static final int color_background = 2131165342;
    public static final int compress_bt = 2131165343;
    public static final int delete_but1 = 2131165349;
    public static final int dialog_signout = 2131165355;
    public static final int dialog_view = 2131165356;
    public static final int download_confirm_background_confirm = 2131165357;
    public static final int download_confirm_background_landscape = 2131165358;
    public static final int download_confirm_background_portrait = 2131165359;
    public static final int edit_selector = 2131165360;
    public static final int et_back2 = 2131165361;
    public static final int fillet_6_color_4b6ade = 2131165362;
    public static final int fillet_radius_5_color_accent = 2131165363;
    public static final int font_selector = 2131165364;
    public static final int fontalign_selector = 2131165365;
    public static final int fontcolor_selector = 2131165366;
    public static final int fontstyle_selector = 2131165367;
    public static final int i_selector = 2131165368;
    public static final int ic_download_confirm_close = 2131165379;
    public static final int ic_launcher_background = 2131165381;
    public static final int jiao_background = 2131165417;
    public static final int layer_tab_indicator = 2131165419;
    public static final int left_selector = 2131165420;
    public static final int main_bitmap_splash_bg = 2131165432;
    public static final int permission_view = 2131165683;
    public static final int preview_bg = 2131165685;
    /**
     * radio_button_bg1 to radio_button_bg4 run from 2131165686 to 2131165689, and
     * radio_button_color follows at 2131165690 because b sorts before c after the shared prefix.
     */
    public static final int radio_button_bg1 = 2131165686;
    public static final int radio_button_bg2 = 2131165687;
    public static final int radio_button_bg3 = 2131165688;
    public static final int radio_button_bg4 = 2131165689;
    public static final int radio_button_color = 2131165690;
    public static final int right_selector = 2131165709;
    public static final int s_selector = 2131165710;
    public static final int sure_background = 2131165713;
    public static final int sure_view = 2131165714;
    /**
     * switch_thumb and its _f and _t variants take three consecutive values, as do the three
     * switch_track_selector names, and in each group the plain name comes first because it is a
     * prefix of the other two.
     */
    public static final int switch_thumb = 2131165715;
    public static final int switch_thumb_f = 2131165716;
    public static final int switch_thumb_t = 2131165717;
    public static final int switch_track_selector = 2131165718;
    public static final int switch_track_selector_f = 2131165719;
    public static final int switch_track_selector_t = 2131165720;
    public static final int tab_back = 2131165721;
    public static final int tab_background = 2131165722;
    public static final int u_selector = 2131165726;

    /**
     * The private constructor blocks instantiation, leaving the static fields as the only way to
     * use the class.
     */
    private R$drawable() {
    }
}
