/*
 * Handles a tap on a file row's more button by opening a bottom menu with save, delete and cancel.
 * The choice is carried out by MenuItemClickListener with the tapped position, and
 * MenuLifecycleCallback adjusts the dialog when it shows. The activity is kept so those helpers
 * can reach its file list, adapter and context.
 */
package com.tordevik.maketable.activity;

import android.view.View;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;

import com.chad.library.adapter4.BaseQuickAdapter;

import java.io.File;

public class ItemMenuClickListener implements BaseQuickAdapter.OnItemChildClickListener<File> {
    final ImportExcelActivity activity;

    public ItemMenuClickListener(ImportExcelActivity importExcelActivity) {
        this.activity = importExcelActivity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<File, ?> adapter, View view, int position) {
        String[] menu = new String[]{"保存到我的文档", "删除", "取消"};

        DialogLifecycleCallback<BottomDialog> lifecycleCallback = new MenuLifecycleCallback(this);

        // The position is captured at tap time; each action later resolves the file by that index
        // in the activity's list as it is then.
        OnMenuItemClickListener menuItemClickListener = new MenuItemClickListener(this, position);

        BottomMenu.build().setMenuList(menu)
                .setDialogLifecycleCallback(lifecycleCallback)
                .setOnMenuItemClickListener(menuItemClickListener).show();
    }
}
