/*
 * Mipmap icon resource ids for the trial comment dialog, such as its close, star and go-comment
 * images; the private constructor keeps the class a holder of static constants.
 */
package com.my.probabilitymodule;

public final class R$mipmap {
    public static final int ico_comment_trial_big_star = 2131558471;
    public static final int ico_comment_trial_close = 2131558472;
    public static final int ico_comment_trial_free_text = 2131558473;
    public static final int ico_comment_trial_go_comment = 2131558474;
    public static final int ico_comment_trial_good = 2131558475;
    public static final int ico_comment_trial_handle_star = 2131558476;

    private R$mipmap() {
    }
}
