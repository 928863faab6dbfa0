/*
 * Replays before/after cell snapshot pairs as one undo step, restoring each cell through
 * CellChangeCommand with per-cell recalculation turned off and then recalculating formulas once
 * for the whole batch.
 */
package undo

import com.my.androidexcelview.parser.ExcelSheetReader

/**
 * 批量单元格改动命令。
 */
class BatchChangeCommand(
    private val parser: ExcelSheetReader,
    private val changes: List<Pair<CellSnapshot, CellSnapshot>>
) : UndoCommand {
    /**
     * 执行重做：按顺序将每个单元格恢复到操作后快照。
     */
    override fun redo() {
        changes.forEach { (_, after) ->
            val command = CellChangeCommand(parser, after, after, false)
            command.redo()
        }
        parser.recalculateFormulas()
    }

    /**
     * 执行撤销：按逆序回放每个单元格操作前状态。
     */
    override fun undo() {
        // Reverse order lets the earliest before state win, so pairs (A0,A1) and (A1,A2) on one
        // cell end at A0.
        changes.asReversed().forEach { (before, _) ->
            val command = CellChangeCommand(parser, before, before, false)
            command.undo()
        }
        parser.recalculateFormulas()
    }
}
