/*
 * Holds the view IDs that PermissionViewHolder and PermissionDialog's onCreate pass to
 * findViewById.
 */
package com.tordevik.requestpermissiontip;

public final class R$id {
    public static final int ico = 2131231114;
    public static final int main_title = 2131231306;
    public static final int rv_permission = 2131231515;
    public static final int sub_title = 2131231627;

    private R$id() {
    }
}
