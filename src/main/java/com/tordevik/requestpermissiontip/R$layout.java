/*
 * Holds layout IDs for the permission dialog and its list rows.
 */
package com.tordevik.requestpermissiontip;

public final class R$layout {
    public static final int dialog_permission_notice = 2131427425;
    public static final int item_permission_notice = 2131427470;

    private R$layout() {
    }
}
