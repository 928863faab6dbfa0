/*
 * Records a set of merged ranges. redo unmerges each range in list order, and undo merges the
 * whole list back in one mergeRanges call.
 */
package undo

import app.selection.SelectedRange
import com.my.androidexcelview.parser.ExcelSheetReader

/**
 * 区域修改命令。
 */
class RangeCommand(
    private val parser: ExcelSheetReader,
    private val ranges: List<SelectedRange>
) : UndoCommand {
    /**
     * 执行区域修改的重做。
     */
    override fun redo() {
        ranges.forEach {
            parser.unmergeCells(it)
        }
    }

    /**
     * 执行区域修改的撤销。
     */
    override fun undo() {
        parser.mergeRanges(ranges)
    }
}
