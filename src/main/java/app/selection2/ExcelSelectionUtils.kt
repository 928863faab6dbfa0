/*
 * Turns the ExcelViewModel selection into cells or inclusive index ranges, and refreshes an
 * ExcelView's merged regions. forEachSelectedCell and createSelectionRange use the same test: a
 * range counts only when both starts are at least 0 and each end is at least its start; otherwise
 * they fall back to the single selected cell.
 */
package app.selection2

import app.excel.ExcelViewModel
import app.selection.Cell2
import app.selection.SelectedRange
import com.my.androidexcelview.controller.BaseExcelController
import com.my.androidexcelview.parser.ExcelSheetReader
import com.my.androidexcelview.view.ExcelView

object ExcelSelectionUtils {

/**
 * Calls [action] for every existing cell of the selected range, or else for the
 * selected cell. Returns whether any cell was passed to [action].
 */
inline fun forEachSelectedCell(model: ExcelViewModel, action: (Cell2) -> Unit): Boolean {

    // Returns false without calling action when no controller or parser is loaded, even if a cell
    // is selected.
    val controller = model.getController().getValue() ?: return false
    val sheetReader = controller.parser ?: return false
    val range = model.getSelectedRange().getValue();

    if (range != null && range.startRow >= 0 && range.endRow >= range.startRow && range.startCol >= 0 && range.endCol >= range.startCol) {
        var any = false
        for (row in range.startRow..range.endRow) {
            for (column in range.startCol..range.endCol) {
                // Positions the reader has no cell for are skipped, so a valid range with no
                // existing cells returns false without trying the single selected cell.
                val cell = sheetReader.getCell(row, column) ?: continue
                any = true
                action(cell)
            }
        }
        return any
    }
    val cell = model.getSelectedCell().getValue()

    if (cell != null) {
        action(cell)
        return true
    } else return false
}


fun applySelection(
    reader: ExcelSheetReader,
    excelView: ExcelView<*>
): Set<*> {
    // The view's regions are replaced only when the sheet has merged regions, but the view is
    // redrawn either way.
    val mergedRegions = reader.mergedRegions
    if (mergedRegions.isNotEmpty()) {
        excelView.updateRegions(mergedRegions)
    }
    excelView.invalidate()
    return mergedRegions
}

// Uses the selected range when it is valid, otherwise the single selected cell
fun createSelectionRange(
    selectedRange: SelectedRange?, selectedCell: Cell2?
): SelectedCellIndexRange? {
    if (selectedRange != null && selectedRange.startRow >= 0 && selectedRange.endRow >= selectedRange.startRow && selectedRange.startCol >= 0 && selectedRange.endCol >= selectedRange.startCol) {
        // Ends are inclusive: rows 2..4 and columns 1..3 cover 9 cells, and a single cell at row
        // 5, column 2 gives rows 5..5 and columns 2..2.
        return SelectedCellIndexRange(
            rows = IntRange(selectedRange.startRow, selectedRange.endRow),
            columns = IntRange(selectedRange.startCol, selectedRange.endCol)
        )
    }
    if (selectedCell != null) {
        return SelectedCellIndexRange(
            rows = IntRange(selectedCell.rowIndex, selectedCell.rowIndex),
            columns = IntRange(selectedCell.colIndex, selectedCell.colIndex)
        )
    }
    return null
}
}
