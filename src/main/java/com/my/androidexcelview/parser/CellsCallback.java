package com.my.androidexcelview.parser;

import java.util.List;

public interface CellsCallback {
    /**
     * Delivers the cell, merged-cell and row lists together in one call.
     */
    void onCellsRead(List cells,
           List mergedCells,
           List rows
    );
}
