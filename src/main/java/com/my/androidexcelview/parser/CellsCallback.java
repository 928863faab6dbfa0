package com.my.androidexcelview.parser;

import java.util.List;

import app.selection.Cell2;
import app.selection.CellRangeBean;

import org.apache.poi.ss.usermodel.Cell;

public interface CellsCallback {
    /**
     * Delivers the raw cell, view cell and merged-range lists together in one call.
     */
    void onCells(List<? extends List<? extends Cell>> rawCells,
           List<List<Cell2>> cells,
           List<CellRangeBean> cellRanges
    );
}
