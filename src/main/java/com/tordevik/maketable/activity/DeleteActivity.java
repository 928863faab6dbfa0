/*
 * Manages a saved list of table names, each backed by a file named <name>.xlsx in the app
 * directory, the external app directory, or both. onCreate loads the list from StatusPrefs and
 * builds the adapter over it. Tapping a row writes the name back to the database and drops it from
 * the list, and the options dialog renames, deletes or shares the row's file. Every change to the
 * list is saved through StatusPrefs and pushed to the adapter, so the screen and the stored list
 * stay in step.
 */
package com.tordevik.maketable.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordevik.maketable.adapter.ModelListAdapter;
import com.tordevik.maketable.model.DatabaseManager;
import com.tordevik.maketable.model.MyModel;
import com.tordevik.maketable.view.ItemMenuDialog;
import com.tordevik.maketable.view.SaveDialog;
import com.tordevik.maketable.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.DefaultTableName;
import app.util.StatusPrefs;
import app.util.StoragePaths;
import app.util.SelectionListener;
import app.util.ActivityStyler;

public class DeleteActivity extends Activity {
    @BindView(2131231484)
    RecyclerView recycler_word;  //文档列表

    @BindView(R.id.title)
    TextView title;
    private ModelListAdapter workAdapter;
    /**
     * Replaced in onCreate by the stored list before setupList hands it to the adapter; later
     * edits change this same list.
     */
    private List<String> myModels = new ArrayList<String>();

    @OnClick({2131230834})
    public void OnClick(View view) {
        switch (view.getId()) {
            case 2131230834:
                finish();
                break;
        }
    }

    /**
     * The list entry is removed and saved before the files are touched, and both the internal and
     * the external copy are deleted when present. remove(Object) drops the first entry equal to
     * the name, so with duplicate names this may not be the row at index.
     */
    public final void deleteDraft(int index) {
        final String name_old = myModels.get(index);
        myModels.remove(name_old);
        StatusPrefs.saveStatusList(DeleteActivity.this, myModels);
        workAdapter.setMyModels(myModels);

        String path_dir1 = StoragePaths.getAppDir(DeleteActivity.this)+"/"+name_old+".xlsx";
        File f1 = new File(path_dir1);
        String path_dir2 = StoragePaths.getExternalAppDir(DeleteActivity.this)+"/"+name_old+".xlsx";
        File f2 = new File(path_dir2);

        if (f1.exists()) {
            f1.delete();
        }
        if (f2.exists()) {
            f2.delete();
        }
    }


    public final void renameDraft(int index) {
        final String name_old = myModels.get(index);
        SaveDialog dialog = new SaveDialog(DeleteActivity.this, 2131821760);
        dialog.show();
        // An empty name only shows a toast and keeps the dialog open; any other name closes the
        // dialog before the checks run.
        dialog.setSaveClickSure(name -> {
                if (name.length() == 0) {
                    Toast.makeText(DeleteActivity.this, "请输入需要修改的名字!", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    String path_dir1 = StoragePaths.getAppDir(DeleteActivity.this)+"/"+name_old+".xlsx";
                    File f1 = new File(path_dir1);

                    String name_new = name;
                    String path_dir2 = StoragePaths.getAppDir(DeleteActivity.this)+"/"+name_new+".xlsx";
                    File f2 = new File(path_dir2);

                    String path_dir3 = StoragePaths.getExternalAppDir(DeleteActivity.this)+"/"+name_old+".xlsx";
                    File f3 = new File(path_dir3);

                    // The new name is checked only against the app directory, because that is
                    // where the renamed file is placed.
                    if (f2.exists()) {
                        Toast.makeText(DeleteActivity.this, "该文件名称已存在，请重新命名", Toast.LENGTH_SHORT).show();
                    } else {
                        if (f1.exists()||f3.exists()) {
                            // The external copy wins when both copies exist, and renameTo then
                            // moves it into the app directory under the new name; renameTo returns
                            // false rather than throwing when the move fails.
                            File f = f3.exists()?f3:f1;
                            if (f.renameTo(f2)) { //修改文件的路径名字
                                //轻提示重命名成功

                                Toast.makeText(DeleteActivity.this, "重命名成功", Toast.LENGTH_SHORT).show();
                                // Example: renaming b at index 1 to x in [a, b, c] gives [a, x, b,
                                // c] after the insert and [a, x, c] after b is removed.
                                myModels.add(index, name_new); //把重命名后的名字插入到当前位置， 然后把之前的名字从列表删除
                                myModels.remove(name_old); //把重命名之前的名字从列表删除
                                StatusPrefs.saveStatusList(DeleteActivity.this, myModels);
                                workAdapter.setMyModels(myModels);
                            } else {
                                //轻提示重命名失败
                                Toast.makeText(DeleteActivity.this, "重命名失败", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(DeleteActivity.this, "文件已损坏，不能使用", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        });
    }



    public final void shareDraft(int index) {
        final String name = myModels.get(index);
        String path_dir1 = StoragePaths.getAppDir(DeleteActivity.this)+"/"+name+".xlsx";
        File f1 = new File(path_dir1);
        String path_dir2 = StoragePaths.getExternalAppDir(DeleteActivity.this)+"/"+name+".xlsx";
        File f2 = new File(path_dir2);
        if (f1.exists()||f2.exists()) {
            // As with rename, the external copy is preferred.
            File f = f2.exists()?f2:f1;
            Intent intentShareFile = new Intent(Intent.ACTION_SEND);
            // The authority must match the FileProvider declared for this package, and the file
            // must lie under a path that provider exposes, or getUriForFile throws.
            intentShareFile.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(DeleteActivity.this,  getPackageName() + ".fileprovider", f));
            // Lets the chosen receiving app read the content URI without holding a storage
            // permission.
            intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentShareFile.setType("application/vnd.ms-excel");
            startActivity(Intent.createChooser(intentShareFile, "分享到"));
        } else {
            Toast.makeText(DeleteActivity.this, "文件已损坏，不能分享", Toast.LENGTH_SHORT).show();
        }
    }


    public final void setupList() {
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_word.setLayoutManager(llm);
        workAdapter = new ModelListAdapter(this, myModels);
        recycler_word.setAdapter(workAdapter);
        workAdapter.setClickListener(new SelectionListener() {
              @Override
              public void onSelected(int index) {
                String tempname = myModels.get(index);


                String filePathString = StoragePaths.getAppDir(DeleteActivity.this) + File.separator + tempname+".xlsx";
                final File file = new File(filePathString);

                String filePathString_external = StoragePaths.getExternalAppDir(DeleteActivity.this) + "/" + tempname + ".xlsx";
                final File file_external = new File(filePathString_external);
                if (!file.exists()&&!file_external.exists()) {
                    Toast.makeText(DeleteActivity.this, "文件不存在或者已损坏", Toast.LENGTH_SHORT).show();
                } else {

                    MyModel word = new MyModel(null, tempname, DefaultTableName.get());
                    DatabaseManager.getInstance().getDaoSession().insertOrReplace(word);

                    Toast.makeText(DeleteActivity.this, "文件已恢复到我的文档中", Toast.LENGTH_SHORT).show();
                    myModels.remove(tempname);
                    StatusPrefs.saveStatusList(DeleteActivity.this, myModels);
                    workAdapter.setMyModels(myModels);
                    workAdapter.notifyDataSetChanged();
                }
              }
        });
        // The adapter's favourite button opens the rename/delete/share menu rather than toggling a
        // favourite.
        workAdapter.setFavotiveClickListener((position -> showOptionsDialog(position)));
        workAdapter.setShareListener((position -> shareDraft(position)));
    }

    public final void showOptionsDialog(int index) {
        ItemMenuDialog itemMenuDialog  = new ItemMenuDialog(this, 2131821760);
        itemMenuDialog.show();
        // Menu position 0 renames, 1 deletes and 2 shares the row at index; the menu is closed
        // before the action runs.
        itemMenuDialog.setListViewClickListener(position -> {
                itemMenuDialog.dismiss();

                if (position == 0) {
                    renameDraft(index);
                }

                if (position == 1) {
                    deleteDraft(index);
                }

                if (position == 2) {
                    shareDraft(index);
                }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427361);
        // Binding must follow setContentView so that the views exist, and must come before
        // setupList, which uses recycler_word.
        ButterKnife.bind(this);
        ActivityStyler.apply(this);
        myModels = StatusPrefs.loadStatusList(this);
        setupList();

        // An optional "title" extra replaces the layout's title text.
        if (getIntent().getStringExtra("title") != null) {
            title.setText(getIntent().getStringExtra("title"));
        }
    }
}
