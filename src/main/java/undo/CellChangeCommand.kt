/*
 * Restores one cell to a before or after CellSnapshot. restoreSnapshot looks up the cell and
 * rewrites its value through the parser's updateCell. writeToCell then sends each style through
 * the parser's setters and assigns the snapshot fields onto the cell object. redo and undo differ
 * only in which snapshot they restore. refreshDependents decides whether formulas are recalculated
 * straight afterwards; the batch command passes false and recalculates once itself.
 */
package undo

import app.selection.Cell2
import app.selection.SelectedRange
import com.my.androidexcelview.parser.ExcelSheetReader
import com.my.androidexcelview.parser.FormulaType

/**
 * 单个单元格样式或内容变化命令。
 */
class CellChangeCommand(
    private val parser: ExcelSheetReader,
    private val before: CellSnapshot, private val after: CellSnapshot,
    private val refreshDependents: Boolean = true
) : UndoCommand {
    /**
     * 执行重做：恢复“操作后”的快照并按需要刷新依赖。
     */
    override fun redo() {
        restoreSnapshot(after)
        if (refreshDependents) parser.recalculateFormulas()
    }

    /**
     * 执行撤销：恢复“操作前”的快照并按需要刷新依赖。
     */
    override fun undo() {
        restoreSnapshot(before)
        if (refreshDependents) parser.recalculateFormulas()
    }

    /**
     * 将快照内容应用到单元格。
     *
     * @param cell 目标单元格。
     * @param snapshot 要恢复的状态。
     */
    fun writeToCell(cell: Cell2, snapshot: CellSnapshot) {
        parser.setFillColor(cell, snapshot.fillColor)
        parser.setFontColor(cell, snapshot.textColor)
        parser.setFontSize(cell, snapshot.textSize)

        parser.setBold(cell, snapshot.isBold)
        parser.setItalic(cell, snapshot.isItalic)
        parser.setCellStrikethrough(cell, snapshot.isDeleteLine)

        parser.setCellUnderline(cell, snapshot.isUnderLine)
        parser.setCellAlignment(cell, snapshot.hAlign)
        parser.setCellVerticalAlignment(cell, snapshot.vAlign)
        parser.setCellWrap(cell, snapshot.isAutoWrap)
        // A negative width skips resizeCell, although cell.colWidth is still assigned that
        // negative value further down.
        if (snapshot.colWidth >= 0) {
            parser.resizeCell(cell, snapshot.colWidth)
        }
        // The border goes through the parser as a one-cell range, from the row to the same row and
        // the column to the same column, and receives a copy rather than the snapshot's own border
        // object.
        parser.setCellBorder(
            cell,
            SelectedRange(
                snapshot.rowIndex, snapshot.rowIndex, snapshot.colIndex, snapshot.colIndex
            ),
            snapshot.border.copy()
        )
        // These field assignments follow the parser calls, so the cell object ends up holding the
        // snapshot's values, including colWidth and border.
        cell.showValue = snapshot.showValue
        cell.editValue = snapshot.editValue
        cell.realValue = snapshot.realValue
        cell.valueFormat = snapshot.valueFormat
        cell.valueFormatStr = snapshot.valueFormatStr

        cell.textSize = snapshot.textSize
        cell.textColor = snapshot.textColor
        cell.fillColor = snapshot.fillColor

        cell.vAlign = snapshot.vAlign
        cell.hAlign = snapshot.hAlign

        cell.isBold = snapshot.isBold
        cell.isItalic = snapshot.isItalic
        cell.isDeleteLine = snapshot.isDeleteLine
        cell.isUnderLine = snapshot.isUnderLine

        cell.isAutoWrap = snapshot.isAutoWrap
        cell.colWidth = snapshot.colWidth

        cell.border = snapshot.border.copy()
    }

    /**
     * 将快照状态恢复到目标单元格。
     *
     * @param snapshot 快照数据。
     */
    fun restoreSnapshot(snapshot: CellSnapshot) {
        // If getCell yields null, the restore is skipped, but the caller's recalculation still
        // runs.
        val cell = parser.getCell(snapshot.rowIndex, snapshot.colIndex) ?: return

        // A BLANK snapshot is written as empty TEXT through updateCell, and writeToCell then sets
        // valueFormat back to BLANK on the cell.
        if (snapshot.valueFormat == FormulaType.BLANK) {
            // 空白单元格按空文本写入。
            parser.updateCell(cell, "", Pair(FormulaType.TEXT, null))
        } else {
            parser.updateCell(
                cell, snapshot.editValue,
                Pair(snapshot.valueFormat, snapshot.valueFormatStr)
            )
        }
        // writeToCell assigns the value and format fields directly after updateCell, so the
        // snapshot's values override whatever updateCell set on them.
        writeToCell(cell, snapshot)
    }
}
