/*
 * Holds the identifiers of four animation resources, named for fragments showing or hiding in four
 * directions.
 */
package com.ml.androidexcelviewall;

public final class R$anim {
    public static final int anim_fragment_show_bottom_to_top = 2130771998;

    public static final int anim_fragment_hide_top_to_bottom = 2130771997;

    public static final int anim_fragment_show_left_to_right = 2130771999;

    public static final int anim_fragment_show_right_to_left = 2130772000;

    private R$anim() {
    }
}
