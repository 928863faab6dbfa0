package com.my.androidexcelview.parser;

import java.util.List;

public interface RowCallback {
    /**
     * Hands back the loaded sheet together with its list of cells.
     */
    void onLoaded(
            Object sheet,
            List cell
    );
}
