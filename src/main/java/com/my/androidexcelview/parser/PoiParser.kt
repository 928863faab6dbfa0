/*
 * Wraps an Apache POI workbook for the spreadsheet view. It reads a workbook from a stream, loads
 * sheets into view cells in the background, and applies edits, merges, images, row and column
 * changes and sheet management to the POI sheet. Most methods share two lateinit fields, mWorkBook
 * and currSheet, so many guard with isInitialized first. They also share inherited lists:
 * rowCells, viewCells, mergedRanges and images. Every change to the sheet's merged regions must be
 * followed by refreshMergedRegions, because the validation helpers read the cached mergedRanges
 * and never the sheet itself. Content-changing operations are recorded to the undo manager when it
 * can record, and they roll back what they did when an exception occurs.
 */
package com.my.androidexcelview.parser

import android.content.Context
import app.selection.*
import com.my.androidexcelview.utils.ExcelReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sheet.RowUtils
import undo.*
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.math.BigDecimal
import java.util.Date
import java.util.Locale
import org.apache.poi.common.usermodel.Hyperlink
import org.apache.poi.ooxml.POIXMLException
import org.apache.poi.ss.formula.FormulaParseException
import org.apache.poi.ss.formula.eval.NotImplementedException
import org.apache.poi.ss.formula.eval.NotImplementedFunctionException
import org.apache.poi.ss.usermodel.BorderStyle
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.CellStyle
import org.apache.poi.ss.usermodel.CellType
import org.apache.poi.ss.usermodel.ClientAnchor
import org.apache.poi.ss.usermodel.CreationHelper
import org.apache.poi.ss.usermodel.DataFormat
import org.apache.poi.ss.usermodel.DataFormatter
import org.apache.poi.ss.usermodel.DateUtil
import org.apache.poi.ss.usermodel.Font
import org.apache.poi.ss.usermodel.HorizontalAlignment
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.usermodel.VerticalAlignment
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.ss.usermodel.WorkbookFactory
import org.apache.poi.ss.util.CellRangeAddress
import org.apache.poi.ss.util.CellRangeAddressBase
import org.apache.poi.ss.util.PaneInformation

/**
 * Subclasses must supply the default style holder, the font lookup, sheet loading and image anchor
 * configuration; everything else here works through the common POI usermodel interfaces.
 */
abstract class PoiParser<C : Any> : BaseExcelParser<C>() {
    /**
     * The sheet that all cell, merge, image and structure operations act on. It is lateinit, so
     * callers check ::currSheet.isInitialized or go through isReady/hasWorkbookSheet before
     * touching it.
     */
    lateinit var currSheet: Sheet

    /**
     * Assigned by loadWorkbook only after readWorkbook succeeds; a failed load leaves it
     * uninitialized.
     */
    lateinit var mWorkBook: Workbook

    /**
     * One DataFormatter is created on first use and reused for every display-text conversion.
     */
    val mDataFormat: DataFormatter by lazy { DataFormatter() }

    // Read from the current workbook each time: a repair replaces mWorkBook, and a helper kept
    // from the old one would evaluate formulas against the discarded copy.
    val mCreationHelper: CreationHelper
        get() = mWorkBook.creationHelper

    /**
     * Scale between the pixel width the view uses and the width POI stores: setColumnWidth divides
     * by it and getColumnWidthPixels multiplies by it. For example, 100 view px is stored as about
     * 116.7 POI px and reads back as 100.
     */
    open val columnWidthCoefficient: Double = 0.8569347444192125

    // Default cell data format string used when no explicit format is set
    override val defaultCellDataFormatStr: String = "General"

    /** Borders */
    // Conversion Functions
    fun toPoiBorderStyle(borderType: BorderStyle2): BorderStyle {
        // The when has no else branch, so it is exhaustive. A new BorderStyle2 value will not
        // compile until it is mapped here.
        return when (borderType) {
            BorderStyle2.NONE -> BorderStyle.NONE
            BorderStyle2.THIN -> BorderStyle.THIN
            BorderStyle2.MEDIUM -> BorderStyle.MEDIUM
            BorderStyle2.DASHED -> BorderStyle.DASHED
            BorderStyle2.DOTTED -> BorderStyle.DOTTED
            BorderStyle2.THICK -> BorderStyle.THICK
            BorderStyle2.DOUBLE -> BorderStyle.DOUBLE
            BorderStyle2.HAIR -> BorderStyle.HAIR
            BorderStyle2.MEDIUM_DASHED -> BorderStyle.MEDIUM_DASHED
            BorderStyle2.DASH_DOT -> BorderStyle.DASH_DOT
            BorderStyle2.MEDIUM_DASH_DOT -> BorderStyle.MEDIUM_DASH_DOT
            BorderStyle2.DASH_DOT_DOT -> BorderStyle.DASH_DOT_DOT
            BorderStyle2.MEDIUM_DASH_DOT_DOT -> BorderStyle.MEDIUM_DASH_DOT_DOT
            BorderStyle2.SLANTED_DASH_DOT -> BorderStyle.SLANTED_DASH_DOT
        }
    }

    fun fromPoiBorderStyle(borderStyle: BorderStyle): BorderStyle2 {
        // This is the inverse of toPoiBorderStyle and covers every POI BorderStyle constant, so a
        // round trip returns the starting value.
        return when (borderStyle) {
            BorderStyle.NONE -> BorderStyle2.NONE
            BorderStyle.THIN -> BorderStyle2.THIN
            BorderStyle.MEDIUM -> BorderStyle2.MEDIUM
            BorderStyle.DASHED -> BorderStyle2.DASHED
            BorderStyle.DOTTED -> BorderStyle2.DOTTED
            BorderStyle.THICK -> BorderStyle2.THICK
            BorderStyle.DOUBLE -> BorderStyle2.DOUBLE
            BorderStyle.HAIR -> BorderStyle2.HAIR
            BorderStyle.MEDIUM_DASHED -> BorderStyle2.MEDIUM_DASHED
            BorderStyle.DASH_DOT -> BorderStyle2.DASH_DOT
            BorderStyle.MEDIUM_DASH_DOT -> BorderStyle2.MEDIUM_DASH_DOT
            BorderStyle.DASH_DOT_DOT -> BorderStyle2.DASH_DOT_DOT
            BorderStyle.MEDIUM_DASH_DOT_DOT -> BorderStyle2.MEDIUM_DASH_DOT_DOT
            BorderStyle.SLANTED_DASH_DOT -> BorderStyle2.SLANTED_DASH_DOT
        }
    }


    open fun getCellCommentText(cell: Cell): String {
        // The safe calls give an empty string when the cell has no comment or the comment has no
        // text.
        return cell.getCellComment()?.getString()?.getString() ?: ""
    }

    open fun setWrapText(cell: Cell, warp: Boolean): Cell {
        // The style is cloned rather than modified, so other cells sharing the old style keep
        // their wrap setting. Each call adds one more style to the workbook.
        val newStyle: CellStyle = mWorkBook.createCellStyle()
        newStyle.cloneStyleFrom(cell.getCellStyle())
        newStyle.setWrapText(warp)
        cell.setCellStyle(newStyle)
        return cell
    }

    open fun setColumnWidth(cell: Cell, px: Float) {
        // The view width is converted back into POI's stored width. For example, 50 px becomes 50
        // / 0.857 ≈ 58.3.
        val width = px / columnWidthCoefficient
        currSheet.setColumnWidthInPixels(cell.getColumnIndex(), width.toFloat())
    }

    /**
     * Deletes one column from the POI sheet in four steps. It collects the merged regions that
     * contain the column, removes the column's cells row by row, shifts the later columns one step
     * left, and then drops or re-adds the collected regions. The regions are collected before
     * anything moves, so their bounds still describe the sheet as it was before the delete.
     */
    fun removeColumnData(col: Int) {
        if (col < 0) return

        val lastRowNum = currSheet.getLastRowNum()
        val mergedRegionsToRemove: MutableList<CellRangeAddressBase> = ArrayList()

        // 收集所有需要处理的合并区域
        for (i in 0 until currSheet.numMergedRegions) {
            val mergedRegion = currSheet.getMergedRegion(i)
            if (mergedRegion.containsColumn(col)) {  // 检查 col 是否在合并区域中
                mergedRegionsToRemove.add(mergedRegion)
            }
        }

        // 删除列中的所有单元格
        if (lastRowNum >= 0) {
            for (c in 0..lastRowNum) {
                val row: Row = currSheet.getRow(c) ?: continue
                val cell = row.getCell(col)
                if (cell != null) {
                    row.removeCell(cell)
                }
            }
        }

        // 移动后续列的单元格
        if (col + 1 <= currSheet.getRow(0).getLastCellNum()) {
            currSheet.shiftColumns(col + 1, currSheet.getRow(0).getLastCellNum().toInt(), -1)
        }

        // 处理合并区域
        for (region in mergedRegionsToRemove) {
            val cellRange = region as CellRangeAddress
            // A region that starts at the deleted column is dropped whole. A region that starts
            // after it is moved one column left and added again. A region that starts before it
            // and spans it gets neither branch.
            if (cellRange.getFirstColumn() == col) {
                // 如果开始列是要删除的列，则删除整个合并区域
                currSheet.removeMergedRegion(currSheet.getMergedRegions().indexOf(cellRange))
            } else if (cellRange.getFirstColumn() > col) {
                // 如果合并区域在删除列之后，更新合并区域
                cellRange.setFirstColumn(cellRange.getFirstColumn() - 1)
                cellRange.setLastColumn(cellRange.getLastColumn() - 1)
                currSheet.addMergedRegion(cellRange)
            }
        }

        // POI checks the resulting merged regions for overlaps once all the removals and re-adds
        // are done.
        currSheet.validateMergedRegions()
    }

    /**
     * Reading the lateinit sheetView throws UninitializedPropertyAccessException while it is
     * unset; the catch turns that into false.
     */
    fun hasSheetView(): Boolean = try {
        sheetView
        true
    } catch (_: UninitializedPropertyAccessException) {
        false
    }

    /**
     * The whole stream is buffered into a byte array so it can be read twice. The first attempt
     * uses WorkbookFactory directly. If that raises POIXMLException, the same bytes are passed
     * through ExcelReader.toFallbackStream and parsed again. Any other failure is printed and
     * rethrown to the caller.
     */
    @Throws(IOException::class)
    open fun readWorkbook(inputStream: InputStream): Workbook {
        //Create a temporary copy of input stream
        val inputStreamBytes: ByteArray = inputStream.readBytes()
        //Create workbook object using WorkbookFactory
        try {
            return WorkbookFactory.create(ByteArrayInputStream(inputStreamBytes))
        } catch (e: POIXMLException) {
            e.printStackTrace()
            return WorkbookFactory.create(
                ExcelReader.toFallbackStream(appContext, ByteArrayInputStream(inputStreamBytes))
            )
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /** 检查能否取消合并 */
    fun checkUnmergeRange(selectedCellRange: SelectedRange): CellFill {
        // The checks run in a fixed order: the sheet must be ready, the range valid and every cell
        // present. Then any partially overlapping merge gives PARTIAL_OVERLAP, and only if none
        // exists does the presence of contained merges decide between SUCCESS and NOT_MERGED.
        if (!hasWorkbookSheet()) {
            return CellFill.SHEET_NOT_READY
        }
        val normalized = normalizeRange(selectedCellRange) ?: return CellFill.INVALID_RANGE
        if (!isRangeFilled(normalized)) {
            return CellFill.INVALID_RANGE
        }
        if (findOverlappingMerges(normalized).isNotEmpty()) {
            return CellFill.PARTIAL_OVERLAP
        }
        return if (findMergedRegionsInRange(normalized).isEmpty()) CellFill.NOT_MERGED else CellFill.SUCCESS
    }

    /**
     * Adds a POI merged region for each range that is not already an exact merge. If any range is
     * invalid or POI rejects it, the regions this call already added are removed again and false
     * is returned, so a failed batch leaves the earlier merges in place.
     */
    override fun mergeRanges(selectedCellRanges: List<SelectedRange>): Boolean {
        if (!hasWorkbookSheet()) return false
        val added = mutableListOf<SelectedRange>()
        return try {
            for (range in selectedCellRanges) {
                val normalized = normalizeRange(range)
                    ?: throw IllegalArgumentException("Invalid range: $range")
                // The duplicate check reads the mergedRanges cache, which is not refreshed until
                // the loop ends.
                if (findMergedRegion(normalized) != null) {
                    continue
                }
                currSheet.addMergedRegion(
                    CellRangeAddress(
                        normalized.startRow,
                        normalized.endRow,
                        normalized.startCol,
                        normalized.endCol
                    )
                )
                added.add(normalized)
            }
            // The cache and the grid are refreshed once for the whole batch rather than after each
            // range.
            refreshMergedRegions()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            for (range in added) {
                unmergeRange(range)
            }
            refreshMergedRegions()
            false
        }
    }

    /**
     * Searches the POI sheet itself, not the cache, for a region whose four bounds equal the range
     * exactly. It removes the first match and returns true, or returns false when no region
     * matches. The range is compared as given, so callers normalize it first.
     */
    fun unmergeRange(selectedCellRange: SelectedRange): Boolean {
        if (!::currSheet.isInitialized) return false

        val numMerged = currSheet.getNumMergedRegions()
        for (i in 0 until numMerged) {
            val range = currSheet.getMergedRegion(i)
            if (range.getFirstRow() == selectedCellRange.startRow
                && range.getLastRow() == selectedCellRange.endRow
                && range.getFirstColumn() == selectedCellRange.startCol
                && range.getLastColumn() == selectedCellRange.endCol
            ) {
                currSheet.removeMergedRegion(i)
                return true
            }
        }
        return false
    }

    /**
     * Rebuilds mergedRanges from the sheet's current regions. Each CellRangeBean stores the
     * region's POI index taken before sorting. The list is then sorted by start row and then start
     * column, and pushed to the grid when a view exists.
     */
    fun refreshMergedRegions() {
        if (!::currSheet.isInitialized) return
        mergedRanges.clear()
        for ((index, range) in currSheet.mergedRegions.withIndex()) {
            mergedRanges.add(
                CellRangeBean(
                    range.firstRow,
                    range.lastRow,
                    range.firstColumn,
                    range.lastColumn,
                    index
                )
            )
        }
        mergedRanges.sortWith(compareBy<CellRangeBean> { it.startRow }.thenBy { it.startCol })
        if (hasSheetView()) {
            sheetView.grid.setMergeCellRanges(mergedRanges)
        }
    }

    // 是否为常规格式
    fun isGeneralFormat(cell: Cell): Boolean {
        // The style's format string is trimmed; a null or empty string counts as General.
        val dataFormat: String? = cell.cellStyle.getDataFormatString()?.trim()
        val formatString = dataFormat ?: ""

        // Three spellings are accepted: empty, "General" in any letter case, and the exact second
        // literal compared below.
        return formatString.isEmpty() ||
                formatString.equals("General", ignoreCase = true) ||
                formatString == "G/通用格式"
    }


    /**
     * Gives a plain decimal string with no trailing zeros and no exponent. For example, 1.50
     * becomes "1.5". 1200.0 strips to 1.2E+3 with scale -3, so setScale(0) brings it back to
     * "1200". NaN and the infinities fall back to Double.toString.
     */
    fun formatNumber(value: Double): String {
        if (value.isNaN() || value.isInfinite()) return value.toString()
        val normalized = BigDecimal.valueOf(value).stripTrailingZeros()
        return if (normalized.scale() < 0) {
            normalized.setScale(0).toPlainString()
        } else {
            normalized.toPlainString()
        }
    }

    /**
     * Turns a six-digit hex colour, with or without a leading '#', into three signed bytes. For
     * example, "FF" parses to 255 and is stored as the byte -1. Any length other than six throws
     * IllegalArgumentException, and non-hex digits make toInt(16) throw NumberFormatException.
     */
    fun String.parseHexColor(): ByteArray {
        // Remove optional # prefix
        val cleaned = if (this.startsWith("#")) {
            this.substring(1)
        } else {
            this
        }

        if (cleaned.length != 6) {
            throw IllegalArgumentException("Invalid color string format")
        }

        val r: Byte = cleaned.substring(0, 2).toInt(16).toByte()
        val g: Byte = cleaned.substring(2, 4).toInt(16).toByte()
        val b: Byte = cleaned.substring(4, 6).toInt(16).toByte()

        return byteArrayOf(r, g, b)
    }

    open fun setEmptyValue(cell: Cell): Cell {
        cell.setCellValue("")
        return cell
    }

    open fun clearBorders(cell: Cell): Cell {
        // The borders are set on the cell's existing style object, not on a clone, so every cell
        // that shares that style loses its borders too.
        cell.getCellStyle().setBorderTop(BorderStyle.NONE)
        cell.getCellStyle().setBorderLeft(BorderStyle.NONE)
        cell.getCellStyle().setBorderRight(BorderStyle.NONE)
        cell.getCellStyle().setBorderBottom(BorderStyle.NONE)
        return cell
    }


    open fun resetCellStyle(cell: Cell): Cell {
        // The first element of the subclass's default style holder is cast to CellStyle and
        // applied as it is.
        cell.setCellStyle(getDefaultStyleHolder().first as CellStyle?)
        return cell
    }

    abstract fun getDefaultStyleHolder(): Pair<*, *>

    /**
     * The order is style reset, then empty value, then border clearing. The border clearing
     * therefore acts on the default style object that resetCellStyle has just assigned.
     */
    open fun resetCell(cell: Cell): Cell {
        resetCellStyle(cell)
        setEmptyValue(cell)
        clearBorders(cell)
        return cell
    }

    /**
     * Resets only the view model to a blank BLANK-format cell that is not being edited; the POI
     * cell is left alone.
     */
    fun clearViewCell(viewCell: Cell2) {
        viewCell.showValue = null
        viewCell.editValue = ""
        viewCell.realValue = ""
        viewCell.valueFormat = FormulaType.BLANK
        viewCell.valueFormatStr = null
        viewCell.isEditing = false
    }

    /**
     * This is stricter than isReady: it also needs viewCells to be non-empty, which holds only
     * after a sheet's data has been loaded into the view.
     */
    fun hasWorkbookSheet(): Boolean =
        ::mWorkBook.isInitialized && ::currSheet.isInitialized && hasSheetView() && viewCells.isNotEmpty()

    /**
     * Orders each pair of bounds so that start is at most end. For example, rows 5→2 and columns
     * 3→1 become rows 2..5 and columns 1..3. Any negative bound gives null. The copy keeps the
     * range's other fields.
     */
    fun normalizeRange(selectedCellRange: SelectedRange): SelectedRange? {
        val range = selectedCellRange
        val startRow = minOf(range.startRow, range.endRow)
        val endRow = maxOf(range.startRow, range.endRow)
        val startCol = minOf(range.startCol, range.endCol)
        val endCol = maxOf(range.startCol, range.endCol)
        if (startRow < 0 || endRow < 0 || startCol < 0 || endCol < 0) return null
        return range.copy(startRow = startRow, endRow = endRow, startCol = startCol, endCol = endCol)
    }

    fun isRangeContained(range: SelectedRange, merged: CellRangeBean): Boolean {
        // True when the merged region lies wholly inside the selection, edges included.
        return merged.startRow >= range.startRow
                && merged.endRow <= range.endRow
                && merged.startCol >= range.startCol
                && merged.endCol <= range.endCol
    }

    /**
     * Like hasWorkbookSheet but without the view-cell requirement. Image insertion uses it, so
     * images can be added before any cells are loaded.
     */
    fun isReady(): Boolean {
        return ::mWorkBook.isInitialized && ::currSheet.isInitialized && hasSheetView()
    }

    fun isRangeFilled(range: SelectedRange): Boolean {
        // Both bounds are inclusive. Every position must have a view cell, so a single missing
        // cell makes the whole range invalid.
        return (range.startRow..range.endRow).all { row ->
            (range.startCol..range.endCol).all { col ->
                getCell(row, col) != null
            }
        }
    }

    fun getCellAt(row: Int, col: Int): Cell? {
        // Only looks the cell up. Missing rows or cells give null and nothing is created.
        if (!::currSheet.isInitialized || row < 0 || col < 0) return null
        val sheetRow = currSheet.getRow(row) ?: return null
        return sheetRow.getCell(col)
    }

    fun getOrCreateCell(row: Int, col: Int): Cell? {
        if (!::currSheet.isInitialized || row < 0 || col < 0) return null
        // Missing POI rows and cells are created. A new cell is blanked and given the default
        // style, and the cell is always registered in rowCells, even when it already existed.
        val sheetRow = currSheet.getRow(row) ?: currSheet.createRow(row)
        val cell = sheetRow.getCell(col) ?: sheetRow.createCell(col).also {
            it.setBlank()
            it.setCellStyle(getDefaultStyleHolder().first as CellStyle?)
        }
        setCellAt(row, col, cell)
        return cell
    }

    /**
     * Keeps rowCells indexable at [row][col]. Missing row lists are appended as empty lists. A row
     * list shorter than col is padded with the sheet's cells, and gap cells are created blank with
     * the incoming cell's style. For example, a row list of size 2 and col 4 gains the sheet cells
     * at 2 and 3, then the given cell at 4. A list that is already long enough only has position
     * col replaced.
     */
    fun setCellAt(row: Int, col: Int, cell: Cell) {
        while (rowCells.size <= row) {
            rowCells.add(mutableListOf())
        }

        val sheetRow = currSheet.getRow(row) ?: currSheet.createRow(row)
        val rowList = rowCells[row]
        while (rowList.size <= col) {
            val index = rowList.size
            rowList.add(
                if (index == col) {
                    cell
                } else {
                    sheetRow.getCell(index) ?: sheetRow.createCell(index).also {
                        it.setBlank()
                        it.setCellStyle(cell.getCellStyle())
                    }
                }
            )
        }
        rowList[col] = cell
    }


    override fun getRowCount(): Int {
        // POI's last row number is zero-based, so one is added to get a count.
        return currSheet.getLastRowNum() + 1
    }

    override fun getColumnWidth(col: Int): Float {
        return try {
            // A width that cannot be read or is not positive falls back to 56.
            getColumnWidthPixels(col).takeIf { it > 0f } ?: 56f
        } catch (_: Exception) {
            56f
        }
    }

    override fun getRowHeight(row: Int): Float {
        // A row that does not exist reports 0 here, whereas getRowHeightOrDefault falls back to
        // the sheet default.
        val sheetRow = currSheet.getRow(row) ?: return 0f
        return sheetRow.heightInPoints
    }

    /**
     * Gives how far the image reaches past the left edge of its end column. For example, if the
     * columns are 56 wide and the image starts at column 0 with offset 10 and width 168, ending at
     * column 3, the result is 10 + 168 − 168 = 10. A draw width below 1 counts as 1, and the
     * result is never negative.
     */
    fun getImageWidth(image: FloatImgBean): Float {
        val startX = getColumnsOffset(image.startCol) + image.drawStartX
        val endX = getColumnsOffset(image.endCol)
        return maxOf(startX + maxOf(image.drawWidth, 1f) - endX, 0f)
    }

    /**
     * This is the vertical counterpart of getImageWidth: the part of the image's height that
     * reaches past the top of its end row.
     */
    fun getImageHeight(image: FloatImgBean): Float {
        val startY = getRowsOffset(image.startRow) + image.drawStartY
        val endY = getRowsOffset(image.endRow)
        return maxOf(startY + maxOf(image.drawHeight, 1f) - endY, 0f)
    }

    /**
     * Gives the y offset of the top of row endRow by summing the heights of rows 0 up to endRow,
     * excluding endRow. A negative endRow gives 0.
     */
    fun getRowsOffset(endRow: Int): Float {
        var sum = 0f
        for (row in 0 until maxOf(endRow, 0)) {
            sum += getRowHeightOrDefault(row)
        }
        return sum
    }

    /**
     * Gives the x offset of the left edge of column endCol, using the same exclusive summation
     * with getColumnWidth.
     */
    fun getColumnsOffset(endCol: Int): Float {
        var sum = 0f
        for (col in 0 until maxOf(endCol, 0)) {
            sum += getColumnWidth(col)
        }
        return sum
    }

    /**
     * Sums the heights of rows startRow up to endRow, excluding endRow. An end before the start
     * gives an empty loop and a sum of 0.
     */
    fun getRowHeightSum(startRow: Int, endRow: Int): Float {
        var sum = 0f
        for (row in startRow until maxOf(endRow, startRow)) {
            sum += getRowHeightOrDefault(row)
        }
        return maxOf(sum, 0f)
    }

    /**
     * Sums exactly three columns starting at startCol, but never returns less than 168. buildImage
     * uses this as the default image width.
     */
    fun getColumnWidthSpan(startCol: Int): Float {
        var sum = 0f
        for (col in startCol until (startCol + 3)) {
            sum += getColumnWidth(col)
        }
        return maxOf(sum, 168f)
    }

    /**
     * Sums the widths of columns startCol up to endCol, excluding endCol. An end at or before the
     * start gives 0.
     */
    fun getColumnWidthSum(startCol: Int, endCol: Int): Float {
        var sum = 0f
        for (col in startCol until maxOf(endCol, startCol)) {
            sum += getColumnWidth(col)
        }
        return maxOf(sum, 0f)
    }

    /**
     * Takes the row's own height, or the sheet default when the row is missing. A non-positive
     * value or any exception falls back to 14.
     */
    fun getRowHeightOrDefault(row: Int): Float {
        return try {
            val rowHeight = currSheet.getRow(row)?.heightInPoints
            val height = rowHeight ?: currSheet.defaultRowHeightInPoints
            height.takeIf { it > 0f } ?: 14f
        } catch (_: Exception) {
            14f
        }
    }

    /**
     * Returns the first row at which the running total of heights reaches height. For example,
     * rows 14 high and height 84 reach the total at the sixth row, so the result is startRow + 5.
     * The search stops after 1000 rows and then returns startRow + 1000.
     */
    fun getRowForHeight(startRow: Int, height: Float): Int {
        var accumulated = 0f
        var row = startRow
        while (row < startRow + 1000) {
            accumulated += getRowHeightOrDefault(row)
            if (accumulated >= height) return row
            row += 1
        }
        return maxOf(row, startRow + 1)
    }

    /**
     * Works like getRowForHeight but over column widths and stops after 200 columns. For example,
     * 56-wide columns and width 168 give startCol + 2.
     */
    fun getColumnForWidth(startCol: Int, width: Float): Int {
        var accumulated = 0f
        var col = startCol
        while (col < startCol + 200) {
            accumulated += getColumnWidth(col)
            if (accumulated >= width) return col
            col += 1
        }
        return maxOf(col, startCol + 1)
    }

    /**
     * Validating a merge range without extra options is the strict form: any content outside the
     * top-left cell is rejected.
     */
    override fun validateRange(selectedCellRange: SelectedRange): CellStyleInfo =
        validateMergeRange(selectedCellRange, allowOtherContent = false)

    fun validateMergeRange(
        selectedCellRange: SelectedRange,
        allowOtherContent: Boolean
    ): CellStyleInfo {
        // The checks run in order and stop at the first failure. A single cell is rejected before
        // the merge checks, an exact existing merge before a partial overlap, and other content is
        // checked last, only when it is not allowed.
        if (!hasWorkbookSheet()) return CellStyleInfo.SHEET_NOT_READY
        val normalized = normalizeRange(selectedCellRange) ?: return CellStyleInfo.INVALID_RANGE
        if (!isRangeFilled(normalized)) return CellStyleInfo.INVALID_RANGE
        if (normalized.startRow == normalized.endRow &&
            normalized.startCol == normalized.endCol
        ) {
            return CellStyleInfo.SINGLE_CELL
        }
        if (findMergedRegion(normalized) != null) return CellStyleInfo.ALREADY_MERGED
        if (overlapsMergedRegion(normalized)) return CellStyleInfo.OVERLAPS_MERGED
        if (!allowOtherContent && hasOtherContent(normalized)) return CellStyleInfo.HAS_OTHER_CONTENT
        return CellStyleInfo.SUCCESS
    }

    /**
     * Collects view cells in row-major order and leaves out any position that has no view cell.
     */
    fun getCellsInRange(range: SelectedRange): List<Cell2> {
        val cells = mutableListOf<Cell2>()
        for (row in range.startRow..range.endRow) {
            for (col in range.startCol..range.endCol) {
                getCell(row, col)?.let { cells.add(it) }
            }
        }
        return cells
    }

    /**
     * 转化公式为显示值
     **/
    open fun getFormattedCellText(cell: Cell): String? {
        // Produces the text the grid displays. It returns null for an empty string and for blank
        // or other cell types. Formula errors become FormulaError flag strings rather than
        // exceptions.
        return when (cell.getCellType()) {
            CellType.BOOLEAN -> {
                if (cell.getBooleanCellValue()) "TRUE" else "FALSE"
            }

            CellType.NUMERIC -> {
                // Date formats keep the formatter's output with the double quotes removed.
                // General-format numbers go through formatNumber, so 2.50 shows as "2.5". Any
                // other explicit format keeps the DataFormatter text.
                val formatted = mDataFormat.formatCellValue(cell)
                if (DateUtil.isCellDateFormatted(cell)) {
                    formatted.replace("\"", "")
                } else if (isGeneralFormat(cell)) {
                    formatNumber(cell.numericCellValue)
                } else {
                    formatted
                }
            }

            CellType.STRING -> {
                if (cell.getStringCellValue().isNullOrEmpty()) {
                    null
                } else {
                    cell.getStringCellValue()
                }

            }

            CellType.FORMULA -> {
                try {
                    // A fresh evaluator is created from the current workbook for each formula
                    // cell.
                    val formatted = mDataFormat.formatCellValue(cell, mCreationHelper.createFormulaEvaluator())
                    // A General-format formula with a cached numeric result that is not a date is
                    // shown through formatNumber, in the same way as a plain number.
                    if (isGeneralFormat(cell) && cell.cachedFormulaResultType == CellType.NUMERIC) {
                        if (!DateUtil.isCellDateFormatted(cell)) {
                            return formatNumber(cell.numericCellValue)
                        }
                    }
                    formatted
                } catch (e: NotImplementedFunctionException) {
                    FormulaError.NOT_SUPPORTED_FORMULA.flag + ":" + e.functionName
                } catch (ex: NotImplementedException) {
                    FormulaError.NOT_SUPPORTED_FORMULA.flag
                } catch (ex: Exception) {
                    FormulaError.ERROR_FORMULA.flag
                }

            }

            // The error code byte is shown in its numeric form.
            CellType.ERROR -> cell.getErrorCellValue().toString()
            else -> null
        }
    }


    fun findMergedRegion(normalized: SelectedRange): CellRangeBean? {
        // Only an exact four-bound match in the cached mergedRanges counts.
        return mergedRanges.firstOrNull {
            it.startRow == normalized.startRow &&
                    it.endRow == normalized.endRow &&
                    it.startCol == normalized.startCol &&
                    it.endCol == normalized.endCol
        }
    }

    fun overlapsMergedRegion(normalized: SelectedRange): Boolean {
        // True if any cached merge shares at least one cell with the range.
        return mergedRanges.any {
            rangesOverlap(
                normalized.startRow,
                normalized.endRow,
                normalized.startCol,
                normalized.endCol,
                it.startRow,
                it.endRow,
                it.startCol,
                it.endCol
            )
        }
    }

    /**
     * Every cell except the top-left is checked, because the top-left's value is the one a merge
     * keeps.
     */
    fun hasOtherContent(normalized: SelectedRange): Boolean {
        for (row in normalized.startRow..normalized.endRow) {
            for (col in normalized.startCol..normalized.endCol) {
                if (row == normalized.startRow && col == normalized.startCol) {
                    continue
                }
                if (hasCellContent(row, col)) return true
            }
        }
        return false
    }

    /**
     * The view cell's show, real and edit values are checked first. If those are all blank, the
     * POI cell's formatted and raw text are checked. A position with no POI cell counts as empty
     * once the view values are blank.
     */
    fun hasCellContent(row: Int, col: Int): Boolean {
        val viewCell = getCell(row, col)
        if (viewCell != null) {
            if (!viewCell.showValue.isNullOrBlank() ||
                !viewCell.realValue.isBlank() ||
                !viewCell.editValue.isBlank()
            ) {
                return true
            }
        }
        val cell = getCellAt(row, col) ?: return false
        val formatted = getFormattedCellText(cell)
        if (!formatted.isNullOrBlank() || !getCellText(cell).isBlank()) return true
        return false
    }

    fun findOverlappingMerges(normalized: SelectedRange): List<CellRangeBean> {
        // Keeps merges that touch the range but are not wholly inside it. These are the partial
        // overlaps that block unmerging.
        return mergedRanges.filter {
            rangesOverlap(
                normalized.startRow,
                normalized.endRow,
                normalized.startCol,
                normalized.endCol,
                it.startRow,
                it.endRow,
                it.startCol,
                it.endCol
            ) && !isRangeContained(normalized, it)
        }
    }

    fun findMergedRegionsInRange(normalized: SelectedRange): List<CellRangeBean> {
        return mergedRanges.filter { isRangeContained(normalized, it) }
    }

    /**
     * Both ranges use inclusive bounds, so touching at one row or column counts as overlap. For
     * example, rows 0..2 and rows 2..4 overlap at row 2.
     */
    fun rangesOverlap(
        startRowA: Int,
        endRowA: Int,
        startColA: Int,
        endColA: Int,
        startRowB: Int,
        endRowB: Int,
        startColB: Int,
        endColB: Int
    ): Boolean {
        return startRowA <= endRowB && endRowA >= startRowB &&
                startColA <= endColB && endColA >= startColB
    }


    open fun setCellFormula(cell: Cell, format: String): Cell {
        // The formula is passed to POI as given; updateCell strips the leading '=' before calling
        // this.
        cell.setCellFormula(format)
        return cell
    }

    open fun setNumericValue(rawCell: Cell, cell: Cell2, v: BigDecimal): Cell {
        // The value is stored as a double, so digits beyond double precision are lost.
        rawCell.setCellValue(v.toDouble())
        return rawCell
    }

    open fun setDateValue(rawCell: Cell, cell: Cell2, v: Date): Cell {
        rawCell.setCellValue(v)
        return rawCell
    }

    open fun setStringValue(rawCell: Cell, cell: Cell2, v: String): Cell {
        rawCell.setCellValue(v)
        return rawCell
    }


    /**
     * Writes the input to the POI cell according to formatHolder and changes the cell's data
     * format when that changed. It then refreshes the view cell's shown, real and edit values from
     * the POI cell. A before/after snapshot pair is recorded only when recording is possible and
     * the content actually changed. A null formatHolder skips the writing and only refreshes the
     * view from the POI cell.
     */
    override fun updateCell(cell: Cell2, v: String, formatHolder: Pair<FormulaType, String?>?): Cell2 {
        // If the view cell has no POI counterpart, it is returned untouched and nothing is
        // recorded.
        val rawCell = findCellFor(cell) as Cell? ?: return cell

        // The snapshot is taken only when the undo manager exists and can record, so no snapshot
        // work is done otherwise.
        val beforeSnapshot = if (undoManager?.canRecord() == true) {
            CellSnapshot.fromCell(cell)
        } else {
            null
        }

        if (formatHolder != null) {
            var format: FormulaType = formatHolder.first
            var dataFormat = formatHolder.second

            when (format) {
                FormulaType.NUMBER -> {
                    try {
                        // A value that does not parse as a BigDecimal leaves the raw cell as it
                        // was, and the method still goes on to update the format.
                        setNumericValue(rawCell, cell, BigDecimal(v))
                    } catch (e: Exception) {
                        "设置数字格式失败: ${e.message}"
                    }
                }

                FormulaType.DATE -> {
                    try {
                        // Date format
                        setDateValue(rawCell, cell, dateFormat.parse(v)!!)
                    } catch (e: Exception) {
                        "设置日期格式失败: ${e.message}"
                    }
                }

                FormulaType.TEXT, FormulaType.BOOLEAN, FormulaType.LINK -> {
                    try {
                        setStringValue(rawCell, cell, v)
                    } catch (e: Exception) {
                        "设置文本格式失败: ${e.message}"
                    }
                }

                FormulaType.FORMULA -> {
                    // Only input that starts with '=' is a formula. replaceFirst removes that
                    // leading '=', so "=A1+B1" is stored as "A1+B1".
                    if (v.startsWith("=")) {
                        try {
                            setCellFormula(rawCell, v.replaceFirst("=", ""))
                        } catch (e: FormulaParseException) {
                            "设置公式格式解析错误: ${e.message}"
                        } catch (e: Exception) {
                            "设置公式格式未知失败: ${e.message}"
                        }
                    } else {
                        // Input without '=' is stored as a string, and the format is switched to
                        // TEXT with the default "General" format string, so the view stops
                        // treating it as a formula.
                        try {
                            setStringValue(rawCell, cell, v)
                        } catch (e: Exception) {
                        }
                        // Not a formula: store as text
                        format = FormulaType.TEXT
                        dataFormat = defaultCellDataFormatStr
                    }
                }

                else -> {
                }
            }
            // update view value format
            if (cell.valueFormat != format || cell.valueFormatStr != dataFormat) {
                // Formula cells keep no format string in the view model.
                if (format == FormulaType.FORMULA) {
                    cell.valueFormat = format
                    cell.valueFormatStr = null
                } else {
                    // 旧的是公式，就要清除
                    if (cell.valueFormat == FormulaType.FORMULA) {
                        rawCell.removeFormula()
                    }

                    // update cell data format
                    if (dataFormat != null) {
                        // getFormat returns the workbook's index for this format string and
                        // registers the string if it is new. The index is written into a copy of
                        // the cell's style, so other cells sharing the old style keep their format.
                        val formatWrapper: DataFormat = mWorkBook.createDataFormat()
                        val format2: Short = formatWrapper.getFormat(dataFormat)
                        val newStyle: CellStyle = mWorkBook.createCellStyle()
                        newStyle.cloneStyleFrom(rawCell.getCellStyle())
                        newStyle.setDataFormat(format2)
                        rawCell.setCellStyle(newStyle)
                    }

                    // update view cell format info
                    cell.valueFormat = format
                    cell.valueFormatStr = dataFormat
                }
            }
        }

        // update view cell value
        applyShowValue(cell, getFormattedCellText(rawCell))
        applyVAlignValue(cell, getVerticalAlignment2(rawCell))
        cell.realValue = getCellText(rawCell)
        cell.editValue = cell.realValue

        val afterSnapshot = if (beforeSnapshot != null) {
            CellSnapshot.fromCell(cell)
        } else {
            null
        }

        // No record is made when the content did not change, so a repeated edit with the same
        // value leaves the undo history alone.
        if (beforeSnapshot != null && afterSnapshot != null && !beforeSnapshot.hasSameContent(afterSnapshot)) {
            undoManager?.record(CellChangeCommand(this, beforeSnapshot, afterSnapshot))
        }
        return cell
    }


    /**
     * Reuses the cell's current format and format string, so a plain value change keeps its type.
     * A FORMULA cell given text without '=' still becomes TEXT.
     */
    override fun setCellValue(
        cell: Cell2,
        v: String
    ): Cell2 {
        return updateCell(
            cell,
            v,
            Pair(cell.valueFormat, cell.valueFormatStr)
        )
    }

    /**
     * Gives the raw, editable text, unlike getFormattedCellText. Formulas come back with a leading
     * '=', numbers go through getDateOrNumberText, and blank cells give "".
     */
    open fun getCellText(cell: Cell): String {
        return when (cell.getCellType()) {
            CellType.BOOLEAN -> {
                cell.getBooleanCellValue().toString()
            }

            CellType.NUMERIC -> {
                return getDateOrNumberText(cell)
            }

            CellType.FORMULA -> {
                "=" + cell.getCellFormula()
            }

            CellType.STRING -> cell.getStringCellValue()
            CellType.BLANK -> ""
            CellType.ERROR -> cell.getErrorCellValue()
                .toString()

            else -> "未知类型"
        }
    }

    abstract fun getCellFont(cell: Cell): Font

    open fun isBold(cell: Cell): Boolean {
        return getCellFont(cell).bold
    }

    open fun getFontSize(cell: Cell): Int {
        val font = getCellFont(cell)
        // A font height of zero or less is reported as size 12.
        return if (font.fontHeightInPoints <= 0) 12 else font.fontHeightInPoints.toInt()
    }

    open fun isItalic(cell: Cell): Boolean {
        return getCellFont(cell).italic
    }

    open fun isStrikeout(cell: Cell): Boolean {
        return getCellFont(cell).strikeout
    }

    open fun isUnderlined(cell: Cell): Boolean {
        // Any underline style other than none counts as underlined.
        return getCellFont(cell).underline != Font.U_NONE
    }

    open fun isWrapText(cell: Cell): Boolean {
        return cell.getCellStyle().wrapText
    }

    /**
     * An explicit left, center or right alignment wins. Anything else, including the General
     * alignment, falls back to a type-based default: numbers right, booleans and formulas
     * centered, and everything else left.
     */
    open fun getHorizontalAlignment(cell: Cell): CellFormat {
        when (cell.getCellStyle().getAlignment()) {
            HorizontalAlignment.LEFT -> return CellFormat.LEFT
            HorizontalAlignment.CENTER -> return CellFormat.CENTER
            HorizontalAlignment.RIGHT -> return CellFormat.RIGHT
            else -> {}
        }
        when (cell.getCellType()) {
            CellType.BOOLEAN -> return CellFormat.CENTER
            CellType.NUMERIC -> return CellFormat.RIGHT
            CellType.STRING -> return CellFormat.LEFT
            CellType.FORMULA -> return CellFormat.CENTER
            CellType.BLANK -> return CellFormat.LEFT
            CellType.ERROR -> return CellFormat.LEFT
            else -> return CellFormat.LEFT
        }
    }

    /**
     * A bottom alignment that is only the style's default is shown as middle; only an explicitly
     * set bottom stays bottom. Alignments not listed also fall back to middle.
     */
    open fun getVerticalAlignment2(cell: Cell): CellTemplate {
        when (cell.getCellStyle().getVerticalAlignment()) {
            VerticalAlignment.TOP -> return CellTemplate.TOP
            VerticalAlignment.CENTER -> return CellTemplate.MIDDLE
            VerticalAlignment.BOTTOM -> if (cell.getCellStyle().isDefaultVerticalAlignment) {
                return CellTemplate.MIDDLE
            } else {
                return CellTemplate.BOTTOM
            }

            VerticalAlignment.JUSTIFY -> return CellTemplate.JUSTIFY
            VerticalAlignment.DISTRIBUTED -> return CellTemplate.DISTRIBUTED
            else -> {}
        }

        return CellTemplate.MIDDLE
    }

    /**
     * Removes every merged region that lies inside the range, once checkUnmergeRange has returned
     * SUCCESS. The removed ranges are kept so the step can be undone, and a RangeCommand is
     * recorded. If any removal fails, the regions already removed are merged again and FAILED is
     * returned.
     */
    override fun splitMergedCells(selectedCellRange: SelectedRange): CellFill {
        val range = normalizeRange(selectedCellRange) ?: return CellFill.INVALID_RANGE
        val status = checkUnmergeRange(range)
        if (status != CellFill.SUCCESS) {
            return status
        }

        val mergedRanges = findMergedRegionsInRange(range)
        // The cached merges are converted back into SelectedRange values marked as merge cells.
        // These are exactly what unmergeRange needs to match, and what the undo command receives.
        val removedRanges = mergedRanges.map { SelectedRange(it.startRow, it.endRow, it.startCol, it.endCol, isMergeCell = true) }
        if (removedRanges.isEmpty()) {
            return CellFill.NOT_MERGED
        }

        val unmerged = mutableListOf<SelectedRange>()
        return try {
            for (mergedRange in removedRanges) {
                if (!unmergeRange(mergedRange)) {
                    throw IllegalStateException("Missing merged region: $mergedRange")
                }
                unmerged.add(mergedRange)
            }
            refreshMergedRegions()
            if (undoManager?.canRecord() == true) {
                undoManager?.record(RangeCommand(this, removedRanges))
            }
            CellFill.SUCCESS
        } catch (e: Exception) {
            e.printStackTrace()
            // The rollback uses mergeRanges with only the ranges that were actually removed before
            // the failure.
            mergeRanges(unmerged)
            refreshMergedRegions()
            CellFill.FAILED
        }
    }

    /**
     * Validates the range, adds the POI merged region, and clears every cell except the top-left
     * in both the POI and view models. It then centers the top-left cell and records before/after
     * snapshots of all cells in the range. On failure the region is removed if it was added, and
     * the snapshots are replayed to restore the cells.
     */
    override fun mergeRange(selectedCellRange: SelectedRange, allowOtherContent: Boolean): CellStyleInfo {
        val range = normalizeRange(selectedCellRange) ?: return CellStyleInfo.INVALID_RANGE
        val status = validateMergeRange(range, allowOtherContent)
        if (status != CellStyleInfo.SUCCESS) {
            return status
        }

        val cells = getCellsInRange(range)
        if (cells.isEmpty()) {
            return CellStyleInfo.INVALID_RANGE
        }

        // The before-snapshots are taken ahead of any change, because they serve both the undo
        // record and the rollback in the catch.
        val undoBefore = cells.map { CellSnapshot.fromCell(it) }
        var mergeAdded = false
        return try {
            currSheet.addMergedRegion(
                CellRangeAddress(
                    range.startRow,
                    range.endRow,
                    range.startCol,
                    range.endCol
                )
            )
            mergeAdded = true

            for (row in range.startRow..range.endRow) {
                for (col in range.startCol..range.endCol) {
                    val viewCell = getCell(row, col)
                        ?: throw IllegalStateException("Missing view cell: $row,$col")
                    // A POI cell is fetched or created and registered for every position, the
                    // top-left included, before the top-left is skipped, so every position has a
                    // registered cell afterwards.
                    val rawCell = getOrCreateCell(row, col)
                        ?: throw IllegalStateException("Missing raw cell: $row,$col")
                    if (row == range.startRow && col == range.startCol) {
                        continue
                    }
                    clearCellContent(rawCell)
                    clearViewCell(viewCell)
                }
            }

            val top = getCell(range.startRow, range.startCol)
                ?: throw IllegalStateException("Missing merge top left cell")
            // The surviving top-left cell is centered both horizontally and vertically.
            applyHAlign(top, CellFormat.CENTER)
            applyVAlign(top, CellTemplate.MIDDLE)

            refreshMergedRegions()
            val undoAfter = cells.map { CellSnapshot.fromCell(it) }
            if (undoManager?.canRecord() == true) {
                undoManager?.record(RangeSnapshotCommand(this, range.copy(isMergeCell = true), undoBefore, undoAfter))
            }
            CellStyleInfo.SUCCESS
        } catch (e: Exception) {
            e.printStackTrace()
            if (mergeAdded) {
                unmergeRange(range)
            }
            // applyOrRunAll replays the before-snapshots, which restores the cleared cells without
            // adding to the undo history.
            applyOrRunAll(undoBefore)
            refreshMergedRegions()
            CellStyleInfo.FAILED
        }
    }

    override fun clearCellContent(cell: Cell) {
        // The formula is removed before blanking, so the cell does not keep a formula once it is
        // set blank.
        if (cell.getCellType() == CellType.FORMULA) {
            cell.removeFormula()
        }
        cell.setBlank()
    }

    /**
     * Restores each snapshot by running the redo of a CellChangeCommand whose before and after are
     * the same snapshot. With an undo manager, this runs inside runWithoutRecording, so the
     * restore adds nothing to the history.
     */
    fun applyOrRunAll(
        snapshots: List<CellSnapshot>
    ) {
        val action = {
            for (snapshot in snapshots) {
                CellChangeCommand(this, snapshot, snapshot).redo()
            }
        }
        val manager = undoManager
        if (manager != null) {
            manager.runWithoutRecording(action)
            return
        }
        action()
    }

    /**
     * Classifies a cell into the view's format type and an optional detail string. For numbers the
     * detail is the data format string, for links it is the hyperlink address, and for formulas it
     * is the formula text.
     */
    open fun getCellStyleInfo(cell: Cell): Pair<FormulaType, String?> {
        when (cell.getCellType()) {
            CellType.BOOLEAN -> {
                return Pair(FormulaType.BOOLEAN, null)
            }

            CellType.NUMERIC -> {
                val dataFormatStr = cell.getCellStyle().getDataFormatString()
                if (DateUtil.isCellDateFormatted(cell)) {
                    return Pair(FormulaType.DATE, dataFormatStr) // 日期类型
                } else {
                    return Pair(FormulaType.NUMBER, dataFormatStr) // 普通数字类型
                }
            }

            CellType.STRING -> {
                val sheet: Sheet = currSheet
                // A string cell counts as a link only when the current sheet has a hyperlink at
                // that cell's address.
                val hyperlink: Hyperlink? = sheet.getHyperlink(cell.getAddress())
                if (hyperlink != null) {
                    return Pair(FormulaType.LINK, hyperlink.getAddress()) // 超链接类型
                } else {
                    return Pair(FormulaType.TEXT, null)
                }
            }

            CellType.FORMULA -> {
                val formula = cell.getCellFormula()
                return Pair(FormulaType.FORMULA, formula) // 公式类型
            }

            CellType.BLANK -> {
                return Pair(FormulaType.BLANK, null)
            }

            CellType.ERROR -> {
                return Pair(FormulaType.ERROR, null)
            }

            else -> {
                return Pair(FormulaType.UNKNOWN, null)
            }
        }
    }

    /**
     * Called on the IO dispatcher by loadSheetData, so implementations should not touch views.
     */
    abstract suspend fun loadSheetAsync(workbook: Workbook, sheetIndex: Int): List<List<Cell2>>

    /**
     * Runs on the main dispatcher. The column count is reset first, the heavy sheet read happens
     * on IO, and the rows are stored and the listener called back on main. The coroutine is
     * launched in GlobalScope, so it is not cancelled with any screen.
     */
    override fun loadSheetData(sheetIndex: Int, listener: CellsCallback) {

        GlobalScope.launch(Dispatchers.Main) {
            resetColumnCount()
            val cellRows = withContext(Dispatchers.IO) {
                loadSheetAsync(mWorkBook, sheetIndex)
            }
            setCellRows(cellRows)

            listener.onCells(rowCells, viewCells, mergedRanges)
        }
    }

    /**
     * Context, load mode and source are stored synchronously before the coroutine starts. The
     * stream is opened, read and closed on IO by use. If reading fails, the error is printed and
     * the listener is never called.
     */
    override fun loadWorkbook(context: Context, source: String, loadMode: LoadFileMode, listener: RowCallback<out Workbook>) {
        attachContext(context)
        setLoadMode(loadMode)
        setSource(source)

        GlobalScope.launch(Dispatchers.Main) {
            val workbook = try {
                withContext(Dispatchers.IO) {
                    openSourceStream(context).use { readWorkbook(it) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@launch
            }
            mWorkBook = workbook

            val sheetNames = ArrayList<String>()

            for (i in 0 until mWorkBook.getNumberOfSheets()) {
                val sheetName = mWorkBook.getSheetAt(i).sheetName
                sheetNames.add(sheetName)
            }

            // The listener is cast to RowCallback<Workbook> so it can receive the loaded workbook
            // along with its sheet names in index order.
            @Suppress("UNCHECKED_CAST")
            (listener as RowCallback<Workbook>).onRow(mWorkBook, sheetNames)
        }
    }

    /**
     * Date-formatted cells are rendered with the inherited dateFormat; all other numeric cells go
     * through formatNumber.
     */
    fun getDateOrNumberText(cell: Cell): String {
        return if (DateUtil.isCellDateFormatted(cell)) dateFormat.format(cell.dateCellValue)
        else formatNumber(cell.numericCellValue)
    }

    fun isValidSheetIndex(index: Int): Boolean {
        return ::mWorkBook.isInitialized && index >= 0 && index < mWorkBook.getNumberOfSheets()
    }

    /**
     * A name must be 1 to 31 characters and contain none of : \ / ? * [ ]. It must also differ,
     * ignoring case, from every other sheet's name. The sheet at index itself is excluded, so
     * renaming a sheet to a different case of its own name passes.
     */
    fun isValidSheetName(index: Int, name: String): Boolean {
        if (name.isEmpty() || name.length > 31) return false
        val invalid = charArrayOf(':', '\\', '/', '?', '*', '[', ']')
        if (name.any { it in invalid }) return false
        for (i in 0 until mWorkBook.getNumberOfSheets()) {
            if (i != index && mWorkBook.getSheetName(i).equals(name, ignoreCase = true)) {
                return false
            }
        }
        return true
    }

    /**
     * An undo entry for one inserted image. Redo adds the image again from the stored bytes and
     * size, and undo removes the image at shapeIndex. The index is mutable because a re-added
     * image gets a new position in the list.
     */
    inner class ImageCommand(
        private val startRow: Int,
        private val startCol: Int,
        private val imageBytes: ByteArray,
        private val mimeType: String,
        private val imageWidth: Int,
        private val imageHeight: Int,
        private var shapeIndex: Int
    ) : UndoCommand {
        override fun redo() {
            if (addImage(startRow, startCol, imageBytes, mimeType, imageWidth, imageHeight)) {
                // After a successful re-add, the index is taken from the last image in the list,
                // which is the one addImage just appended.
                shapeIndex = images.lastOrNull()?.shapeIndex ?: shapeIndex
            }
        }

        override fun undo() {
            removeImage(shapeIndex)
        }
    }

    override fun getFreezePane(): Pair<Int, Int> {
        // Gives (0, 0) when there is no sheet, no pane information, or the split is not a freeze.
        if (!::currSheet.isInitialized) return Pair(0, 0)
        val paneInfo: PaneInformation = currSheet.getPaneInformation() ?: return Pair(0, 0)
        if (!paneInfo.isFreezePane()) return Pair(0, 0)
        return Pair(
            paneInfo.getVerticalSplitPosition().toInt(),
            paneInfo.getHorizontalSplitPosition().toInt()
        )
    }

    override fun getWorkbook(): Workbook? {
        return if (::mWorkBook.isInitialized) {
            mWorkBook
        } else {
            null
        }
    }

    override fun getSheet(): Sheet? {
        return if (::currSheet.isInitialized) {
            currSheet
        } else {
            null
        }
    }

    /**
     * Negative rows are ignored. The POI row is created if needed, and every loaded view cell in
     * that row gets the same height.
     */
    override fun setRowHeight(row: Int, height: Float) {
        if (row < 0) return
        (currSheet.getRow(row) ?: currSheet.createRow(row)).setHeightInPoints(height)
        viewCells.getOrNull(row)?.forEach { it.rowHeight = height }
    }

    override fun setColumnWidthPixels(
        cell: Any,
        px: Float
    ) {
        setColumnWidth(cell as Cell, px)
    }

    // The inverse of setColumnWidth, which stores the width divided by the coefficient.
    override fun getColumnWidthPixels(col: Int): Float {
        return (currSheet.getColumnWidthInPixels(col) * columnWidthCoefficient).toFloat()
    }

    // --- 工作表结构操作 Sheet Structure Operations ---
    override fun getSheetNames(): List<String> {
        // Without a workbook, the result is an empty list rather than an error.
        val sheetNames = mutableListOf<String>()
        if (::mWorkBook.isInitialized) {
            for (i in 0 until mWorkBook.getNumberOfSheets()) {
                sheetNames.add(mWorkBook.getSheetName(i))
            }
        }
        return sheetNames
    }

    override fun moveSheet(
        fromIndex: Int,
        toIndex: Int
    ): Boolean {
        // Both indices must be valid sheet indices. A move onto the same index returns true
        // without changing anything.
        if (!isValidSheetIndex(fromIndex) || !isValidSheetIndex(toIndex)) return false
        if (fromIndex == toIndex) return true
        return try {
            val sheetName = mWorkBook.getSheetName(fromIndex)
            // The sheet is moved by name using POI's setSheetOrder.
            mWorkBook.setSheetOrder(sheetName, toIndex)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    // --- 合并与样式相关 Merge & Style Operations ---
    override fun getMergeStatus(selectedCellRange: SelectedRange): CellFill {
        // This is the same check that gates unmerging.
        return checkUnmergeRange(selectedCellRange)
    }

    /**
     * Removes a merge only when the normalized range matches it exactly. The cache is refreshed
     * only when something was removed.
     */
    override fun unmergeCells(selectedCellRange: SelectedRange): Boolean {
        if (!hasWorkbookSheet()) return false
        val range = normalizeRange(selectedCellRange) ?: return false
        val removed = unmergeRange(range)
        if (removed) {
            refreshMergedRegions()
        }
        return removed
    }

    override fun freezePane(row: Int, col: Int) {
        if (!::currSheet.isInitialized) return
        // POI takes the column split first, so the arguments are swapped. Negative values are
        // clamped to 0, and a (0, 0) freeze is passed on as it is.
        currSheet.createFreezePane(maxOf(col, 0), maxOf(row, 0))
    }

    override fun setCellWrap(
        cell: Any,
        warp: Boolean
    ): Any {
        // The untyped view-side API is cast to POI Cell for each of these one-line bridges.
        return setWrapText(cell as Cell, warp)
    }

    override fun resetCell(cell: Any): Any {
        return resetCell(cell as Cell)
    }

    override fun clearCell(cell: Any): Any {
        return setEmptyValue(cell as Cell)
    }

    override fun clearCellObject(cell: Any): Any {
        return resetCellStyle(cell as Cell)
    }

    /**
     * 删除工作表
     *
     * @param sheetIndex 要删除的工作表索引
     * @return 是否删除成功，如果索引无效或不能删除最后一个工作表则返回 false
     */
    override fun removeSheet(sheetIndex: Int): Boolean {
        // The index is validated before the last-sheet rule, so an invalid index also returns
        // false without any POI call.
        if (!isValidSheetIndex(sheetIndex)) return false

        // 至少需要保留一个工作表
        if (mWorkBook.getNumberOfSheets() <= 1) return false

        return try {
            mWorkBook.removeSheetAt(sheetIndex)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 重命名工作表
     *
     * @param sheetIndex 要重命名的工作表索引
     * @param newName 新工作表名称
     * @return 是否重命名成功，如果索引无效、名称无效或名称已存在则返回 false
     */
    override fun renameSheet(sheetIndex: Int, newName: String): Boolean {
        if (!isValidSheetIndex(sheetIndex)) return false

        // The name is trimmed first, so surrounding spaces are neither validated nor stored.
        val candidateName = newName.trim()
        if (!isValidSheetName(sheetIndex, candidateName)) return false

        return try {
            // 如果名称相同，无需操作，直接返回 true
            if (!mWorkBook.getSheetName(sheetIndex).equals(candidateName, ignoreCase = false)) {
                mWorkBook.setSheetName(sheetIndex, candidateName)
            }
            true
        } catch (e: IllegalArgumentException) {
            // 工作表名称无效（可能已存在同名工作表）
            e.printStackTrace()
            false
        } catch (e: Exception) {
            // 其他异常
            e.printStackTrace()
            false
        }
    }

    /**
     * 插入列
     *
     * @param col 插入位置的列索引（从0开始）
     * @param count 要插入的列数
     * @return 是否插入成功
     */
    override fun insertColumns(col: Int, count: Int): Boolean {
        return try {
            insertColumnsAt(col, count)
            rowCells.forEachIndexed { r, cells ->
                currSheet.getRow(r).let { sr -> cells.addAll(col, List(count) { sr.getCell(col + it) ?: sr.createCell(col + it) }) } }
            sheetView.grid.insertColumns(col, count)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 插入行
     *
     * @param row 插入位置的行索引（从0开始）
     * @param count 要插入的行数
     * @return 是否插入成功
     */
    override fun insertRows(row: Int, count: Int): Boolean {
        // The POI rows are shifted and filled first. Then the new rows' cells, sized to the
        // current column count, are inserted into rowCells at row. The value of
        // sheetView.grid.insertRows is what the try returns.
        return try {
            insertRowsAt(currSheet, row, count)
            // The new rows' sheet cells (created where the row above had none) join rowCells too.
            val cols = getMaxColumnIndex() + 1
            rowCells.addAll(row, (row until row + count).map { r ->
                currSheet.getRow(r).let { sr -> MutableList(cols) { c -> sr.getCell(c) ?: sr.createCell(c) } } })
            sheetView.grid.insertRows(row, count)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 删除行
     *
     * @param row 行索引
     */
    override fun removeRow(row: Int): Boolean {
        // The sheet row is deleted first. The same index is then removed from rowCells and the
        // grid, so that the three stay aligned.
        return try {
            (RowUtils.deleteRowAndShift(currSheet.getRow(row)))
            rowCells.removeAt(row)
            sheetView.grid.removeRow(row)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 删除列
     *
     * @param col 列索引
     */
    override fun removeCol(col: Int): Boolean {
        // The POI column is removed and the later columns shifted first. Then that column index is
        // removed from every row list and from the grid.
        return try {
            removeColumnData(col)
            for (r in rowCells) {
                r.removeAt(col)
            }
            sheetView.grid.removeColumn(col)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 删除图片
     */
    fun removeImageById(shapeIndex: Int): Boolean {
        val removed = images.removeAll { it.shapeIndex == shapeIndex }
        if (!removed) return false
        updateViewCellIndexes()
        syncSheetView()

        return true
    }

    /**
     * 更新图片
     *
     * @param image 图片
     */
    fun updateImage(image: FloatImgBean): Boolean {
        // The image is replaced in place, matched by shapeIndex. An unknown index returns false
        // and changes nothing.
        val index = images.indexOfFirst { it.shapeIndex == image.shapeIndex }
        if (index == -1) return false
        images[index] = image
        updateViewCellIndexes()
        syncSheetView()
        return true
    }

    /**
     * 添加图片
     *
     * @param row 行索引
     * @param col 列索引
     * @param imageBytes 图片字节数组
     * @param mimeType 图片类型
     * @param widthPx 图片宽度（像素）
     * @param heightPx 图片高度（像素）
     */
    override fun addImage(
        row: Int,
        col: Int,
        imageBytes: ByteArray,
        mimeType: String,
        widthPx: Int,
        heightPx: Int
    ): Boolean {
        if (!isReady() || row < 0 || col < 0 || imageBytes.isEmpty()) return false
        return try {
            val image = buildImage(row, col, imageBytes, mimeType, widthPx, heightPx)

            val imageType = getImageType(image.mimeType)
            val imagePicture = mWorkBook.addPicture(image.data, imageType)
            // The sheet's existing drawing is reused when there is one; otherwise a new one is
            // created.
            val drawing = currSheet.getDrawingPatriarch() ?: currSheet.createDrawingPatriarch()
            val anchor: ClientAnchor = mCreationHelper.createClientAnchor()
            // MOVE_DONT_RESIZE keeps the picture's size when the cells under it are resized.
            anchor.setAnchorType(ClientAnchor.AnchorType.MOVE_DONT_RESIZE)

            anchor.setRow1(image.startRow)
            anchor.setCol1(image.startCol)
            anchor.setRow2(image.endRow)
            anchor.setCol2(image.endCol)

            // The subclass sets the format-specific offsets inside the start and end cells.
            configureAnchor(anchor, image)

            drawing.createPicture(anchor, imagePicture)
            image.shapeIndex = images.size
            images.add(image)
            syncSheetView()

            if (undoManager?.canRecord() == true) {
                undoManager?.record(
                    ImageCommand(
                        startRow = row,
                        startCol = col,
                        imageBytes = image.data.copyOf(),
                        mimeType = image.mimeType,
                        imageWidth = widthPx,
                        imageHeight = heightPx,
                        shapeIndex = image.shapeIndex
                    )
                )
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    abstract fun configureAnchor(anchor: ClientAnchor, image: FloatImgBean)

    /**
     * Makes each image's shapeIndex equal to its position in the list. Removal and update both
     * depend on this after the list changes.
     */
    fun updateViewCellIndexes() {
        images.forEachIndexed { index, img ->
            img.shapeIndex = index
        }
    }

    /**
     * The grid is updated and redrawn only when a view exists, so this is harmless to call before
     * the view is attached.
     */
    fun syncSheetView() {
        if (hasSheetView()) {
            sheetView.grid.setImages(images)
            sheetView.grid.invalidate()
        }
    }

    /**
     * The image is fitted to the width of three columns, or at least 168. Its height keeps the
     * aspect ratio but is never less than the start row's height. For example, a 200×100 image
     * over 56-wide columns gets width 168 and height 100·168/200 = 84. With 14-high rows, that
     * gives endCol = startCol + 2 and endRow = startRow + 5. Sizes below 1 are raised to 1 so the
     * division is safe.
     */
    fun buildImage(
        startRow: Int,
        startCol: Int,
        bytes: ByteArray,
        mimeType: String,
        imageWidthPx: Int,
        imageHeightPx: Int
    ): FloatImgBean {
        val safeWidth = imageWidthPx.coerceAtLeast(1)
        val safeHeight = imageHeightPx.coerceAtLeast(1)
        val anchorWidth = getColumnWidthSpan(startCol)
        val anchorHeight = maxOf(
            safeHeight * anchorWidth / safeWidth,
            getRowHeightOrDefault(startRow)
        )
        val endCol = getColumnForWidth(startCol, anchorWidth)
        val endRow = getRowForHeight(startRow, anchorHeight)

        return FloatImgBean(
            data = bytes,
            mimeType = getMimeType(mimeType),
            startRow = startRow,
            startCol = startCol,
            endRow = endRow,
            endCol = endCol,
            drawWidth = anchorWidth,
            drawHeight = anchorHeight
        )
    }

    /**
     * 获取图片类型
     *
     * @param type 图片类型或扩展名
     */
    fun getImageType(type: String): Int {
        // Anything whose lowercase form contains "png" is treated as PNG; every other type is
        // treated as JPEG.
        val lower = type.lowercase(Locale.ROOT)
        return if (lower.contains("png")) {
            Workbook.PICTURE_TYPE_PNG
        } else {
            Workbook.PICTURE_TYPE_JPEG
        }
    }

    /**
     * 获取图片 MIME 类型
     *
     * @param type 图片类型或扩展名
     */
    fun getMimeType(type: String): String {
        // Uses the same rule as getImageType, so the stored MIME type always agrees with the
        // picture type.
        val lower = type.lowercase(Locale.ROOT)
        return if (lower.contains("png")) {
            "image/png"
        } else {
            "image/jpeg"
        }
    }

    /**
     * 创建图片模型
     *
     * @param startRow 开始行
     * @param startCol 开始列
     * @param endRow 结束行
     * @param endCol 结束列
     * @param imageBytes 图片字节数组
     * @param mimeType 图片类型
     * @param shapeIndex 图 Shape 索引
     * @param drawStartX 绘制开始 X 坐标
     * @param drawStartY 绘制开始 Y 坐标
     * @param drawEndX 绘制结束 X 坐标
     * @param drawEndY 绘制结束 Y 坐标
     */
    fun createImageModel(
        startRow: Int,
        startCol: Int,
        endRow: Int,
        endCol: Int,
        imageBytes: ByteArray,
        mimeType: String,
        shapeIndex: Int,
        drawStartX: Float,
        drawStartY: Float,
        drawEndX: Float,
        drawEndY: Float
    ): FloatImgBean {
        val normalizedStartRow = maxOf(startRow, 0)
        val normalizedStartCol = maxOf(startCol, 0)
        val normalizedEndRow = maxOf(endRow, normalizedStartRow)
        val normalizedEndCol = maxOf(endCol, normalizedStartCol)
        val normalizedDrawX = maxOf(drawStartX, 0f)
        val normalizedDrawY = maxOf(drawStartY, 0f)
        val normalizedRightInset = maxOf(drawEndX, 0f)
        val normalizedBottomInset = maxOf(drawEndY, 0f)
        val totalWidth =
            getColumnWidthSum(normalizedStartCol, normalizedEndCol) - normalizedDrawX + normalizedRightInset
        val totalHeight =
            getRowHeightSum(normalizedStartRow, normalizedEndRow) - normalizedDrawY + normalizedBottomInset
        return FloatImgBean(
            drawStartX = normalizedDrawX,
            drawStartY = normalizedDrawY,
            data = imageBytes,
            mimeType = getMimeType(mimeType),
            startRow = normalizedStartRow,
            startCol = normalizedStartCol,
            endRow = normalizedEndRow,
            endCol = normalizedEndCol,
            drawWidth = maxOf(totalWidth, 1f),
            drawHeight = maxOf(totalHeight, 1f),
            shapeIndex = shapeIndex
        )
    }

    /**
     * 在指定列前插入空列。
     */
    fun insertColumnsAt(
        col: Int,
        count: Int
    ) {
        // A count of zero or less does nothing.
        if (count <= 0) return

        // Columns from col to the last used column are shifted right by count.
        val maxCol: Int = getMaxColumnIndex()
        // Nothing to shift when inserting after the last column (POI rejects that range).
        if (col <= maxCol) currSheet.shiftColumns(col, maxCol, count)

        // Each existing row gets new cells at positions col up to col + count, excluding the end.
        // Each new cell has an empty value and the style of the cell now at col + count, which is
        // the column that used to be at col. Positions at or past the row's last cell number are
        // not filled.
        for (rowIdx in 0 until getRowCount()) {
            val row: Row = currSheet.getRow(rowIdx) ?: continue
            for (colIdx in 0 until row.getLastCellNum()) {
                if (colIdx >= col && colIdx < col + count) {
                    val newCell = row.createCell(colIdx)
                    newCell.setCellValue("")
                    newCell.setCellStyle(row.getCell(col + count)?.getCellStyle())
                }
            }
        }
    }

    /**
     * 在指定行前插入空行。
     */
    fun insertRowsAt(
        sheet: Sheet,
        row: Int,
        count: Int
    ) {
        // A count of zero or less does nothing.
        if (count <= 0) return

        // The row at the insertion point is fetched or created before the shift, and the new rows
        // copy their cell styles from it.
        val baseRow: Row = RowUtils.getOrCreateRow(sheet, row)
        // Rows from row to the last row move down by count. Row heights move with them, and the
        // last flag is passed as false.
        sheet.shiftRows(
            row,
            sheet.getLastRowNum(),
            count,
            true,
            false
        )

        // Each new row gets the sheet's default height, plus one cell per cell position in the
        // base row, styled like the matching base cell.
        for (rowIdx in row until row + count) {
            val newRow: Row = sheet.createRow(rowIdx)
            newRow.setHeightInPoints(sheet.getDefaultRowHeightInPoints())
            for (colIdx in 0 until baseRow.getLastCellNum()) {
                newRow.createCell(colIdx).cellStyle = baseRow.getCell(colIdx)?.getCellStyle()
            }
        }
    }

    /**
     * 重新计算所有公式单元格，返回发生计算的行索引
     */
    override fun recalculateFormulas(): Set<Int> {
        if (::currSheet.isInitialized && ::mWorkBook.isInitialized) {
            val evaluator = mCreationHelper.createFormulaEvaluator()
            val rows = LinkedHashSet<Int>()
            for (sheetRow in currSheet) {
                for (cell in sheetRow) {
                    if (cell.cellType == CellType.FORMULA) {
                        val viewCell = getCell(cell.rowIndex, cell.columnIndex) ?: continue
                        val showValue = try {
                            evaluator.evaluateFormulaCell(cell)
                            mDataFormat.formatCellValue(cell, evaluator)
                        } catch (e: NotImplementedFunctionException) {
                            FormulaError.NOT_SUPPORTED_FORMULA.flag + ":" + e.functionName
                        } catch (ex: NotImplementedException) {
                            FormulaError.NOT_SUPPORTED_FORMULA.flag
                        } catch (ex: Exception) {
                            FormulaError.ERROR_FORMULA.flag
                        }
                        applyShowValue(viewCell, showValue)
                        viewCell.realValue = getCellText(cell)
                        viewCell.editValue = viewCell.realValue
                        rows.add(cell.rowIndex)
                    }
                }
            }
            return rows
        }
        return emptySet()
    }

    /**
     * The base state is cleared first, and then the workbook is closed. The mWorkBook field stays
     * assigned to the closed workbook.
     */
    override fun clear() {
        super.clear()

        if (::mWorkBook.isInitialized) {
            mWorkBook.close()
        }
    }

}
