/*
 * Returned by validateRange and mergeRange: SUCCESS, FAILED, or why a merge is refused.
 */
package com.my.androidexcelview.parser

/**
 * 合并的检查与执行结果。
 */
enum class CellStyleInfo {
    SUCCESS, FAILED, INVALID_RANGE, SHEET_NOT_READY, SINGLE_CELL, ALREADY_MERGED, OVERLAPS_MERGED, HAS_OTHER_CONTENT
}
