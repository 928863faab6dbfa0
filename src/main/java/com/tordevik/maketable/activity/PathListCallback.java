/*
 * Callback interface that hands a list of ExcelFileItem results back to its caller.
 */
package com.tordevik.maketable.activity;

import java.util.List;

import model.ExcelFileItem;

/**
 * Delivers the listed documents.
 */
public interface PathListCallback {
    void onPathsResult(List<ExcelFileItem> paths);
}
