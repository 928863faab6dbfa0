/*
 * Records a selected cell range with its drawing box and merge flag; rows and columns default to
 * -1.
 */
package app.selection

/**
 * Only the whole-row and whole-column flags are fixed at construction; every other field can
 * change in place.
 */
data class SelectedRange(
    var startRow: Int = -1,    // 起始行
    var endRow: Int = -1,      // 结束行
    var startCol: Int = -1,    // 起始列
    var endCol: Int = -1,       // 结束列
    var drawStartX: Float = 0f,
    var drawStartY: Float = 0f,
    var drawWidth: Float = 0f,
    var drawHeight: Float = 0f,
    var isMergeCell: Boolean = false,  // 是否是合并的单元格
    val isWholeColumn: Boolean = false,
    val isWholeRow: Boolean = false
)
