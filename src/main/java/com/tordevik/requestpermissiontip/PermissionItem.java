/*
 * Holds one permission row's main title, subtitle and icon drawable ID, all fixed at construction;
 * PermissionAdapter.bindItem reads all three to fill a row.
 */
package com.tordevik.requestpermissiontip;

public class PermissionItem {
    private int ico;
    private String mainTitle;
    private String subTitle;

    public PermissionItem(String mainTitle, String subTitle, int ico) {
        this.mainTitle = mainTitle;
        this.subTitle = subTitle;
        this.ico = ico;
    }

    public int getIco() {
        return this.ico;
    }

    public String getMainTitle() {
        return this.mainTitle;
    }

    public String getSubTitle() {
        return this.subTitle;
    }
}
