/*
 * Orders cell ranges by the wrapped comparator first; when it reports a tie, the start column
 * decides.
 */
package com.my.androidexcelview.controller

import app.selection.CellRangeBean

class SecondaryCellComparator(private val thenBy: Comparator<CellRangeBean>) :
    Comparator<CellRangeBean> {
    override fun compare(o1: CellRangeBean, o2: CellRangeBean): Int {
        return thenBy.compare(o1, o2).takeIf {
            it != 0
        } ?: compareValues(o1.startCol, o2.startCol)
    }
}
