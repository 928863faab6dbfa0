/*
 * Orders cell ranges by start row alone, so ranges on the same row compare as equal.
 */
package com.my.androidexcelview.parser

import app.selection.CellRangeBean

class CellIndexComparator : Comparator<CellRangeBean> {
    override fun compare(o1: CellRangeBean, o2: CellRangeBean): Int {
        return compareValues(o1.startRow, o2.startRow)
    }
}
