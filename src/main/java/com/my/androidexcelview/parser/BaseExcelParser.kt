package com.my.androidexcelview.parser

import android.content.Context
import app.selection.BorderStyle2
import app.selection.Cell2
import app.selection.CellBorder
import app.selection.CellRangeBean
import app.selection.FloatImgBean
import app.selection.SelectedRange
import com.my.androidexcelview.controller.BaseExcelController
import com.my.androidexcelview.view.ExcelView
import config.ExcelViewConfig
import java.io.FileInputStream
import java.io.InputStream
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.Workbook
import undo.BatchChangeCommand
import undo.CellChangeCommand
import undo.CellSnapshot

/**
 * Base of the POI parsers: the state both formats share (view cells, POI cells, merges, pictures,
 * the source and the grid view), the hooks each format implements on its own cell type [C], and
 * the reader interface as screens and undo commands use it.
 *
 * The reader's setters are recorded into [undoManager] one step per call; the apply* functions
 * below are the same changes without recording, for use inside larger recorded steps.
 */
abstract class BaseExcelParser<C : Any> : BaseParser() {
    /**
     * The grid view showing this parser's sheet. Set when a controller registers; until then it is
     * unset, which PoiParser.hasSheetView reports.
     */
    lateinit var sheetView: ExcelView<Any>

    var controller: BaseExcelController? = null
        private set

    lateinit var appContext: Context

    var loadFileMode: LoadFileMode = LoadFileMode.ASSETS

    var filePath: String = ""

    /** The cells shown by the view, by row then column. */
    var viewCells: MutableList<MutableList<Cell2>> = mutableListOf()
        private set

    /** The POI cells behind [viewCells], at the same positions. */
    val rowCells: MutableList<MutableList<Cell>> = mutableListOf()

    val mergedRanges: MutableList<CellRangeBean> = mutableListOf()

    override val images: MutableList<FloatImgBean> = mutableListOf()

    /** Edit text of date cells, and how typed dates are read back. */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /** Widest row of the sheet being read, in cells. */
    private var columnCount = 0

    private var mergeIndex = 0

    abstract val defaultCellDataFormatStr: String

    // --- Hooks of each format, on its own cell type ---

    abstract fun findCell(row: Int, column: Int): C?

    abstract fun findCellFor(cell: Cell2): C?

    abstract fun toCellData(cell: C): Cell2

    abstract fun readSheet(sheet: Any?): List<List<Cell2>>

    abstract fun createEmptyTable(): MutableList<MutableList<Cell2>>

    abstract fun applyBold(cell: C, isBold: Boolean): Any?

    abstract fun applyItalic(cell: C, isItalic: Boolean): Any?

    abstract fun applyUnderline(cell: C, isUnderline: Boolean): Any?

    abstract fun applyStrikeout(cell: C, isStrikeout: Boolean): Any?

    abstract fun applyFontSize(cell: C, fontSizePt: Int): Any?

    abstract fun applyFontColor(cell: C, colorHex: String): Any?

    abstract fun applyFillColor(cell: C, colorHex: String): Any?

    abstract fun applyBorders(cell: C, cellBorder: CellBorder): Any?

    abstract fun applyVerticalAlign(cell: C, align: CellVerticalAlign): Any?

    abstract fun applyHorizontalAlign(cell: C, align: CellHorizontalAlign): Any?

    abstract fun removeImage(shapeIndex: Int): Boolean

    abstract fun updateImage2(image: FloatImgBean): Boolean

    // --- Workbook operations, implemented by PoiParser ---

    abstract override fun getRowCount(): Int

    abstract override fun validateRange(selectedCellRange: SelectedRange): CellStyleInfo

    abstract override fun mergeRanges(selectedCellRanges: List<SelectedRange>): Boolean

    abstract override fun splitMergedCells(selectedCellRange: SelectedRange): CellFill

    abstract override fun mergeRange(selectedCellRange: SelectedRange, allowOtherContent: Boolean): CellStyleInfo

    abstract override fun getMergeStatus(selectedCellRange: SelectedRange): CellFill

    abstract override fun unmergeCells(selectedCellRange: SelectedRange): Boolean

    abstract override fun updateCell(cell: Cell2, v: String, formatHolder: Pair<FormulaType, String?>?): Cell2

    abstract fun loadSheetData(sheetIndex: Int, listener: CellsCallback)

    abstract fun loadWorkbook(context: Context, source: String, loadMode: LoadFileMode, listener: RowCallback<out Workbook>)

    abstract fun getFreezePane(): Pair<Int, Int>

    abstract fun freezePane(row: Int, col: Int)

    abstract fun setColumnWidthPixels(cell: Any, px: Float)

    abstract fun getColumnWidthPixels(col: Int): Float

    abstract override fun moveSheet(fromIndex: Int, toIndex: Int): Boolean

    abstract override fun insertRows(row: Int, count: Int): Boolean

    abstract fun setCellWrap(cell: Any, warp: Boolean): Any

    abstract fun resetCell(cell: Any): Any

    abstract fun clearCell(cell: Any): Any

    abstract fun clearCellObject(cell: Any): Any

    abstract fun clearCellContent(cell: Cell)

    // --- Source, context and configuration ---

    fun attachContext(context: Context) {
        appContext = context.applicationContext ?: context
    }

    fun setLoadMode(mode: LoadFileMode) {
        loadFileMode = mode
    }

    fun setSource(path: String) {
        filePath = path
    }

    fun getSource(): String = filePath

    fun openSourceStream(context: Context): InputStream = when (loadFileMode) {
        LoadFileMode.ASSETS -> context.assets.open(filePath)
        LoadFileMode.INTERNAL_STORAGE -> FileInputStream(filePath)
        LoadFileMode.NETWORK -> URL(filePath).openStream()
    }

    fun cfg(): ExcelViewConfig = ExcelViewConfig

    fun defaultFontColor(): String = "#000000"

    fun defaultFillColor(): String = "#FFFFFF"

    fun defaultBorderColor(): String = "#000000"

    /** The colour shown for an .xls fill left on automatic, which draws as no fill. */
    fun automaticColor(): String = defaultFillColor()

    override fun getDefaultBorderColor(): String = defaultBorderColor()

    override fun getDefaultColor(): Pair<String, String> = Pair(defaultFontColor(), defaultFillColor())

    // --- Grid bookkeeping for the readers ---

    fun setMergeIndex(index: Int) {
        mergeIndex = index
    }

    fun ensureColumnCapacity(count: Int) {
        if (count > columnCount) columnCount = count
    }

    fun getColumnCount(): Int = columnCount

    /** The last column index: the widest row the view holds, or the width being read. */
    fun getMaxColumnIndex(): Int = (viewCells.maxOfOrNull { it.size } ?: columnCount) - 1

    /** Starts a new sheet: its width is counted afresh. */
    fun resetColumnCount() {
        columnCount = 0
    }

    fun applyCellDefaults(cell: Cell2, colWidth: Float) {
        cell.colWidth = colWidth
    }

    /**
     * Takes the rows a reader produced. The readers fill [viewCells] themselves, so only a foreign
     * list is copied in.
     */
    fun setCellRows(rows: List<List<Cell2>>) {
        if (rows !== viewCells) {
            viewCells.clear()
            rows.forEach { viewCells.add(it.toMutableList()) }
        }
        ensureColumnCapacity(viewCells.maxOfOrNull { it.size } ?: 0)
    }

    override fun setCellData(cellData: MutableList<MutableList<Cell2>>) {
        if (cellData !== viewCells) {
            cellData.clear()
            cellData.addAll(viewCells)
            viewCells = cellData
        }
    }

    override fun registerController(controller: BaseExcelController) {
        this.controller = controller
        sheetView = controller.excelView
    }

    // --- View cells ---

    override fun getCell(row: Int, col: Int): Cell2? = viewCells.getOrNull(row)?.getOrNull(col)

    override fun getRows(): List<Float> = viewCells.indices.map { getRowHeight(it) }

    override fun getMergedRegions(): Set<CellRangeBean> = LinkedHashSet(mergedRanges)

    override fun getDefaultDataFormat(): String = defaultCellDataFormatStr

    fun applyShowValue(cell: Cell2, showValue: String?) {
        cell.showValue = showValue
    }

    fun applyVAlignValue(cell: Cell2, align: CellVerticalAlign) {
        cell.vAlign = align
    }

    fun applyHAlign(cell: Cell2, align: CellHorizontalAlign): Cell2 {
        findCellFor(cell)?.let { applyHorizontalAlign(it, align) }
        cell.hAlign = align
        return cell
    }

    fun applyVAlign(cell: Cell2, align: CellVerticalAlign): Cell2 {
        findCellFor(cell)?.let { applyVerticalAlign(it, align) }
        cell.vAlign = align
        return cell
    }

    /** Reads the view cell's contents and looks again from its POI cell; size and editing stay. */
    fun refreshCell(cell: Cell2, raw: C) {
        val fresh = toCellData(raw)
        cell.showValue = fresh.showValue
        cell.editValue = fresh.editValue
        cell.realValue = fresh.realValue
        cell.valueFormat = fresh.valueFormat
        cell.valueFormatStr = fresh.valueFormatStr
        cell.textSize = fresh.textSize
        cell.textColor = fresh.textColor
        cell.fillColor = fresh.fillColor
        cell.vAlign = fresh.vAlign
        cell.hAlign = fresh.hAlign
        cell.isBold = fresh.isBold
        cell.isItalic = fresh.isItalic
        cell.isDeleteLine = fresh.isDeleteLine
        cell.isUnderLine = fresh.isUnderLine
        cell.isAutoWrap = fresh.isAutoWrap
        cell.border = fresh.border
        cell.comment = fresh.comment
    }

    // --- Undo recording ---

    /**
     * Runs [action] and records the change of [cells] as one undo step. Nested edits inside it are
     * not recorded on their own; cells left as they were add nothing.
     */
    fun recordCells(cells: List<Cell2>, action: () -> Unit) {
        val manager = undoManager
        if (manager == null || !manager.canRecord()) {
            action()
            return
        }
        val before = cells.map { CellSnapshot.fromCell(it) }
        manager.runWithoutRecording(action)
        val changes = cells.indices
            .map { before[it] to CellSnapshot.fromCell(cells[it]) }
            .filter { !it.first.hasSameContent(it.second) }
        when {
            changes.size == 1 -> manager.record(CellChangeCommand(this, changes[0].first, changes[0].second))
            changes.size > 1 -> manager.record(BatchChangeCommand(this, changes))
        }
    }

    private fun editRaw(cell: Cell2, change: (C) -> Unit): Cell2 {
        recordCells(listOf(cell)) {
            findCellFor(cell)?.let(change)
        }
        return cell
    }

    // --- Cell format (the names are those the screens and undo commands call) ---

    override fun setBold(cell: Cell2, bold: Boolean): Cell2 = editRaw(cell) {
        applyBold(it, bold)
        cell.isBold = bold
    }

    override fun setItalic(cell: Cell2, italic: Boolean): Cell2 = editRaw(cell) {
        applyItalic(it, italic)
        cell.isItalic = italic
    }

    override fun setCellUnderline(cell: Cell2, underline: Boolean): Cell2 = editRaw(cell) {
        applyUnderline(it, underline)
        cell.isUnderLine = underline
    }

    override fun setCellStrikethrough(cell: Cell2, strikethrough: Boolean): Cell2 = editRaw(cell) {
        applyStrikeout(it, strikethrough)
        cell.isDeleteLine = strikethrough
    }

    override fun setFillColor(cell: Cell2, color: String): Cell2 = editRaw(cell) {
        applyFillColor(it, color)
        cell.fillColor = color
    }

    override fun setFontColor(cell: Cell2, color: String): Cell2 = editRaw(cell) {
        applyFontColor(it, color)
        cell.textColor = color
    }

    override fun setFontSize(cell: Cell2, size: Int): Cell2 = editRaw(cell) {
        applyFontSize(it, size)
        cell.textSize = size
    }

    override fun setCellAlignment(cell: Cell2, horizontal: CellHorizontalAlign): Cell2 {
        recordCells(listOf(cell)) { applyHAlign(cell, horizontal) }
        return cell
    }

    override fun setCellVerticalAlignment(cell: Cell2, vertical: CellVerticalAlign): Cell2 {
        recordCells(listOf(cell)) { applyVAlign(cell, vertical) }
        return cell
    }

    override fun setCellWrap(cell: Cell2, wrap: Boolean): Cell2 = editRaw(cell) {
        setCellWrap(it as Any, wrap)
        cell.isAutoWrap = wrap
    }

    /** Sets the width of the cell's column, in pixels, for every row of the view. */
    override fun resizeCell(cell: Cell2, size: Float): Cell2 = editRaw(cell) {
        setColumnWidthPixels(it as Any, size)
        viewCells.forEach { row -> row.getOrNull(cell.colIndex)?.colWidth = size }
    }

    override fun setCellBorder(cell: Cell2, range: SelectedRange, borderStyle: CellBorder): Cell2 = editRaw(cell) {
        applyBorders(it, borderStyle)
        cell.border = borderStyle.copy()
    }

    // --- Clearing ---

    override fun clearCellContent(cell: Cell2): Cell2 = editRaw(cell) {
        clearCellContent(it as Cell)
        refreshCell(cell, it)
    }

    override fun clearCellFormat(cell: Cell2): Cell2 = editRaw(cell) {
        clearCellObject(it as Any)
        refreshCell(cell, it)
    }

    override fun clearCell(cell: Cell2): Cell2 = editRaw(cell) {
        clearCellContent(it as Cell)
        resetCell(it as Any)
        refreshCell(cell, it)
    }

    // --- Paste (the copied cell is the last argument) ---

    /** 粘贴值: the shown value of a formula, otherwise the cell's own value and type. */
    override fun pasteValue(target: Cell2, copied: Cell2): Cell2 {
        when (copied.valueFormat) {
            FormulaType.FORMULA -> {
                val shown = copied.showValue ?: ""
                val type = if (shown.toBigDecimalOrNull() != null) FormulaType.NUMBER else FormulaType.TEXT
                updateCell(target, shown, Pair(type, null))
            }

            FormulaType.BLANK -> updateCell(target, "", Pair(FormulaType.TEXT, null))
            else -> updateCell(target, copied.editValue, Pair(copied.valueFormat, copied.valueFormatStr))
        }
        return target
    }

    /** 粘贴公式: a formula as its text, anything else as its value. */
    override fun pasteFormula(target: Cell2, copied: Cell2): Cell2 {
        if (copied.valueFormat == FormulaType.FORMULA) {
            return updateCell(target, copied.editValue, Pair(FormulaType.FORMULA, null))
        }
        return pasteValue(target, copied)
    }

    /** 粘贴格式: every cell of the range takes the copied cell's style. */
    override fun pasteFormat(cell: Cell2, range: SelectedRange, copied: Cell2): Cell2 {
        val targets = pasteTargets(cell, range)
        recordCells(targets) {
            targets.forEach { pasteFormat(it, copied) }
        }
        return cell
    }

    /** 粘贴: every cell of the range takes the copied cell's style and value. */
    override fun paste(cell: Cell2, range: SelectedRange, copied: Cell2): Cell2 {
        val targets = pasteTargets(cell, range)
        recordCells(targets) {
            targets.forEach {
                pasteFormat(it, copied)
                pasteFormula(it, copied)
            }
        }
        return cell
    }

    private fun pasteTargets(cell: Cell2, range: SelectedRange): List<Cell2> =
        cellsIn(range).ifEmpty { listOf(cell) }

    private fun pasteFormat(target: Cell2, from: Cell2) {
        val source = findCellFor(from) as Cell? ?: return
        val raw = findCellFor(target) ?: return
        (raw as Cell).cellStyle = source.cellStyle
        refreshCell(target, raw)
    }

    /** The view cells of a range, row by row; positions without a cell are left out. */
    fun cellsIn(range: SelectedRange): List<Cell2> {
        val startRow = minOf(range.startRow, range.endRow)
        val endRow = maxOf(range.startRow, range.endRow)
        val startCol = minOf(range.startCol, range.endCol)
        val endCol = maxOf(range.startCol, range.endCol)
        if (startRow < 0 || startCol < 0) return emptyList()
        val cells = mutableListOf<Cell2>()
        for (row in startRow..endRow) {
            for (col in startCol..endCol) {
                getCell(row, col)?.let { cells.add(it) }
            }
        }
        return cells
    }

    // --- Borders over a range ---

    override fun applyBorder(
        selectionRange: SelectedRange,
        mode: BorderMode,
        borderType: BorderStyle2,
        borderColor: String
    ): Boolean {
        val cells = cellsIn(selectionRange)
        if (cells.isEmpty()) return false
        val startRow = minOf(selectionRange.startRow, selectionRange.endRow)
        val endRow = maxOf(selectionRange.startRow, selectionRange.endRow)
        val startCol = minOf(selectionRange.startCol, selectionRange.endCol)
        val endCol = maxOf(selectionRange.startCol, selectionRange.endCol)
        recordCells(cells) {
            for (cell in cells) {
                val border = cell.border.copy()
                val top = cell.rowIndex == startRow
                val bottom = cell.rowIndex == endRow
                val left = cell.colIndex == startCol
                val right = cell.colIndex == endCol
                val sides = when (mode) {
                    BorderMode.TOP -> listOf(top, false, false, false)
                    BorderMode.BOTTOM -> listOf(false, bottom, false, false)
                    BorderMode.LEFT -> listOf(false, false, left, false)
                    BorderMode.RIGHT -> listOf(false, false, false, right)
                    BorderMode.ALL, BorderMode.CLEAR -> listOf(true, true, true, true)
                    BorderMode.OUTSIDE -> listOf(top, bottom, left, right)
                    BorderMode.INSIDE_HORIZONTAL -> listOf(!top, !bottom, false, false)
                    BorderMode.INSIDE_VERTICAL -> listOf(false, false, !left, !right)
                }
                val style = if (mode == BorderMode.CLEAR) BorderStyle2.NONE else borderType
                if (sides[0]) { border.topStyle = style; border.topColor = borderColor }
                if (sides[1]) { border.bottomStyle = style; border.bottomColor = borderColor }
                if (sides[2]) { border.leftStyle = style; border.leftColor = borderColor }
                if (sides[3]) { border.rightStyle = style; border.rightColor = borderColor }
                if (border != cell.border) {
                    findCellFor(cell)?.let { applyBorders(it, border) }
                    cell.border = border
                }
            }
        }
        return true
    }

    override fun getBorderStyleAndColor(range: SelectedRange): Pair<BorderStyle2, String>? {
        val border = cellsIn(range).firstOrNull()?.border ?: return null
        return listOf(
            border.topStyle to border.topColor,
            border.bottomStyle to border.bottomColor,
            border.leftStyle to border.leftColor,
            border.rightStyle to border.rightColor
        ).firstOrNull { it.first != BorderStyle2.NONE }
    }

    // --- Loading and sheet state (the names are those the screens and commands call) ---

    override fun openWorkbook(context: Context, path: String, mode: LoadFileMode, callback: RowCallback<out Workbook>) =
        loadWorkbook(context, path, mode, callback)

    override fun readSheet(sheetIndex: Int, callback: CellsCallback) = loadSheetData(sheetIndex, callback)

    override fun getSelectionPosition(range: SelectedRange): Pair<Float, Float>? {
        if (viewCells.isEmpty()) return null
        val row = maxOf(minOf(range.startRow, range.endRow), 0)
        val col = maxOf(minOf(range.startCol, range.endCol), 0)
        var x = 0f
        for (c in 0 until col) x += getColumnWidth(c)
        var y = 0f
        for (r in 0 until row) y += getRowHeight(r)
        return Pair(x, y)
    }

    /** A new sheet is shown: edits recorded on the previous one no longer apply. */
    override fun reset() {
        undoManager?.clearHistory()
    }

    override fun clear() {
        viewCells.clear()
        rowCells.clear()
        mergedRanges.clear()
        images.clear()
        columnCount = 0
        undoManager?.clearHistory()
    }
}
