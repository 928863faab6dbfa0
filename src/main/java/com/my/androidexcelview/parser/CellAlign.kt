/*
 * Horizontal and vertical cell alignment. Each can also be used under the alias declared at the
 * end.
 */
package com.my.androidexcelview.parser

/**
 * 水平对齐；代码里也以 CellFormat 称呼它。
 */
enum class CellHorizontalAlign {
    LEFT, CENTER, RIGHT
}

/**
 * 垂直对齐；代码里也以 CellTemplate 称呼它。
 */
enum class CellVerticalAlign {
    TOP, MIDDLE, BOTTOM, JUSTIFY, DISTRIBUTED
}

typealias CellFormat = CellHorizontalAlign

typealias CellTemplate = CellVerticalAlign
