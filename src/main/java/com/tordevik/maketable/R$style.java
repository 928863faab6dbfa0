/*
 * Maps style resource names to integer IDs in character order, where every capitalised name
 * precedes the lowercase dialog styles because uppercase letters have lower codes; for example
 * TabLayoutStyle at 2131821033 comes before dialog at 2131821760.
 */
package com.tordevik.maketable;

public final class R$style {
    public static final int AppLanch = 2131820555;
    public static final int AppTheme = 2131820556;
    public static final int DialogTheme = 2131820836;
    public static final int Divider = 2131820843;
    public static final int Divider_Line = 2131820844;
    public static final int Divider_Line_Vertical = 2131820845;
    public static final int DownloadConfirmDialogAnimationRight = 2131820846;
    public static final int DownloadConfirmDialogAnimationUp = 2131820847;
    public static final int DownloadConfirmDialogFullScreen = 2131820848;
    public static final int POLICY_DIALOG = 2131820908;
    public static final int TabLayoutStyle = 2131821033;
    public static final int dialog = 2131821760;
    public static final int dialog_FadeIn = 2131821761;
    public static final int dialog_Popup = 2131821762;

    private R$style() {
    }
}
