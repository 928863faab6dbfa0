/*
 * Shows the spreadsheet files found in the app's internal and external directories, newest first,
 * and lets the user open, rename, delete or share each one. refreshList rebuilds the shared path
 * list on every resume and after each successful rename or delete. Every adapter callback uses its
 * position to index that same list, so the list and the adapter must stay in step. Opening hands
 * the path to EditExcelActivity, and rename and delete also pass the path to RecoveryTool.
 */
package com.tordevik.maketable.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ActivityStyler;
import app.util.StoragePaths;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordevik.maketable.adapter.RecentFileAdapter;
import com.tordevik.maketable.tool.RecoveryTool;
import com.tordevik.maketable.view.DeleteView;
import com.tordevik.maketable.view.ItemMenuDialog;
import com.tordevik.maketable.view.SaveDialog;
import com.my.androidexcelview.parser.LoadFileMode;
import com.my.androidexcelview.utils.ExcelReader;
import com.tordevik.maketable.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WorkActivity extends FragmentActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_word)
    RecyclerView recycler_word;
    private RecentFileAdapter workAdapter;
    /**
     * Shared by reference with the adapter and refilled in place by refreshList, so positions the
     * adapter reports index straight into it.
     */
    private List<String> workPathlist = new ArrayList<>();

    @OnClick(R.id.back)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427387);
        ButterKnife.bind(this);

        ActivityStyler.apply(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recycler_word.setLayoutManager(layoutManager);

        workAdapter = new RecentFileAdapter(this, workPathlist);

        recycler_word.setAdapter(workAdapter);

        //点击item 打开文档
        workAdapter.setClickListener(position -> {
            String filePath = workPathlist.get(position);
            File document = new File(filePath);

            // A listed file may have been removed since the last refresh; in that case a toast
            // shows instead of the editor opening.
            if (!document.exists()) {
                Toast.makeText(WorkActivity.this, "该文件已损坏", Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent = new Intent(WorkActivity.this, EditExcelActivity.class);
            intent.putExtra("isAssets", false);
            intent.putExtra("title", document.getName());
            intent.putExtra("name", filePath);
            // The editor receives the path under both name and excelFilePath, and the load mode as
            // an ordinal, so reordering LoadFileMode's constants changes what it reads.
            intent.putExtra("excelFileLoadMode", LoadFileMode.INTERNAL_STORAGE.ordinal());
            intent.putExtra("excelFilePath", filePath);
            intent.putExtra("excelFileName", document.getName());
            startActivity(intent);
        });

        // Despite its name, the favourite callback opens the rename, delete and share menu.
        workAdapter.setFavotiveClickListener(position -> showOptionsDialog(position));

        workAdapter.setShareListener(position -> shareFile(position));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding here picks up files created, renamed or removed while another screen, such as
        // the editor, was in front.
        refreshList();
    }


    /**
     * Returns the paths of entries whose names contain suffix anywhere, so .xls also matches .xlsx
     * or a.xls.bak. directory must end with a separator, because each path is built by plain
     * concatenation. When the directory is missing or unreadable, listFiles returns null and the
     * result is empty.
     */
    public final List listExcelFiles(String directory, String suffix) {
        List docs = new ArrayList<>();
        File folder = new File(directory);

        File[] files = folder.listFiles();
        if (files == null) return docs;

        docs.clear();
        for (int i = files.length - 1; i >= 0; i--) {

            String fileName = files[i].getName();

            if (fileName.contains(suffix)) {
                String fp = directory + fileName;
                docs.add(fp);
            }
        }

        return docs;
    }

    public final void refreshList() {
        workPathlist.clear();

        workPathlist.addAll(listExcelFiles(StoragePaths.getAppDir(this) + File.separator, ".xls"));

        workPathlist.addAll(listExcelFiles(StoragePaths.getExternalAppDir(this) + File.separator, ".xls"));

        // Sorts newest first by modification time; a path whose file no longer exists reports 0
        // and sorts last.
        Collections.sort(workPathlist, (o1, o2) -> {
            File f1 = new File(o1);
            File f2 = new File(o2);
            return (Long.compare(f2.lastModified(), f1.lastModified()));
        });
        workAdapter.setStringList(workPathlist);
    }

    /**
     * Asks for confirmation first. Only a confirmed answer deletes the file, passes the path to
     * RecoveryTool.delete and refreshes, and pos is read at that moment.
     */
    private void delete(int pos) {
        DeleteView deleteView = new DeleteView(this, "删除文件", "您确定要删除此文档？", "取消", "确定", confirmed -> {
            if (confirmed) {
                String pth = workPathlist.get(pos);
                File f = new File(pth);
                f.delete();
                RecoveryTool.getInstance(WorkActivity.this).delete(pth);
                refreshList();
                Toast.makeText(WorkActivity.this, "文件已删除", Toast.LENGTH_SHORT).show();
            }
        });
        deleteView.show();
    }

    /**
     * An empty name leaves the dialog open and shows a prompt. Otherwise the file moves into the
     * internal app directory under the new name and keeps its old extension, so an external
     * report.xls renamed to q becomes appDir/q.xls. An existing target is refused, and
     * RecoveryTool and the list are updated only when renameTo succeeds.
     */
    public final void showRenameDialog(int pos) {
        SaveDialog saveDialog = new SaveDialog(this, 2131821760);
        saveDialog.show();

        saveDialog.setSaveClickSure(name -> {
            if (name.length() == 0) {
                Toast.makeText(this, "请输入需要修改的名字!", Toast.LENGTH_SHORT).show();
            } else {
                saveDialog.dismiss();
                String oldPath = workPathlist.get(pos);
                File pre = new File(oldPath);
                String ext = ExcelReader.getFileExtension(oldPath);
                String npath = StoragePaths.getAppDir(this) + "/" + name + "." + ext;

                File nFile = new File(npath);
                if (nFile.exists()) {
                    Toast.makeText(this, "该文件名称已存在，请重新命名", Toast.LENGTH_SHORT).show();
                } else {
                    if (pre.renameTo(nFile)) {
                        RecoveryTool.getInstance(WorkActivity.this).updateWorkPath(oldPath, npath);
                        Toast.makeText(this, "重命名成功", Toast.LENGTH_SHORT).show();
                        refreshList();
                    } else {
                        Toast.makeText(this, "重命名失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    /**
     * Menu index 0 renames, 1 deletes and 2 shares; any other index only closes the menu.
     */
    public final void showOptionsDialog(int pos) {
        ItemMenuDialog menuDialog = new ItemMenuDialog(this, 2131821760);
        menuDialog.show();

        menuDialog.setListViewClickListener(index -> {
            menuDialog.dismiss();
            if (index == 0) {
                showRenameDialog(pos);
            }
            if (index == 1) {
                delete(pos);
            }
            if (index == 2) {
                shareFile(pos);
            }
        });
    }


    /**
     * Shares the file as a content URI whose authority is the package name plus .fileprovider,
     * which must match the declared provider. The read grant lets the chosen app open the file.
     */
    public final void shareFile(int pos) {
        File tempFile = new File(workPathlist.get(pos));
        Intent it = new Intent(Intent.ACTION_SEND);

        it.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", tempFile));
        it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        it.setType("application/vnd.ms-excel");

        startActivity(Intent.createChooser(it, "分享到"));
    }
}
