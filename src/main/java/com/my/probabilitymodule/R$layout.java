/*
 * Layout resource id for the trial comment dialog; the class holds constants only.
 */
package com.my.probabilitymodule;

public final class R$layout {
    public static final int dialog_comment_trial = 2131427423;

    private R$layout() {
    }
}
