/*
 * Holds the text flags a cell shows for unsupported or faulty formulas.
 */
package com.my.androidexcelview.parser

/**
 * 公式无法计算时显示在单元格里的标记。
 */
enum class FormulaError(val flag: String) {
    NOT_SUPPORTED_FORMULA("#不支持的公式"),
    ERROR_FORMULA("#公式错误")
}
