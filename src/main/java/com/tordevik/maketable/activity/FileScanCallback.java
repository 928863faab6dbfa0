/*
 * Applies the results of a file scan to ScanActivity on its UI thread: a non-empty list goes to
 * the list adapter, while an empty list or a scan error shows a hint toast, and the loading dialog
 * is dismissed in every case.
 */
package com.tordevik.maketable.activity;

import android.widget.Toast;

import com.tordevik.maketable.adapter.ShareFileAdapter;

import java.util.List;

import app.util.FileScanner;

class FileScanCallback implements FileScanner.ScanCallback {
    final ScanActivity scanActivity;
    final ShareFileAdapter scanAdapter;

    public FileScanCallback(ScanActivity scanActivity, ShareFileAdapter shareFileAdapter) {
        this.scanActivity = scanActivity;
        this.scanAdapter = shareFileAdapter;
    }

    @Override
    public void onResult(List list) {
        // The list is stored on the activity before switching threads, so the UI block and later
        // item clicks read that same list.
        scanActivity.setStringList(list);
        scanActivity.runOnUiThread(() -> {
            if (scanActivity.getStringList().size() <= 0) {
                Toast.makeText(scanActivity.getContext(), "未扫描到文件，你可以查看【帮助】", Toast.LENGTH_SHORT).show();
            } else {
                scanAdapter.setStringList(scanActivity.getStringList());
            }
            scanActivity.getPromptDialog().dismiss();
        });

    }

    @Override
    public void error() {
        scanActivity.runOnUiThread(() -> {
            Toast.makeText(scanActivity.getContext(), "未扫描到文件，你可以查看【帮助】", Toast.LENGTH_SHORT).show();
            scanActivity.getPromptDialog().dismiss();
        });
    }
}
