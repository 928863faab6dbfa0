/*
 * Lists the .xlsx files FileScanner finds and opens a tapped one in EditExcelActivity. initData
 * shows a loading dialog, attaches an adapter over the still-empty list and starts the scan.
 * FileScanCallback later swaps in the results through setStringList and dismisses the dialog.
 */
package com.tordevik.maketable.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordevik.maketable.adapter.ShareFileAdapter;
import com.tordevik.maketable.base.BaseActivity;
import com.tordevik.maketable.databinding.ActivityScanBinding;
import com.my.androidexcelview.parser.LoadFileMode;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import app.util.FileScanner;
import app.util.ItemClickListener;

@Deprecated
public class ScanActivity extends BaseActivity<ActivityScanBinding> {

    /**
     * Replaced wholesale by the scan callback; the click handler indexes this field, so positions
     * match the adapter because the callback gives both the same list.
     */
    private List<String> stringList = new ArrayList<>();

    /**
     * Package-private accessors exist for FileScanCallback.
     */
    List<String> getStringList() {
        return stringList;
    }

    void setStringList(List<String> stringList) {
        this.stringList = stringList;
    }

    Context getContext() {
        return context;
    }

    PromptDialog getPromptDialog() {
        return promptDialog;
    }


    @Override
    public void initData() {
        binding.back.setOnClickListener(v -> finish());
        binding.help.setOnClickListener(v -> startActivity(ScanHelpActivity.class));

        promptDialog.showLoading("扫描中...");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        ShareFileAdapter shareFileAdapter = new ShareFileAdapter(context, stringList);
        binding.recyclerView.setAdapter(shareFileAdapter);

        shareFileAdapter.setShareListener(new ItemClickListener() {
            @Override
            public void onItemClick(int pos) {

                Intent intent = new Intent(context, EditExcelActivity.class);
                String path = stringList.get(pos);
                // The mode travels as an ordinal, so reordering LoadFileMode constants changes
                // what the editor receives.
                intent.putExtra("excelFileLoadMode", LoadFileMode.INTERNAL_STORAGE.ordinal());
                intent.putExtra("excelFilePath", path);
                // The full path is also used as the displayed file name.
                intent.putExtra("excelFileName", path);
                startActivity(intent);

            }
        });

        FileScanner.scanFiles(context, new String[]{".xlsx"}, new FileScanCallback(this, shareFileAdapter));


    }
}
