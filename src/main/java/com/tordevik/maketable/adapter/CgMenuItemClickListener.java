/*
 * Carries out a bottom-menu choice for one row of CgListAdapter, the row being fixed by the
 * position given at construction. The branch is picked by matching the clicked label text, and
 * every branch reads the row's path from the adapter's shared list through CgListAdapter's static
 * getters.
 */
package com.tordevik.maketable.adapter;

import android.widget.Toast;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;

import java.io.File;

import app.util.FileUtils;
import app.util.StoragePaths;

public class CgMenuItemClickListener implements OnMenuItemClickListener<BottomMenu> {
    private final CgListAdapter adapter;
    private final int position;

    public CgMenuItemClickListener(CgListAdapter adapter,int position) {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public boolean onClick(BottomMenu dialog, CharSequence text, int which) {
        return handleMenuItem(dialog,text,which);
    }

    public boolean handleMenuItem(BottomMenu dx, CharSequence text, int which){
        if ("保存到我的文档".equals(text)){
            // The destination is the StoragePaths app directory, a separator and the source's file
            // name, so a source ".../x/a.xlsx" is copied to "<appDir>/a.xlsx"; the toast reports
            // the boolean that FileUtils.copyFile returns.
            String filePath= StoragePaths.getAppDir(CgListAdapter.getContext(adapter))+File.separator;
            boolean isCopyFlag = FileUtils.copyFile(CgListAdapter.getCgPathList(adapter).get(position), filePath + new File(CgListAdapter.getCgPathList(adapter).get(position)).getName());
            if (isCopyFlag){
                Toast.makeText(CgListAdapter.getContext(adapter), "文件已保存到我的文档中", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(CgListAdapter.getContext(adapter), "文件保存失败", Toast.LENGTH_SHORT).show();
            }
        }else if ("删除".equals(text)){
            // The file is deleted before the list entry is removed, and the result of File.delete
            // is not checked, so the row goes away either way; notifyDataSetChanged then rebinds
            // every row so the later rows pick up their shifted positions.
            new File(CgListAdapter.getCgPathList(adapter).get(position)).delete();
            CgListAdapter.getCgPathList(adapter).remove(position);
            adapter.notifyDataSetChanged();
        }else if ("分享".equals(text)){
            FileUtils.shareFile(CgListAdapter.getContext(adapter), CgListAdapter.getCgPathList(adapter).get(position));
        }
        // False is handed back to the menu library for every label, including one that no branch
        // matches.
        return false;
    }
}
