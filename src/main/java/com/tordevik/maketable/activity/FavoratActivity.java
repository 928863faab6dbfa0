/*
 * Shows every table marked as favourite across all categories in a two-column grid and lets the
 * user open, share or unfavourite it. reloadTables pulls all categories from TableModelQuery and
 * collects the favourite tables into tableModels, the list the adapter receives in setupList, so
 * it must run before setupList and again after each change. Unfavouriting writes the owning
 * category back through the DAO session, reloads, and refreshes the adapter. Opening and sharing
 * first pass a storage-permission check whose refusal path requests the permission and shows an
 * explanation dialog, which onRequestPermissionsResult closes.
 */
package com.tordevik.maketable.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordevik.maketable.R;
import com.tordevik.maketable.ad.PermissionHelper;
import com.tordevik.maketable.adapter.TableGridAdapter;
import com.tordevik.maketable.model.DatabaseManager;
import com.tordevik.maketable.model.SortTable;
import com.tordevik.maketable.model.TableModel;
import com.tordevik.maketable.model.TableModelQuery;
import com.tordevik.maketable.view.ItemMenuDialog;
import com.tordevik.maketable.view.SaveDialog;
import com.tordevik.requestpermissiontip.PermissionItem;
import com.tordevik.requestpermissiontip.PermissionDialog;
import com.tordevik.userpay.VipPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import app.util.StoragePaths;
import app.util.AssetUtils;
import app.util.ActivityStyler;

public class FavoratActivity extends Activity {

    @BindView(R.id.recycler_word)
    RecyclerView recycler_word;  //文档列表

    private TableGridAdapter tableAdapter;
    /**
     * Cleared and refilled in place, never reassigned, so the adapter keeps seeing the current
     * favourites.
     */
    private List<TableModel> tableModels = new ArrayList<>();
    private List<SortTable> sortTables = new ArrayList<>();
    /**
     * Set when a permission explanation is shown, so that the permission result can close it.
     */
    private PermissionDialog permissionNoticeDialog;

    @OnClick({R.id.back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    public final void updateFavorite(TableModel model) {
        //同步更新所属分类中该表格的收藏状态
        SortTable sort = null;
        for (int i = 0; i < sortTables.size(); i++) {
            // A category matches when its name equals the table's tabname; inside it, tables match
            // by name and are marked as not favourite on the category's own copy. If several
            // categories match, the last one is the one saved.
            if (model.getTabname().equals(sortTables.get(i).getName())) {
                SortTable current = sortTables.get(i);
                List<TableModel> list = current.getTableModelList();
                for (int j = 0; j < list.size(); j++) {
                    TableModel tableModel = list.get(j);
                    if (tableModel.getName().equals(model.getName())) {
                        tableModel.setFavorite(false);
                        sort = current;
                    }
                }
            }
        }
        // The category is written back, then the favourites are rebuilt from TableModelQuery so
        // that the unfavourited table leaves the grid.
        DatabaseManager.getInstance().getDaoSession().insertOrReplace(sort);
        reloadTables();
        tableAdapter.setTableModels(tableModels);
    }

    public final void removeFavorite(int index) {
        TableModel model = tableModels.get(index);
        model.setFavorite(false);
        updateFavorite(model);
    }

    public final void reloadTables() {
        // Clearing sortTables empties the old category list before the new one replaces it;
        // tableModels is cleared so that favourites are not added twice.
        sortTables.clear();
        tableModels.clear();
        sortTables = TableModelQuery.loadAllTableModels(this);
        for (int i = 0; i < sortTables.size(); i++) {
            List<TableModel> list = sortTables.get(i).getTableModelList();
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).isFavorite()) {
                    tableModels.add(list.get(j));
                }
            }
        }
    }

    public final void setupList() {
        GridLayoutManager gm = new GridLayoutManager(this, 2);
        recycler_word.setLayoutManager(gm);
        tableAdapter = new TableGridAdapter(this, tableModels);
        recycler_word.setAdapter(tableAdapter);
        tableAdapter.setClickListener(i -> showItemMenu(i));
        tableAdapter.setOpenClickListener(i -> {
            openTable(i);
        });
        // Same steps as removeFavorite, run straight from the card's favourite button.
        tableAdapter.setFavotiveClickListener((i -> {
            TableModel model = tableModels.get(i);
            model.setFavorite(false);
            updateFavorite(model);
        }));
        tableAdapter.setStyle(1);
    }

    public final void openTable(int index) {
        TableModel model = tableModels.get(index);
        // Asset-relative path built as category/file; for example, tabname "Sales" and name
        // "Q1.xlsx" give "Sales/Q1.xlsx".
        String filePathString = model.getTabname()+"/"+model.getName();

        if (model.isDownload()) {
            //下载的表格：复制到存储目录并提示保存位置
            if (!PermissionHelper.checkPermissions(FavoratActivity.this,
                    "request1",
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    unGrantedPermissions -> {
                        // 权限检查后的回调
                        //申请没通过的权限
                        FavoratActivity.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2000);
                        // 在 Dialog 页面展示 未获得的权限项
                        List<PermissionItem> permissonList = new ArrayList<>();
                        for (PermissionHelper.PermissionItem unGrantedPermission : unGrantedPermissions) {
                            PermissionItem requestPermission = new PermissionItem("下载表格文件和读取历史表格文件申请" +
                                    unGrantedPermission.getTitle() + "权限", unGrantedPermission.getDetail(), unGrantedPermission.getSourceId());
                            permissonList.add(requestPermission);
                        }
                        permissionNoticeDialog = new PermissionDialog(this);
                        permissionNoticeDialog.setData(permissonList).show();
                    }, new String[]{"需要存储权限用于下载表格文件和读取历史表格文件"})) {
                // When permission is missing, the callback requests it and shows the dialog;
                // nothing resumes the open afterwards, so the user must tap again once permission
                // is granted.
                return;
            }

            String directory_path =  StoragePaths.getAppDir(this);
            // Downloaded tables are copied from assets into the app directory, and the dialog only
            // shows the saved path; its confirm button just closes it.
            AssetUtils.copyAssetFile(directory_path,filePathString,this);
            SaveDialog dialog = new SaveDialog(this, R.style.dialog);
            dialog.show();
            dialog.updateContent(false,directory_path+"/"+filePathString);
            dialog.setSaveClickSure(name -> dialog.dismiss());
        } else {
            Pair<Boolean, String> permission = feature.FeatureGate.checkFeature(feature.FeatureType.AllTemplate);
            // Only tables that need VIP are gated: they open if the feature gate allows all
            // templates or VipPermission passes, and otherwise the gate's message is shown.
            if(model.isNeedVip()){
                if(!permission.getFirst()){//无权限
                    if(!VipPermission.checkPermission()){
                        Toast.makeText(this,permission.getSecond(),Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            Intent intent = new Intent(this, EditExcelActivity.class);
            intent.putExtra("title", model.getName());
            // Both name and excelFilePath carry the asset-relative path, while title and
            // excelFileName carry the bare table name.
            intent.putExtra("name", filePathString);
            intent.putExtra("excelFilePath", filePathString);
            intent.putExtra("excelFileName", model.getName());
            startActivity(intent);
        }
    }


    public final void shareFile(int index) {
        if (!PermissionHelper.checkPermissions(FavoratActivity.this,
                "request1",
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                unGrantedPermissions -> {
                    // 权限检查后的回调
                    //申请没通过的权限
                    FavoratActivity.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2000);
                    // 在 Dialog 页面展示 未获得的权限项
                    List<PermissionItem> permissonList = new ArrayList<>();
                    for (PermissionHelper.PermissionItem unGrantedPermission : unGrantedPermissions) {
                        PermissionItem requestPermission = new PermissionItem("保存分享文件申请" +
                                unGrantedPermission.getTitle() + "权限", unGrantedPermission.getDetail(), unGrantedPermission.getSourceId());
                        permissonList.add(requestPermission);
                    }
                    permissionNoticeDialog = new PermissionDialog(this);
                    permissionNoticeDialog.setData(permissonList).show();
                }, new String[]{"需要存储权限用于保存分享文件"})) {
            // The share stops here when permission is missing; the callback has already asked for
            // it.
            return;
        }

        //分享要链接已保存的本地文件
        TableModel model = tableModels.get(index);
        String filePathString = model.getTabname()+"/"+model.getName();
        // Shares from the app data directory, not the app directory that openTable copies to, and
        // copies the asset there only on the first share.
        String pathname = StoragePaths.getAppDataDir(FavoratActivity.this);
        String path = pathname+"/"+filePathString;
        File file = new File(path);
        if (!file.exists()) {
            AssetUtils.copyAssetFile(pathname,filePathString,this);
        }
        Intent intentShareFile = new Intent(Intent.ACTION_SEND);
        // The FileProvider authority must match the one declared for this package; the read grant
        // lets the receiving app open the URI.
        intentShareFile.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(FavoratActivity.this,  getPackageName() + ".fileprovider", file));
        intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intentShareFile.setType("application/vnd.ms-excel");
        startActivity(Intent.createChooser(intentShareFile, "分享到"));
    }

    public final void showItemMenu(int index) {
        ItemMenuDialog itemMenuDialog  = new ItemMenuDialog(this, R.style.dialog);
        itemMenuDialog.show();
        itemMenuDialog.setRenameVisible(true);
        itemMenuDialog.setListViewClickListener(position -> {
                itemMenuDialog.dismiss();
                // Position 1 unfavourites and position 2 shares; any other position only closes
                // the menu.
                if (position != 0) {
                    if (position == 1) {
                        //取消收藏
                        removeFavorite(index);
                    }
                    if (position == 2) {
                        //分享文件
                        shareFile(index);
                    }
                }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        ButterKnife.bind(this);
        ActivityStyler.apply(this);
        // Favourites are loaded before setupList so that the adapter starts with them.
        reloadTables();
        setupList();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Closes the explanation dialog whatever the request code or outcome; the dialog stays
        // null until a permission callback creates it.
        if (permissionNoticeDialog != null) {
            permissionNoticeDialog.dismiss();
        }
    }
}
