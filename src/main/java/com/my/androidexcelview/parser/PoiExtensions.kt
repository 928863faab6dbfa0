package com.my.androidexcelview.parser

import java.util.SortedMap
import java.util.TreeMap
import kotlin.math.roundToInt
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.CellStyle
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.usermodel.VerticalAlignment
import org.apache.poi.util.Units
import org.apache.poi.xssf.usermodel.XSSFCellStyle

/**
 * The row's existing cells keyed by column index, in column order.
 */
val Row.underlyingCells: SortedMap<Int, Cell>
    get() = TreeMap<Int, Cell>().also { map -> forEach { map[it.columnIndex] = it } }

/**
 * Whether the vertical alignment was left unset (so it reads as POI's default, BOTTOM). An .xls
 * style does not keep that distinction, so there BOTTOM counts as the default.
 */
val CellStyle.isDefaultVerticalAlignment: Boolean
    get() = if (this is XSSFCellStyle) {
        !coreXf.isSetAlignment || !coreXf.alignment.isSetVertical
    } else {
        verticalAlignment == VerticalAlignment.BOTTOM
    }

/**
 * The inverse of Sheet.getColumnWidthInPixels: the width is stored in 1/256 of a character.
 */
fun Sheet.setColumnWidthInPixels(columnIndex: Int, px: Float) {
    val width = (px / Units.DEFAULT_CHARACTER_WIDTH * 256).roundToInt().coerceIn(0, 255 * 256)
    setColumnWidth(columnIndex, width)
}
