package com.my.androidexcelview.parser;

import java.util.List;

public interface RowCallback<W> {
    /**
     * Hands back the loaded workbook together with its sheet names.
     */
    void onRow(
            W workbook,
            List<String> sheetNames
    );
}
