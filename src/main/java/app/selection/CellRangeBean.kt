package app.selection

// 选区数据类
data class CellRangeBean(
    val startRow: Int,    // 起始行
    val endRow: Int,      // 结束行
    val startCol: Int,    // 起始列
    val endCol: Int,       // 结束列
    val sourceIndex: Int,
    var drawStartX:Float = 0f,
    var drawStartY:Float = 0f,
    var drawWidth:Float = 0f,
    var drawHeight:Float = 0f

)
