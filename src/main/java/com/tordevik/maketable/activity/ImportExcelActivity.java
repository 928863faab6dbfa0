/*
 * Lets the user pick an Excel file with the system document picker, copy it into app storage, and
 * browse the imported files in a list. Tapping a row opens that file in EditExcelActivity, and the
 * row's more button hands off to ItemMenuClickListener. `fileList` is shared state: the row-click
 * handler and the menu listeners index it by adapter position. It is replaced wholesale after an
 * import or delete and then resubmitted to the adapter. `initData` must run before a pick result
 * arrives, because `onActivityResult` uses the adapter it creates.
 */
package com.tordevik.maketable.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordevik.maketable.R;
import com.tordevik.maketable.adapter.FileListAdapter;
import com.tordevik.maketable.base.BaseActivity;
import com.tordevik.maketable.databinding.ActivityImportExcelBinding;
import com.tordevik.userpay.VipPermission;
import com.my.androidexcelview.parser.LoadFileMode;

import app.util.UriFileImporter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import feature.FeatureGate;
import feature.FeatureType;

import com.chad.library.adapter4.BaseQuickAdapter;

public class ImportExcelActivity extends BaseActivity<ActivityImportExcelBinding> {
    /**
     * Request code that marks the picker launch, so `onActivityResult` can tell this result apart
     * from others.
     */
    private static final int REQUEST_CODE_PICK_FILE = 54119;

    /**
     * Row positions index into this list, so it must always hold the same files, in the same
     * order, as the adapter.
     */
    private List<File> fileList = new ArrayList<>();
    private FileListAdapter importExcelAdapter;

    /**
     * Returns the text after the last dot, or "" when there is none. For example, "report.xlsx"
     * gives "xlsx", ".xls" gives "xls", "data." gives "", "README" gives "" and null gives "".
     */
    public final String getExtension(String displayName) {
        if (displayName == null || displayName.isEmpty()) return "";
        int dot = displayName.lastIndexOf('.');
        if (dot == -1 || dot == displayName.length() - 1) return "";
        return displayName.substring(dot + 1);
    }

    // accessors for the item menu listeners
    Context getActivityContext() {
        return context;
    }

    List<File> getFileList() {
        return fileList;
    }

    void setFileList(List<File> fileList) {
        this.fileList = fileList;
    }

    FileListAdapter getImportExcelAdapter() {
        return importExcelAdapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, missing data and other request codes all fall through without any
        // effect.
        if (requestCode == REQUEST_CODE_PICK_FILE && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri == null) return;
            String displayName = UriFileImporter.queryDisplayName(context, uri);
            String ext = getExtension(displayName);
            // The check goes by the display name's extension, not by MIME type, and ignores case,
            // so "BUDGET.XLSX" passes.
            if (!"xls".equalsIgnoreCase(ext) && !"xlsx".equalsIgnoreCase(ext)) {
                Toast.makeText(this, "Please select an Excel file (.xls or .xlsx)", Toast.LENGTH_SHORT).show();
                return;
            }
            // A null result means the copy failed: it is reported, the list is left as it was and
            // no use is recorded.
            String savedName = UriFileImporter.copyUriToCache(context, uri, ext);
            if (savedName != null) {
                Toast.makeText(this, "导入成功" + savedName, Toast.LENGTH_SHORT).show();
                // The list is reloaded from storage rather than appended to, so it matches what is
                // actually saved, including any name the importer chose.
                fileList = UriFileImporter.listImportedFiles(context);
                importExcelAdapter.submitList(fileList);
                // Use of the gated feature is counted only after a successful copy.
                FeatureGate.recordFeatureUse(FeatureType.ImportTable);
            } else {
                Toast.makeText(this, "导入失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void initData() {
        binding.back.setOnClickListener(v -> finish());
        //帮助页面
        binding.help.setOnClickListener(v -> startActivity(ImportExcelHelpActivity.class));

        binding.slFileManager.setOnClickListener(v -> {
            // The first value of the result means allowed and the second is the refusal message.
            // The picker is blocked only when the gate refuses and the user also lacks VIP
            // permission.
            var result = FeatureGate.checkFeature(FeatureType.ImportTable);
            if (!result.getFirst() && !VipPermission.checkPermission()) {
                Toast.makeText(context, result.getSecond(), Toast.LENGTH_SHORT).show();
                return;
            }
            // SAF picker
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // The wildcard type combined with `EXTRA_MIME_TYPES` narrows the picker to the two
            // Excel MIME types.
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{
                    "application/vnd.ms-excel",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            });
            startActivityForResult(intent, REQUEST_CODE_PICK_FILE);
        });
        // The list is read synchronously on the main thread, so the loading prompt covers only
        // that read.
        promptDialog.showLoading("加载中...");
        fileList = UriFileImporter.listImportedFiles(context);
        promptDialog.dismiss();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(mLayoutManager); //在recyclerview之中显示
        importExcelAdapter = new FileListAdapter();

        // The initial data goes in with `setItems`; later refreshes use `submitList`.
        importExcelAdapter.setItems(fileList);
        binding.recyclerView.setAdapter(importExcelAdapter);
        importExcelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<File>() {
            @Override
            public void onClick(BaseQuickAdapter<File, ?> adapter, View view, int position) {
                Intent intent = new Intent(ImportExcelActivity.this.context, EditExcelActivity.class);
                // The file is looked up in the activity's current list by position, which relies
                // on that list matching the adapter.
                final String absoluteFilePath = fileList.get(position).getAbsolutePath();
                final String fileName = fileList.get(position).getName();
                // The load mode is passed as an enum ordinal, which the receiver has to map back
                // to `LoadFileMode`.
                int mode = LoadFileMode.INTERNAL_STORAGE.ordinal();
                intent.putExtra("excelFileLoadMode", mode);
                intent.putExtra("excelFilePath", absoluteFilePath);
                intent.putExtra("excelFileName", fileName);
                startActivity(intent);
            }
        });
        //子菜单
        importExcelAdapter.addOnItemChildClickListener(R.id.iv_more, new ItemMenuClickListener(this));
    }

}
