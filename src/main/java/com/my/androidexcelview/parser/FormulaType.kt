/*
 * Nine value kinds; ExcelView treats NUMBER as summable and gives cleared cells BLANK.
 */
package com.my.androidexcelview.parser

/**
 * 单元格值的类型（决定编辑值如何写回 POI 单元格）。
 */
enum class FormulaType {
    TEXT, NUMBER, DATE, BOOLEAN, LINK, FORMULA, BLANK, ERROR, UNKNOWN
}
