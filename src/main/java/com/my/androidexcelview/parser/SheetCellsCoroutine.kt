/*
 * Reads one sheet's cells from the parser's workbook, running loadSheetAsync on the Default
 * dispatcher instead of the caller's thread.
 */
package com.my.androidexcelview.parser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.selection.Cell2

suspend fun PoiParser<*>.loadSheetCells(sheetIndex: Int): List<List<Cell2>> {
    return withContext(Dispatchers.Default) {
        mWorkBook.let { workbook ->
            loadSheetAsync(workbook, sheetIndex)
        }
    }
}
