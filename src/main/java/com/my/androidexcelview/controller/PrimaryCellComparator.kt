/*
 * Orders merged cell ranges by start row only, so ranges on the same row compare as equal.
 */
package com.my.androidexcelview.controller

import app.selection.CellRangeBean

class PrimaryCellComparator : Comparator<CellRangeBean> {
    override fun compare(o1: CellRangeBean, o2: CellRangeBean): Int {
        return compareValues(o1.startRow, o2.startRow)
    }
}
