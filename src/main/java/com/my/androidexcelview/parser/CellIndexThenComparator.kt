/*
 * Compares by the wrapped comparator, and only on a tie orders the ranges by start column.
 */
package com.my.androidexcelview.parser

import app.selection.CellRangeBean

class CellIndexThenComparator(private val thenBy: Comparator<CellRangeBean>) :
    Comparator<CellRangeBean> {
    override fun compare(o1: CellRangeBean, o2: CellRangeBean): Int {
        return thenBy.compare(o1, o2).takeIf {
            it != 0
        } ?: compareValues(o1.startCol, o2.startCol)
    }
}
