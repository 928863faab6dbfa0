/*
 * UNKNOWN is the value for a file that is neither XLS nor XLSX.
 */
package com.my.androidexcelview.parser

/**
 * 由文件头识别出的表格格式。
 */
enum class ExcelFormat {
    XLS, XLSX, UNKNOWN
}
