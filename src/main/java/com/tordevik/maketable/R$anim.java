/*
 * Holds six animation resource IDs on consecutive values, as compile-time constants that any class
 * reading them copies in when it compiles.
 */
package com.tordevik.maketable;

public final class R$anim {
    public static final int dialog_enter = 2130772017;
    public static final int dialog_exit = 2130772018;
    public static final int dialog_in_anim = 2130772019;
    public static final int dialog_out_anim = 2130772020;
    public static final int download_confirm_dialog_slide_right_in = 2130772021;
    public static final int download_confirm_dialog_slide_up = 2130772022;

    private R$anim() {
    }
}
