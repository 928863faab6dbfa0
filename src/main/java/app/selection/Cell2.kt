/*
 * Describes one spreadsheet cell: its position, its shown, edited and real values, its format,
 * font styling, colors, alignment, border, size and comment. All properties except rowIndex and
 * colIndex are var. Because equals and hashCode read the current contents, a cell's hash changes
 * when it is edited. A Cell2 kept in a HashSet or used as a HashMap key must not be changed while
 * it is stored there.
 */
package app.selection

import com.my.androidexcelview.parser.CellHorizontalAlign
import com.my.androidexcelview.parser.CellVerticalAlign
import com.my.androidexcelview.parser.FormulaType

/**
 * 可变表格单元格数据。
 */
class Cell2(
    var isEditing: Boolean = false,
    val rowIndex: Int = -1,
    val colIndex: Int = -1,
    var showValue: String? = null,
    var editValue: String = "",
    var realValue: String = "",
    var valueFormat: FormulaType = FormulaType.TEXT,
    var valueFormatStr: String? = null,
    var textSize: Int = 11,
    var textColor: String = "#000000",
    var fillColor: String = "#ffffff",
    var vAlign: CellVerticalAlign = CellVerticalAlign.MIDDLE,
    var hAlign: CellHorizontalAlign = CellHorizontalAlign.LEFT,
    var isBold: Boolean = false,
    var isItalic: Boolean = false,
    var isDeleteLine: Boolean = false,
    var isUnderLine: Boolean = false,
    var isAutoWrap: Boolean = false,
    var border: CellBorder = CellBorder(),
    var rowHeight: Float = -1f,
    var colWidth: Float = -1f,
    var comment: String? = null
) {
    /**
     * Compares all 22 constructor properties in declaration order and returns false at the first
     * difference. The editing flag is included, so the same cell in and out of edit mode is not
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Cell2) return false
        if (isEditing != other.isEditing) return false
        if (rowIndex != other.rowIndex) return false
        if (colIndex != other.colIndex) return false
        if (showValue != other.showValue) return false
        if (editValue != other.editValue) return false
        if (realValue != other.realValue) return false
        if (valueFormat != other.valueFormat) return false
        if (valueFormatStr != other.valueFormatStr) return false
        if (textSize != other.textSize) return false
        if (textColor != other.textColor) return false
        if (fillColor != other.fillColor) return false
        if (vAlign != other.vAlign) return false
        if (hAlign != other.hAlign) return false
        if (isBold != other.isBold) return false
        if (isItalic != other.isItalic) return false
        if (isDeleteLine != other.isDeleteLine) return false
        if (isUnderLine != other.isUnderLine) return false
        if (isAutoWrap != other.isAutoWrap) return false
        // CellBorder is a data class, so this compares its four styles and four colors by value.
        if (border != other.border) return false
        // Float.compareTo is used instead of != so that NaN equals NaN and 0f differs from -0f.
        // This keeps equals consistent with the Float hashCode used below.
        if (rowHeight.compareTo(other.rowHeight) != 0) return false
        if (colWidth.compareTo(other.colWidth) != 0) return false
        if (comment != other.comment) return false
        return true
    }
    /**
     * Folds the same 22 properties in the same order as equals, multiplying by 31 at each step and
     * using 0 for null strings. Int overflow wraps silently. For a default cell, false hashes to
     * 1237, and after rowIndex the result is 31 * 1237 + -1 = 38346.
     */
    override fun hashCode(): Int {
        var result = isEditing.hashCode()
        result = 31 * result + rowIndex.hashCode()
        result = 31 * result + colIndex.hashCode()
        result = 31 * result + (showValue?.hashCode() ?: 0)
        result = 31 * result + editValue.hashCode()
        result = 31 * result + realValue.hashCode()
        result = 31 * result + valueFormat.hashCode()
        result = 31 * result + (valueFormatStr?.hashCode() ?: 0)
        result = 31 * result + textSize.hashCode()
        result = 31 * result + textColor.hashCode()
        result = 31 * result + fillColor.hashCode()
        result = 31 * result + vAlign.hashCode()
        result = 31 * result + hAlign.hashCode()
        result = 31 * result + isBold.hashCode()
        result = 31 * result + isItalic.hashCode()
        result = 31 * result + isDeleteLine.hashCode()
        result = 31 * result + isUnderLine.hashCode()
        result = 31 * result + isAutoWrap.hashCode()
        result = 31 * result + border.hashCode()
        // Float.hashCode hashes the bit pattern, so 0f and -0f hash differently, which matches
        // their inequality under compareTo.
        result = 31 * result + rowHeight.hashCode()
        result = 31 * result + colWidth.hashCode()
        result = 31 * result + (comment?.hashCode() ?: 0)
        return result
    }
    /**
     * Output starts with the label CellBean and lists every property in declaration order.
     */
    override fun toString(): String {
        return "CellBean(editing=$isEditing, rowIndex=$rowIndex, colIndex=$colIndex, showValue=$showValue, editValue=$editValue, realValue=$realValue, valueFormat=$valueFormat, valueFormatStr=$valueFormatStr, textSize=$textSize, textColor=$textColor, fillColor=$fillColor, vAlign=$vAlign, hAlign=$hAlign, isBold=$isBold, isItalic=$isItalic, isDeleteLine=$isDeleteLine, isUnderLine=$isUnderLine, isAutoWrap=$isAutoWrap, border=$border, rowHeight=$rowHeight, colWidth=$colWidth, comment=$comment)"
    }

}
