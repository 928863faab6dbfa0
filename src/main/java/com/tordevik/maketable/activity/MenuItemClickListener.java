/*
 * Carries out the bottom-menu choice for one imported file, matched by its label text. Saving
 * copies the file into the app directory under its own name. Deleting asks for confirmation,
 * removes the file, then reloads and resubmits the list. Cancel closes the menu. The file is found
 * by the captured position in the activity's current list, reached through the owning
 * ItemMenuClickListener.
 */
package com.tordevik.maketable.activity;

import android.widget.Toast;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.tordevik.maketable.view.DeleteView;

import java.io.File;

import app.util.FileUtils;
import app.util.StoragePaths;
import app.util.UriFileImporter;

public class MenuItemClickListener implements OnMenuItemClickListener {

    final ItemMenuClickListener itemListener;
    final int position;

    public MenuItemClickListener(ItemMenuClickListener itemMenuClickListener, int position) {
        this.itemListener = itemMenuClickListener;
        this.position = position;

    }

    public boolean handleMenuSelection(BottomMenu dialog, CharSequence text, int index) {
        // Matching is by label, so these strings must equal the entries built in
        // ItemMenuClickListener exactly.
        if ("保存到我的文档".contentEquals(text)) {
            // The destination is the app directory plus the file's own name; for example, imported
            // "a.xlsx" goes to "<appDir>/a.xlsx".
            if (FileUtils.copyFile(
                    itemListener.activity.getFileList().get(position).getAbsolutePath(),
                    StoragePaths.getAppDir(itemListener.activity.getActivityContext())
                            + File.separator
                            + itemListener.activity.getFileList().get(position).getName())) {
                Toast.makeText(
                        itemListener.activity.getActivityContext(),
                        "文件已保存到我的文档中",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(
                        itemListener.activity.getActivityContext(), "文件保存失败", Toast.LENGTH_SHORT).show();
            }
        } else if ("分享".contentEquals(text)) {
            // sharing is not handled from this menu
        } else if ("删除".contentEquals(text)) {
            new DeleteView(itemListener.activity.getActivityContext(), "删除文档", "确定删除此文档吗？", "取消", "确定",
                    confirm -> {
                        if (confirm) {
                            // The position is resolved when the user confirms, against the list as
                            // it is at that moment.
                            if (itemListener.activity.getFileList().get(position).delete()) {
                                Toast.makeText(itemListener.activity.getActivityContext(), "删除成功", Toast.LENGTH_SHORT).show();
                                // After a delete, the list is reloaded from storage and the same
                                // list is submitted, keeping the activity's list and the adapter
                                // in step.
                                itemListener.activity.setFileList(UriFileImporter.listImportedFiles(
                                        itemListener.activity.getActivityContext()));
                                itemListener.activity.getImportExcelAdapter().submitList(itemListener.activity.getFileList());
                            } else {
                                Toast.makeText(itemListener.activity.getActivityContext(), "删除失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
            ).show();
        } else if ("取消".contentEquals(text)) {
            dialog.dismiss();
        }
        return false;
    }

    @Override
    public boolean onClick(Object o, CharSequence text, int index) {
        // The source object is cast to `BottomMenu`, which holds because this listener is
        // registered only on a `BottomMenu`.
        return handleMenuSelection((BottomMenu) o, text, index);
    }
}
