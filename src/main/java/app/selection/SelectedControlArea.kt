package app.selection

// 控点区记录
data class SelectedControlArea(
    var left: Float = -1f,
    var top: Float = -1f,
    var right: Float = -1f,
    var bottom: Float = -1f
)
