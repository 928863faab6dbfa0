package app.selection

// 用于存储绘制图片所需的信息
data class FloatImgBean(
    var drawStartX: Float = 0f,
    var drawStartY: Float = 0f,
    val data: ByteArray,
    val mimeType: String = "image/png",
    var startRow:Int = 0,
    var startCol:Int = 0,
    var endRow:Int = 0,
    var endCol:Int = 0,
    var drawWidth: Float = 0f,
    var drawHeight: Float = 0f,
    var shapeIndex:Int = -1,
    var isSelected: Boolean = false // 选中状态
)
