/*
 * Captures each value, format and style field of one cell, together with its row and column, so
 * that an undo command can later write that state back. fromCell builds a snapshot from a live
 * cell, and hasSameContent compares two snapshots while ignoring their position.
 */
package undo

import app.selection.Cell2
import app.selection.CellBorder
import com.my.androidexcelview.parser.CellFormat
import com.my.androidexcelview.parser.CellTemplate
import com.my.androidexcelview.parser.FormulaType

/**
 * 保存撤销时需要恢复的单元格状态。
 *
 * 不只是文本，也包括编辑公式、类型、样式、边框和显示状态。
 */
data class CellSnapshot(val rowIndex: Int, val colIndex: Int,
    val showValue: String?, val editValue: String, val realValue: String,
                        val valueFormat: FormulaType, val valueFormatStr: String?,
    val textSize: Int, val textColor: String, val fillColor: String,
                        val vAlign: CellTemplate, val hAlign: CellFormat,
    val isBold: Boolean, val isItalic: Boolean, val isDeleteLine: Boolean,
    val isUnderLine: Boolean, val isAutoWrap: Boolean,
    val colWidth: Float, val border: CellBorder) {

    /**
     * 判定当前快照与传入快照内容是否一致。
     *
     * @param other 其他状态。
     */
    fun hasSameContent(other: CellSnapshot): Boolean {
        // Unlike the generated equals, this leaves out row and column, so identical contents at B2
        // and C5 compare true. colWidth is a Float compared with ==, so both widths must match
        // exactly.
        return showValue == other.showValue && editValue == other.editValue &&
                realValue == other.realValue && valueFormat == other.valueFormat &&
                valueFormatStr == other.valueFormatStr &&
                textSize == other.textSize && textColor == other.textColor &&
                fillColor == other.fillColor && vAlign == other.vAlign &&
                hAlign == other.hAlign && isBold == other.isBold &&
                isItalic == other.isItalic && isDeleteLine == other.isDeleteLine &&
                isUnderLine == other.isUnderLine && isAutoWrap == other.isAutoWrap &&
                colWidth == other.colWidth && border == other.border
    }

    companion object {
        /**
         * 从当前单元格生成可回放的快照。
         *
         * @param cell 来源单元格。
         */
        fun fromCell(cell: Cell2): CellSnapshot {
            // The border is stored as border.copy() rather than the cell's own object, so the
            // snapshot and the cell hold separate border objects.
            return CellSnapshot(
                cell.rowIndex, cell.colIndex,
                cell.showValue, cell.editValue, cell.realValue,
                cell.valueFormat, cell.valueFormatStr,
                cell.textSize, cell.textColor, cell.fillColor,
                cell.vAlign, cell.hAlign,
                cell.isBold, cell.isItalic, cell.isDeleteLine,
                cell.isUnderLine, cell.isAutoWrap,
                cell.colWidth, cell.border.copy()
            )
        }
    }
}
