/*
 * Restores a range's cell snapshots and its merge state. redo writes the after snapshots and then
 * merges the range; undo unmerges first and then writes the before snapshots.
 */
package undo

import app.selection.SelectedRange
import com.my.androidexcelview.parser.ExcelSheetReader

/**
 * 区域样式变更命令。
 */
class RangeSnapshotCommand(
    private val parser: ExcelSheetReader,
    private val range: SelectedRange,
    private val beforeSnapshots: List<CellSnapshot>,
    private val afterSnapshots: List<CellSnapshot>
) : UndoCommand {
    /**
     * 执行重做：将该区域恢复到操作后快照。
     */
    override fun redo() {
        afterSnapshots.forEach {
            CellChangeCommand(parser, it, it).redo()
        }
        parser.mergeRange(range, true)
    }

    /**
     * 执行撤销：将该区域恢复到操作前快照，并触发计算。
     */
    override fun undo() {
        parser.unmergeCells(range)
        beforeSnapshots.asReversed().forEach {
            // The before snapshots are restored through redo because each command is built with
            // the same snapshot on both sides.
            CellChangeCommand(parser, it, it).redo()
        }
    }
}
