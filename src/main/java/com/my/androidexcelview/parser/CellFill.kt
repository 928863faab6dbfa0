/*
 * Returned by splitMergedCells and getMergeStatus: SUCCESS, FAILED, or why splitting is refused.
 */
package com.my.androidexcelview.parser

/**
 * 拆分（取消合并）的检查与执行结果。
 */
enum class CellFill {
    SUCCESS, FAILED, INVALID_RANGE, NOT_MERGED, PARTIAL_OVERLAP, SHEET_NOT_READY
}
