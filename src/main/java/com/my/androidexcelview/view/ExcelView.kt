/*
 * Every frame is drawn from two prefix-sum arrays, rowStarts and colStarts, which relayout
 * rebuilds from cell sizes, rowSizes and fitHeights. onDraw calls relayout first, then paints up
 * to four panes split at the frozen rows and columns, and draws the rulers on top. Touches go
 * first to the pinch detector, then to the view's own handle-drag and sum-pick handling, and last
 * to a GestureDetector for taps, scrolls, flings and long presses. Row and column inserts or
 * removals shift the cells, merged ranges, pictures and fit heights together and then ask the
 * parser to recalculate formulas. Callers set the data, merges, rows and pictures, then call
 * onDataLoaded, because touches are ignored until it has run.
 */
package com.my.androidexcelview.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.widget.OverScroller
import app.selection.BorderStyle2
import app.selection.Cell2
import app.selection.CellBorder
import app.selection.CellRangeBean
import app.selection.FloatImgBean
import app.selection.SelectedRange
import com.ml.androidexcelview.R
import com.my.androidexcelview.controller.BaseExcelController
import com.my.androidexcelview.parser.BaseExcelParser
import com.my.androidexcelview.parser.CellHorizontalAlign
import com.my.androidexcelview.parser.CellVerticalAlign
import com.my.androidexcelview.parser.ExcelSheetReader
import com.my.androidexcelview.parser.FormulaType
import com.my.androidexcelview.utils.ColumnLetters
import java.util.IdentityHashMap
import kotlin.math.ceil
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * 表格视图：绘制一个工作表的单元格、合并区域、浮动图片和行列标尺，支持缩放、滚动、点选与拖选。
 *
 * The view draws the parser's own rows of [Cell2] ([setExcelData]), merged ranges and pictures, and
 * edits those same lists in place when rows or columns are inserted or removed, so the parser and
 * the view keep one model. Sizes are model units (row heights in points, column widths in the
 * parser's pixels); one unit is drawn as one dp times the zoom [scale].
 *
 * [T] is the POI cell type of the sheet shown (XSSFCell, HSSFCell); the view itself only draws
 * Cell2.
 */
class ExcelView<out T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** 标尺绘制：在行列标尺上画刻度，默认每 10 像素一个短刻度，每 5 个一个长刻度 */
    interface RulerDrawListener {
        /**
         * Default implementation. One shared path collects ticks along the top edge and then down
         * the left edge, every RULER_STEP pixels from 0 up to and including the canvas size. For a
         * 100 px wide canvas x runs 0, 10, …, 100, which gives 11 top ticks, long at 0, 50 and
         * 100.
         */
        fun drawRuler(
            canvas: Canvas?,
            canvasWidth: Float,
            canvasHeight: Float,
            longeLineLength: Float,
            shortLineLength: Float,
            path: Path?,
            paint: Paint?
        ) {
            // Any missing drawing object means nothing is drawn.
            if (canvas == null || path == null || paint == null) return
            // The path is reused on every frame, so it must be emptied first or the ticks of
            // earlier frames would pile up in it.
            path.reset()
            var i = 0
            var x = 0f
            while (x <= canvasWidth) {
                path.moveTo(x, 0f)
                // Every fifth tick, counting from the first one at 0, is long.
                path.lineTo(x, if (i % 5 == 0) longeLineLength else shortLineLength)
                x += RULER_STEP
                i++
            }
            i = 0
            var y = 0f
            // Same stepping down the left edge, with the ticks pointing right.
            while (y <= canvasHeight) {
                path.moveTo(0f, y)
                path.lineTo(if (i % 5 == 0) longeLineLength else shortLineLength, y)
                y += RULER_STEP
                i++
            }
            // All ticks of both edges go out in a single draw call.
            canvas.drawPath(path, paint)
        }
    }

    /** 缩放监听，scaleFactor 为缩放后的总比例（1.25 即 125%） */
    interface ScaleGestureListener {
        /**
         * Called after the offsets are clamped, so the scale passed in is final and already
         * limited to MIN_SCALE..MAX_SCALE.
         */
        fun onScale(scaleFactor: Float, detector: ScaleGestureDetector)
        /**
         * By the time this is called, any scroll or range drag in progress has already been
         * dropped.
         */
        fun onScaleBegin(detector: ScaleGestureDetector)
        fun onScaleEnd(detector: ScaleGestureDetector)
    }

    /**
     * Both callbacks pass the top-left cell of the range as the cell.
     */
    interface CellListener {
        /** A range was selected: dragged, a header tapped, located or set after a merge. */
        fun onCellSelected(cell: Cell2, selectedCellRange: SelectedRange)

        /** A cell was tapped; the range is the cell, or the merged range holding it. */
        fun onCellTapped(cell: Cell2, selectedCellRange: SelectedRange)
    }

    /** PoiParser reaches the view as `sheetView.grid`. */
    val grid: ExcelView<T> get() = this

    private var excelController: BaseExcelController? = null
    /**
     * Supplies the freeze pane (only when it is a BaseExcelParser), recalculates formulas after
     * structural changes, and writes the finished SUM formula into its cell.
     */
    private var parser: ExcelSheetReader? = null
    private var rulerDrawListener: RulerDrawListener? = null
    private var scaleGestureListener: ScaleGestureListener? = null
    private var cellListener: CellListener? = null
    /**
     * Sum pick callbacks: the first gets the formula each time the picked range changes, the
     * second gets it when the pick is written, and the third gets a message when the range would
     * hold the target cell.
     */
    private var onSumFormulaChanged: ((Cell2, String) -> Unit)? = null
    private var onSumRangePicked: ((Cell2, String) -> Unit)? = null
    private var onSumRangePickInvalid: ((String) -> Unit)? = null

    // The parser's lists: changed in place, never cleared (clearData drops the references).
    private var excelData: MutableList<MutableList<Cell2>> = mutableListOf()
    /**
     * Entries are replaced by shifted copies rather than changed in place; updateRegions refills
     * this same list.
     */
    private var mergeRanges: MutableList<CellRangeBean> = mutableListOf()
    /**
     * Picture anchors in this list are shifted in place when rows or columns move.
     */
    private var images: MutableList<FloatImgBean> = mutableListOf()
    /**
     * Fallback height per row index. An entry of -1 means the row has no height of its own here.
     */
    private val rowSizes = mutableListOf<Float>()
    /**
     * Set only by onDataLoaded; while it is false, touches are ignored and fall back to the
     * default View handling.
     */
    private var loaded = false
    /**
     * True only while createExportBitmap draws, so the edit caret stays out of the picture.
     */
    private var exporting = false

    // Layout in model units: rowStarts[r] is the top of row r, rowStarts[rowCount] the bottom.
    private var rowStarts = FloatArray(1)
    /**
     * Column version of rowStarts, with cols + 1 entries.
     */
    private var colStarts = FloatArray(1)
    /**
     * Extra heights that refreshRows sets for rows whose text needs more room. relayout uses the
     * larger of this value and the row's base height.
     */
    private val fitHeights = HashMap<Int, Float>()
    /**
     * Maps key(row, col) of every cell a merged range covers, its top-left cell included, to that
     * range. Rebuilt on each relayout.
     */
    private val mergedCells = HashMap<Long, CellRangeBean>()
    // The sheet's frozen rows and columns, as the parser reads them: they stay in place while the
    // rest scrolls.
    private val frozenRows get() = min(freezePane().second, rowStarts.size - 1)
    /**
     * Clamped to the column count so colStarts[frozenCols] always exists. The freeze pane pair is
     * (columns, rows).
     */
    private val frozenCols get() = min(freezePane().first, colStarts.size - 1)

    /**
     * The current selection; its draw fields hold 100% pixel positions filled in by select.
     */
    private var selection: SelectedRange? = null
    /**
     * Rows shaded in the row ruler. Cleared by each select.
     */
    private var highlighted: Set<Int> = emptySet()
    /**
     * Non-null while a SUM range is being picked; during that time touches pick cells instead of
     * scrolling.
     */
    private var sumTarget: Cell2? = null
    /**
     * The range offered or picked for the SUM, drawn dashed and without a fill.
     */
    private var pickRange: SelectedRange? = null

    /**
     * Zoom factor; one model unit is drawn as density * scale pixels.
     */
    var scale = 1f
        private set
    /**
     * Scroll offsets in screen pixels of the scrolled pane. clampOffsets keeps them within
     * 0..maxOffsetX() and 0..maxOffsetY().
     */
    private var offsetX = 0f
    private var offsetY = 0f

    private val density = resources.displayMetrics.density
    private var dividerColor = Color.parseColor("#D4D4D4")
    private var dividerWidth = 1f
    /**
     * relayout only ever widens this to fit the largest row number; it never shrinks it back.
     */
    private var rowHeaderWidth = 40 * density
    private var colHeaderHeight = 24 * density
    private var headerColor = Color.parseColor("#F3F3F3")
    private var cellPaddingLeft = 3 * density
    private var cellPaddingTop = 1 * density
    /**
     * Diameter of the selection's corner handle. The touch area around it has a radius of at least
     * 16 dp.
     */
    private var handleSize = 8 * density
    private var selectBgColor = Color.parseColor("#3321A366")
    private var selectDividerColor = Color.parseColor("#21A366")
    private var headerTextColor = Color.parseColor("#666666")
    private var headerTextSize = 12 * density
    private var defaultTextColor = Color.BLACK
    private var defaultFillColor = Color.WHITE

    /**
     * Shared paints: each drawing method sets colour, width and path effect before use, and resets
     * pathEffect to null after dashed lines.
     */
    private val fillPaint = Paint()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val headerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val rulerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val rulerPath = Path()
    /**
     * Used for dashed border styles and for the outline of the SUM pick range.
     */
    private val dash = DashPathEffect(floatArrayOf(4f, 3f), 0f)
    /**
     * Used for dotted and hair borders.
     */
    private val dot = DashPathEffect(floatArrayOf(1f, 2f), 0f)
    /**
     * Colour strings keyed as given; a null value stands for a string that failed to parse, so the
     * fallback is used.
     */
    private val colorCache = HashMap<String, Int?>()
    /**
     * Decoded pictures keyed by the byte array's identity rather than its content.
     */
    private val bitmaps = IdentityHashMap<ByteArray, Bitmap?>()
    /**
     * Scratch rectangle: set before each drawCell, drawBorders and drawImage call, and read by
     * drawText as the cell's bounds.
     */
    private val rect = RectF()

    private enum class Drag { NONE, SCROLL, RANGE }

    /**
     * What the current gesture is doing; reset to NONE on up or cancel.
     */
    private var drag = Drag.NONE
    /**
     * Whether the current gesture went down on the selection's corner handle.
     */
    private var handleDown = false
    private var downX = 0f
    private var downY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Fixed corner of a range drag; extendRange spans from here to the cell under the finger.
     */
    private var anchorRow = 0
    private var anchorCol = 0
    /**
     * Drives flings; computeScroll copies its position into the offsets on each frame.
     */
    private val scroller = OverScroller(context)

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true makes the detector keep following the gesture, which it needs before it
        // reports a scroll, fling or long press.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            tapAt(e.x, e.y)
            return true
        }

        // Ignored during a range drag. The distance is the previous position minus the current
        // one, so adding it moves the offset opposite to the finger.
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (drag != Drag.NONE && drag != Drag.SCROLL) return false
            drag = Drag.SCROLL
            scrollByPx(distanceX, distanceY)
            return true
        }

        // Flings only after a scroll. Velocities are negated for the same reason scroll distances
        // are added, and the bounds keep the fling inside the content.
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (drag != Drag.SCROLL) return false
            scroller.fling(
                offsetX.toInt(), offsetY.toInt(), -velocityX.toInt(), -velocityY.toInt(),
                0, maxOffsetX().toInt(), 0, maxOffsetY().toInt()
            )
            // Schedules the next frame, and that frame's computeScroll advances the fling.
            postInvalidateOnAnimation()
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            // A long press starts a drag selection from the pressed cell.
            val cell = cellAt(e.x, e.y) ?: return
            // beginRange sets drag to RANGE, so later moves extend the range in onTouchEvent and
            // onScroll refuses to scroll.
            beginRange(cell.first, cell.second)
        }
    })

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.OnScaleGestureListener {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // A pinch ends any scroll or range drag that was in progress.
            drag = Drag.NONE
            scaleGestureListener?.onScaleBegin(detector)
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The total scale is clamped, not the step: at 2.8 a step of 1.2 gives 3.36, which is
            // held at MAX_SCALE 3.
            val newScale = (scale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            // The content point under the focus stays under it.
            val fx = detector.focusX - rowHeaderWidth
            val fy = detector.focusY - colHeaderHeight
            // Example: offsetX 100, focus 50 px into the content area, scale 1 to 2. The point
            // under the focus lies at 150 px, which becomes 300 px, so the new offset is 300 - 50
            // = 250.
            offsetX = (offsetX + fx) * newScale / scale - fx
            offsetY = (offsetY + fy) * newScale / scale - fy
            scale = newScale
            // Zooming out shrinks the content, so the old offset may now lie past the new maximum.
            clampOffsets()
            scaleGestureListener?.onScale(scale, detector)
            invalidate()
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            scaleGestureListener?.onScaleEnd(detector)
        }
    })

    init {
        // XML attributes override the dp defaults above. getDimension returns pixels.
        context.obtainStyledAttributes(attrs, R.styleable.ExcelView, defStyleAttr, 0).apply {
            dividerColor = getColor(R.styleable.ExcelView_excel_view_divider_color, dividerColor)
            dividerWidth = getDimension(R.styleable.ExcelView_excel_view_divider_width, dividerWidth)
            colHeaderHeight = getDimension(R.styleable.ExcelView_excel_view_item_height, colHeaderHeight)
            rowHeaderWidth = getDimension(R.styleable.ExcelView_excel_view_item_width, rowHeaderWidth)
            headerColor = getColor(R.styleable.ExcelView_excel_view_only_read_color, headerColor)
            cellPaddingLeft = getDimension(R.styleable.ExcelView_excel_view_padding_left, cellPaddingLeft)
            cellPaddingTop = getDimension(R.styleable.ExcelView_excel_view_padding_top, cellPaddingTop)
            handleSize = getDimension(R.styleable.ExcelView_excel_view_range_icon_width, handleSize)
            selectBgColor = getColor(R.styleable.ExcelView_excel_view_select_bg_color, selectBgColor)
            selectDividerColor = getColor(R.styleable.ExcelView_excel_view_select_divider_color, selectDividerColor)
            headerTextColor = getColor(R.styleable.ExcelView_excel_view_text_color, headerTextColor)
            headerTextSize = getDimension(R.styleable.ExcelView_excel_view_text_size, headerTextSize)
            recycle()
        }
        // The ruler ticks use the grid line colour and width.
        rulerPaint.color = dividerColor
        rulerPaint.strokeWidth = dividerWidth
        headerPaint.textSize = headerTextSize
        headerPaint.color = headerTextColor
    }

    // ---------------------------------------------------------------- binding and data

    fun setExcelController(controller: BaseExcelController) {
        excelController = controller
    }

    fun setParser(parser: ExcelSheetReader) {
        this.parser = parser
    }

    fun setRulerDrawListener(listener: RulerDrawListener?) {
        rulerDrawListener = listener
        invalidate()
    }

    fun setScaleGestureListener(listener: ScaleGestureListener?) {
        scaleGestureListener = listener
    }

    fun setCellListener(listener: CellListener?) {
        cellListener = listener
    }

    /**
     * Drops the shown sheet. The lists are let go, not cleared: they belong to the parser, which
     * may already hold the next sheet in them.
     */
    fun clearData() {
        excelData = mutableListOf()
        mergeRanges = mutableListOf()
        images = mutableListOf()
        // rowSizes is the view's own list, so it can be cleared here; the other lists belong to
        // the parser.
        rowSizes.clear()
        fitHeights.clear()
        // The cached pictures belonged to the dropped sheet.
        bitmaps.clear()
        selection = null
        highlighted = emptySet()
        sumTarget = null
        pickRange = null
        loaded = false
        offsetX = 0f
        offsetY = 0f
        // With no rows, relayout leaves one-element start arrays, so indexes 0 of rowStarts and
        // colStarts still exist for drawing and hit tests.
        relayout()
        invalidate()
    }

    /** The rows of cells, by row then column; the view edits this list in place. */
    fun setExcelData(data: MutableList<MutableList<Cell2>>) {
        // No invalidate here; the sheet shows after onDataLoaded or the next draw.
        excelData = data
        relayout()
    }

    /**
     * Returns the very list the view edits, not a copy.
     */
    fun getExcelData(): MutableList<MutableList<Cell2>> = excelData

    fun setMergeCellRanges(ranges: MutableList<CellRangeBean>) {
        mergeRanges = ranges
        relayout()
        invalidate()
    }

    /**
     * The parser's merged regions after a paste or clear. They are copied into the list the view
     * holds, which stays the parser's own.
     */
    fun updateRegions(regions: Collection<CellRangeBean>) {
        // A copy is taken before clearing, so that passing the view's own list does not empty it.
        val ranges = regions.toList()
        mergeRanges.clear()
        mergeRanges.addAll(ranges)
        relayout()
        invalidate()
    }

    fun setImages(images: MutableList<FloatImgBean>) {
        this.images = images
        invalidate()
    }

    /** Colours for cells whose own colour strings do not parse, "#RRGGBB". */
    fun applyDefaultColor(textColor: String, fillColor: String) {
        // A colour string that does not parse keeps the current default.
        defaultTextColor = parseColor(textColor, defaultTextColor)
        defaultFillColor = parseColor(fillColor, defaultFillColor)
        invalidate()
    }

    /** Row heights by row index, used for rows whose cells carry no height. */
    fun setRows(rows: List<Float>) {
        // Copied into the view's own list, so later changes by the caller do not reach the view.
        rowSizes.clear()
        rowSizes.addAll(rows)
        relayout()
    }

    /** Called once a sheet's data is all set: lays it out and selects A1. */
    fun onDataLoaded() {
        // This must run after the data setters, since touches are ignored until loaded is true.
        loaded = true
        relayout()
        clampOffsets()
        if (isValidCell(0, 0)) {
            // rangeOf makes a merged A1 select its whole merged range; listeners are told about
            // it.
            select(rangeOf(0, 0, 0, 0), notify = true)
        }
        invalidate()
    }

    fun isLoaded(): Boolean = loaded && excelData.isNotEmpty()

    /**
     * Rows may differ in length, so the column is checked against that row's own size.
     */
    fun isValidCell(row: Int, col: Int): Boolean =
        row >= 0 && col >= 0 && row < excelData.size && col < excelData[row].size

    /**
     * The bounds are put in order first; only the top-left and bottom-right corners are checked.
     */
    fun isValidRange(startRow: Int, startCol: Int, endRow: Int, endCol: Int): Boolean =
        isValidCell(min(startRow, endRow), min(startCol, endCol)) &&
                isValidCell(max(startRow, endRow), max(startCol, endCol))

    // ---------------------------------------------------------------- rows and columns

    fun insertRows(row: Int, count: Int): Boolean {
        // row may equal the row count, which appends at the end.
        if (row < 0 || row > excelData.size || count <= 0) return false
        // New rows copy the styles of the row now at that index, or of the last row when
        // appending.
        val template = excelData.getOrNull(row) ?: excelData.lastOrNull()
        // New rows are as long as the widest row.
        val cols = colCount()
        for (i in 0 until count) {
            val r = row + i
            // The new cells get rowHeight -1, so baseRowHeight falls back to rowSizes or
            // DEFAULT_ROW_HEIGHT, and each copies the column's current width.
            excelData.add(r, MutableList(cols) { c -> blankLike(template?.getOrNull(c), r, c, -1f, colWidth(c)) })
            // rowSizes may be shorter than the sheet; it only gets -1 entries where the index
            // still fits.
            if (r <= rowSizes.size) rowSizes.add(r, -1f)
        }
        // Only the rows pushed down get new indexes; the inserted rows already carry theirs.
        reindex(row + count, 0)
        // Moves the fit heights of rows at and below the insert point down with their rows.
        shiftMap(fitHeights, row, count)
        // Ranges at or below the insert shift down whole; ranges spanning it grow. Example: a
        // merge over rows 2..4 with one row inserted at 3 becomes 2..5.
        for (i in mergeRanges.indices) {
            val m = mergeRanges[i]
            if (m.startRow >= row) mergeRanges[i] = m.copy(startRow = m.startRow + count, endRow = m.endRow + count)
            else if (m.endRow >= row) mergeRanges[i] = m.copy(endRow = m.endRow + count)
        }
        // Same rule for picture anchors, but the beans are changed in place.
        images.forEach {
            if (it.startRow >= row) it.startRow += count
            if (it.endRow >= row) it.endRow += count
        }
        // Only a selection that starts at or below the insert point moves; select recomputes its
        // draw rectangle.
        selection?.let { s -> if (s.startRow >= row) select(s.copy(startRow = s.startRow + count, endRow = s.endRow + count), false) }
        afterStructureChange()
        return true
    }

    fun insertColumns(col: Int, count: Int): Boolean {
        val cols = colCount()
        if (col < 0 || col > cols || count <= 0) return false
        excelData.forEachIndexed { r, rowList ->
            val template = rowList.getOrNull(col) ?: rowList.lastOrNull()
            for (i in 0 until count) {
                // Rows too short to reach the insert point get no new cells.
                if (col + i <= rowList.size) {
                    // The new cells keep the template's row height. Their width of -1 makes
                    // colWidth take the column's width from another row, or DEFAULT_COL_WIDTH.
                    rowList.add(col + i, blankLike(template, r, col + i, template?.rowHeight ?: -1f, -1f))
                }
            }
        }
        // Every row has moved cells right of the inserted columns.
        reindex(0, col + count)
        for (i in mergeRanges.indices) {
            val m = mergeRanges[i]
            // Ranges at or right of the insert shift whole; ranges spanning it grow by count.
            if (m.startCol >= col) mergeRanges[i] = m.copy(startCol = m.startCol + count, endCol = m.endCol + count)
            else if (m.endCol >= col) mergeRanges[i] = m.copy(endCol = m.endCol + count)
        }
        images.forEach {
            if (it.startCol >= col) it.startCol += count
            if (it.endCol >= col) it.endCol += count
        }
        // Only a selection starting at or right of the insert moves.
        selection?.let { s -> if (s.startCol >= col) select(s.copy(startCol = s.startCol + count, endCol = s.endCol + count), false) }
        afterStructureChange()
        return true
    }

    fun removeRow(row: Int): Boolean {
        if (row < 0 || row >= excelData.size) return false
        excelData.removeAt(row)
        // rowSizes may be shorter than the sheet.
        if (row < rowSizes.size) rowSizes.removeAt(row)
        // The removed row's fit height is dropped, then the entries below move up one.
        fitHeights.remove(row)
        shiftMap(fitHeights, row + 1, -1)
        reindex(row, 0)
        // A merge on this row alone is removed, merges below move up, and merges spanning it
        // shrink. Example: rows 3..5 without row 4 become 3..4, and rows 4..5 become 4..4.
        val it = mergeRanges.listIterator()
        while (it.hasNext()) {
            val m = it.next()
            when {
                m.startRow == row && m.endRow == row -> it.remove()
                m.startRow > row -> it.set(m.copy(startRow = m.startRow - 1, endRow = m.endRow - 1))
                m.endRow >= row -> it.set(m.copy(endRow = m.endRow - 1))
            }
        }
        // Only anchors strictly below the row move up, so a picture anchored on the removed row
        // stays at that index.
        images.forEach {
            if (it.startRow > row) it.startRow--
            if (it.endRow > row) it.endRow--
        }
        afterStructureChange()
        return true
    }

    fun removeColumn(col: Int): Boolean {
        if (col < 0 || col >= colCount()) return false
        // Rows too short to have this column are left as they are.
        excelData.forEach { if (col < it.size) it.removeAt(col) }
        reindex(0, col)
        val it = mergeRanges.listIterator()
        while (it.hasNext()) {
            val m = it.next()
            when {
                m.startCol == col && m.endCol == col -> it.remove()
                m.startCol > col -> it.set(m.copy(startCol = m.startCol - 1, endCol = m.endCol - 1))
                m.endCol >= col -> it.set(m.copy(endCol = m.endCol - 1))
            }
        }
        images.forEach {
            if (it.startCol > col) it.startCol--
            if (it.endCol > col) it.endCol--
        }
        afterStructureChange()
        return true
    }

    /** Shows a new row height (model units) at once, as the parser has written it to the sheet. */
    fun applyRowHeight(row: Int, height: Float) {
        // Every cell gets the height, since baseRowHeight reads a cell's height before rowSizes;
        // rowSizes is padded with -1 up to the row.
        if (row < 0 || row >= excelData.size) return
        excelData[row].forEach { it.rowHeight = height }
        while (rowSizes.size <= row) rowSizes.add(-1f)
        rowSizes[row] = height
        // Dropping the fit height lets the new height apply even when it is smaller than the text.
        fitHeights.remove(row)
        relayout()
        invalidate()
    }

    /** Marks rows in the row ruler, e.g. the rows a wrap change is about to touch. */
    fun highlightRows(rows: Iterable<Int>) {
        highlighted = rows.toSet()
        invalidate()
    }

    /** Rows whose text changed: each grows to fit its (wrapped or multi-line) text. */
    fun setSelectedRows(rows: Iterable<Int>) = refreshRows(rows)

    fun refreshRows(rows: Iterable<Int>) {
        for (row in rows) {
            val cells = excelData.getOrNull(row) ?: continue
            // The tallest text in the row, in model units. It is kept only when above the base
            // height: with a base of 14 and text needing 30, the row is laid out at 30.
            val need = cells.maxOfOrNull { textHeight(it) } ?: 0f
            if (need > baseRowHeight(row)) fitHeights[row] = need else fitHeights.remove(row)
        }
        relayout()
        invalidate()
    }

    /** Drops the selection, the caret of the cell edited in it and an unfinished sum pick. */
    fun clearSelection() {
        // The caret is cleared on the selection's top-left cell, which is the cell edited in it.
        selection?.let { excelData.getOrNull(it.startRow)?.getOrNull(it.startCol)?.isEditing = false }
        selection = null
        highlighted = emptySet()
        sumTarget = null
        pickRange = null
        invalidate()
    }

    /** Shows a merge or split the parser has made, and selects the range. */
    fun refreshMergedRange(startRow: Int, startCol: Int, endRow: Int, endCol: Int) {
        // relayout runs first so select reads the new layout.
        relayout()
        if (isValidRange(startRow, startCol, endRow, endCol)) {
            select(rangeOf(startRow, startCol, endRow, endCol), notify = true)
        }
        invalidate()
    }

    // ---------------------------------------------------------------- locate, export, AutoSum

    /** Scrolls the cell into view and selects it; false when the sheet has no such cell. */
    fun locateCell(row: Int, col: Int): Boolean {
        if (!isValidCell(row, col)) return false
        // A cell inside a merge locates and selects the whole merged range.
        val range = rangeOf(row, col, row, col)
        val u = unit()
        val l = colStarts[range.startCol] * u
        val t = rowStarts[range.startRow] * u
        val r = colStarts[range.endCol + 1] * u
        val b = rowStarts[range.endRow + 1] * u
        // Visible content area in pixels, and the part of it the frozen columns and rows cover.
        val w = width - rowHeaderWidth
        val h = height - colHeaderHeight
        val fw = colStarts[frozenCols] * u
        val fh = rowStarts[frozenRows] * u
        // Cells in frozen columns never scroll. Otherwise an off-screen cell is centred in the
        // scrolled part: with w 400, fw 50 and a cell at 600..700, offsetX = 550 - 125 = 425, so
        // the cell sits at 175..275 of 50..400.
        if (range.startCol >= frozenCols && (l < offsetX + fw || r > offsetX + w)) offsetX = l - fw - max(0f, (w - fw - (r - l)) / 2)
        if (range.startRow >= frozenRows && (t < offsetY + fh || b > offsetY + h)) offsetY = t - fh - max(0f, (h - fh - (b - t)) / 2)
        // Near the sheet's edges the clamp can keep the cell off centre.
        clampOffsets()
        select(range, notify = true)
        invalidate()
        return true
    }

    /** The whole sheet at 100%, without rulers or selection. */
    fun createExportBitmap(): Bitmap {
        // relayout runs first so the bitmap size matches the current sizes.
        relayout()
        // One dp per model unit is 100%, whatever the zoom is.
        var u = density
        val w = colStarts.last() * u
        val h = rowStarts.last() * u
        // Very long sheets are drawn smaller to stay within MAX_EXPORT_PIXELS.
        if (w * h > MAX_EXPORT_PIXELS) u *= sqrt(MAX_EXPORT_PIXELS / (w * h))
        // At least 1 x 1, so an empty sheet still gives a valid bitmap.
        val bitmap = Bitmap.createBitmap(
            max(1, ceil(colStarts.last() * u).toInt()),
            max(1, ceil(rowStarts.last() * u).toInt()),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(defaultFillColor)
        // The caret is hidden while drawing; selection and rulers are not drawn at all.
        exporting = true
        // Origin (0, 0) and the whole bitmap as the visible area, so every cell is drawn.
        drawContent(canvas, 0f, 0f, u, 0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        exporting = false
        return bitmap
    }

    fun setOnSumFormulaChanged(listener: (Cell2, String) -> Unit) {
        onSumFormulaChanged = listener
    }

    fun setOnSumRangePicked(listener: (Cell2, String) -> Unit) {
        onSumRangePicked = listener
    }

    fun setOnSumRangePickInvalid(listener: (String) -> Unit) {
        onSumRangePickInvalid = listener
    }

    /**
     * Starts picking the range to sum into [cell]. The numbers right above the cell (else to its
     * left) are offered first; then a tap or a drag picks the range, and on release the formula is
     * written to the cell and [setOnSumRangePicked] gets it.
     */
    fun startSumRangePick(cell: Cell2): Boolean {
        if (!isValidCell(cell.rowIndex, cell.colIndex)) return false
        sumTarget = cell
        // May be null, which gives "=SUM()".
        pickRange = suggestSumRange(cell.rowIndex, cell.colIndex)
        // The listener gets the offered formula at once, before any touch.
        onSumFormulaChanged?.invoke(cell, sumFormula(pickRange))
        invalidate()
        return true
    }

    /**
     * Looks up first: with numbers in rows 2..4 of the column and row 1 not a number, r stops at 1
     * and the range is rows 2..4. Only when the cell right above is not a number does it look
     * left.
     */
    private fun suggestSumRange(row: Int, col: Int): SelectedRange? {
        var r = row - 1
        // getOrNull guards rows too short to have the column.
        while (r >= 0 && isNumber(excelData[r].getOrNull(col))) r--
        if (r < row - 1) return SelectedRange(r + 1, row - 1, col, col)
        var c = col - 1
        while (c >= 0 && isNumber(excelData[row].getOrNull(c))) c--
        if (c < col - 1) return SelectedRange(row, row, c + 1, col - 1)
        return null
    }

    /**
     * A cell counts when it is typed NUMBER or its shown text parses as a number.
     */
    private fun isNumber(cell: Cell2?): Boolean =
        cell != null && (cell.valueFormat == FormulaType.NUMBER || cell.showValue?.toDoubleOrNull() != null)

    /**
     * A one-cell range gives a single reference with no colon. Names are the one-based column,
     * turned to letters by ColumnLetters, followed by the one-based row.
     */
    private fun sumFormula(range: SelectedRange?): String {
        if (range == null) return "=SUM()"
        val start = cellName(range.startRow, range.startCol)
        val end = cellName(range.endRow, range.endCol)
        return if (start == end) "=SUM($start)" else "=SUM($start:$end)"
    }

    private fun cellName(row: Int, col: Int) = ColumnLetters.toColumnName(col + 1) + (row + 1)

    /**
     * A range that holds the target is refused, and pick mode stays on so another range can be
     * picked.
     */
    private fun finishSumPick() {
        val target = sumTarget ?: return
        val range = pickRange ?: return
        if (target.rowIndex in range.startRow..range.endRow && target.colIndex in range.startCol..range.endCol) {
            onSumRangePickInvalid?.invoke("求和区域不能包含公式所在的单元格")
            return
        }
        val content = sumFormula(range)
        sumTarget = null
        pickRange = null
        // The parser's returned cell is used from here on; without a parser the target itself is
        // used.
        val changed = parser?.setCellValue(target, content) ?: target
        // The formula cell is selected without notifying; onSumRangePicked gets it instead.
        select(rangeOf(changed.rowIndex, changed.colIndex, changed.rowIndex, changed.colIndex), notify = false)
        onSumRangePicked?.invoke(changed, content)
        invalidate()
    }

    // ---------------------------------------------------------------- layout

    private fun freezePane() = (parser as? BaseExcelParser<*>)?.getFreezePane() ?: (0 to 0)

    /**
     * Rows may differ in length; the widest one sets the column count.
     */
    private fun colCount(): Int = excelData.maxOfOrNull { it.size } ?: 0

    /**
     * Pixels per model unit at the current zoom.
     */
    private fun unit(): Float = density * scale

    /**
     * The first positive width found in the column, scanning rows from the top, else
     * DEFAULT_COL_WIDTH.
     */
    private fun colWidth(col: Int): Float {
        for (row in excelData) {
            val w = row.getOrNull(col)?.colWidth ?: continue
            if (w > 0f) return w
        }
        return DEFAULT_COL_WIDTH
    }

    /**
     * The first cell height above 0, then the row's rowSizes entry, then DEFAULT_ROW_HEIGHT.
     * Example: cells at -1 and a rowSizes entry of 20 give 20.
     */
    private fun baseRowHeight(row: Int): Float {
        val fromCells = excelData.getOrNull(row)?.firstOrNull { it.rowHeight > 0f }?.rowHeight
        return fromCells ?: rowSizes.getOrNull(row)?.takeIf { it > 0f } ?: DEFAULT_ROW_HEIGHT
    }

    /**
     * Prefix sums of the sizes: row heights 14 and 30 give rowStarts [0, 14, 44].
     */
    private fun relayout() {
        val rows = excelData.size
        val cols = colCount()
        rowStarts = FloatArray(rows + 1)
        for (r in 0 until rows) {
            rowStarts[r + 1] = rowStarts[r] + max(baseRowHeight(r), fitHeights[r] ?: 0f)
        }
        colStarts = FloatArray(cols + 1)
        for (c in 0 until cols) colStarts[c + 1] = colStarts[c] + colWidth(c)
        mergedCells.clear()
        for (m in mergeRanges) {
            for (r in m.startRow..m.endRow) for (c in m.startCol..m.endCol) mergedCells[key(r, c)] = m
            // Where the range is drawn at 100%, in pixels from the sheet's top left.
            if (m.endRow < rows && m.endCol < cols) {
                // Ranges reaching past the last row or column are skipped here and keep the values
                // they had.
                m.drawStartX = colStarts[m.startCol] * density
                m.drawStartY = rowStarts[m.startRow] * density
                m.drawWidth = (colStarts[m.endCol + 1] - colStarts[m.startCol]) * density
                m.drawHeight = (rowStarts[m.endRow + 1] - rowStarts[m.startRow]) * density
            }
        }
        // The row ruler is as wide as the largest row number needs.
        rowHeaderWidth = max(rowHeaderWidth, headerPaint.measureText(rows.toString()) + 8 * density)
    }

    /**
     * Formulas are recalculated before relayout and redraw. A selection that now lies outside the
     * sheet is dropped, and the offsets are clamped to the new size.
     */
    private fun afterStructureChange() {
        parser?.recalculateFormulas()
        relayout()
        selection?.let { s ->
            if (!isValidRange(s.startRow, s.startCol, s.endRow, s.endCol)) selection = null
        }
        clampOffsets()
        invalidate()
    }

    /** Cells after (fromRow, fromCol) moved: each gets a copy carrying its new index. */
    private fun reindex(fromRow: Int, fromCol: Int) {
        // Cells whose indexes already match are left as they are; only moved cells are replaced by
        // copies.
        for (r in fromRow until excelData.size) {
            val rowList = excelData[r]
            for (c in fromCol until rowList.size) {
                val cell = rowList[c]
                if (cell.rowIndex != r || cell.colIndex != c) rowList[c] = copyCell(cell, r, c, true)
            }
        }
    }

    /**
     * With no template, the new cell carries only its position and sizes.
     */
    private fun blankLike(template: Cell2?, row: Int, col: Int, rowHeight: Float, colWidth: Float): Cell2 {
        if (template == null) return Cell2(rowIndex = row, colIndex = col, rowHeight = rowHeight, colWidth = colWidth)
        return copyCell(template, row, col, false).also {
            it.rowHeight = rowHeight
            it.colWidth = colWidth
        }
    }

    /**
     * With keepValue, the value, type, edit flag and comment move with the cell. Without it, only
     * formatting and sizes are kept, and the type is BLANK.
     */
    private fun copyCell(cell: Cell2, row: Int, col: Int, keepValue: Boolean) = Cell2(
        isEditing = keepValue && cell.isEditing,
        rowIndex = row,
        colIndex = col,
        showValue = if (keepValue) cell.showValue else null,
        editValue = if (keepValue) cell.editValue else "",
        realValue = if (keepValue) cell.realValue else "",
        valueFormat = if (keepValue) cell.valueFormat else FormulaType.BLANK,
        valueFormatStr = cell.valueFormatStr,
        textSize = cell.textSize,
        textColor = cell.textColor,
        fillColor = cell.fillColor,
        vAlign = cell.vAlign,
        hAlign = cell.hAlign,
        isBold = cell.isBold,
        isItalic = cell.isItalic,
        isDeleteLine = cell.isDeleteLine,
        isUnderLine = cell.isUnderLine,
        isAutoWrap = cell.isAutoWrap,
        border = cell.border.copy(),
        rowHeight = cell.rowHeight,
        colWidth = cell.colWidth,
        comment = if (keepValue) cell.comment else null
    )

    /**
     * Entries are taken out before any are put back, so a shifted key cannot overwrite an entry
     * not yet moved. Example: {3: 30, 5: 40} from 3 by 1 gives {4: 30, 6: 40}.
     */
    private fun shiftMap(map: HashMap<Int, Float>, from: Int, by: Int) {
        val moved = map.filterKeys { it >= from }
        moved.keys.forEach { map.remove(it) }
        moved.forEach { (k, v) -> map[k + by] = v }
    }

    /**
     * The row goes in the high 32 bits and the column in the low 32. The mask stops a negative
     * column from filling the row bits.
     */
    private fun key(row: Int, col: Int): Long = (row.toLong() shl 32) or (col.toLong() and 0xffffffffL)

    /** The range a cell stands for: its merged range, or the cell alone. */
    private fun rangeOf(startRow: Int, startCol: Int, endRow: Int, endCol: Int): SelectedRange {
        var r0 = min(startRow, endRow)
        var r1 = max(startRow, endRow)
        var c0 = min(startCol, endCol)
        var c1 = max(startCol, endCol)
        // Grows the range until no merged range sticks out of it.
        var grown = true
        var merged = false
        // Repeats because a widened range can reach another merged range. Example: B1:B3 with
        // A2:B2 merged grows its left edge to A, giving A1:B3, and the next pass finds nothing
        // more.
        while (grown) {
            grown = false
            for (m in mergeRanges) {
                // Merged ranges that do not touch the current range are skipped.
                if (m.endRow < r0 || m.startRow > r1 || m.endCol < c0 || m.startCol > c1) continue
                merged = true
                if (m.startRow < r0 || m.endRow > r1 || m.startCol < c0 || m.endCol > c1) {
                    r0 = min(r0, m.startRow); r1 = max(r1, m.endRow)
                    c0 = min(c0, m.startCol); c1 = max(c1, m.endCol)
                    grown = true
                }
            }
        }
        // isMergeCell is set only when the result is exactly one merged range, not when it merely
        // contains merges.
        val single = mergeRanges.any { it.startRow == r0 && it.endRow == r1 && it.startCol == c0 && it.endCol == c1 }
        return SelectedRange(r0, r1, c0, c1, isMergeCell = merged && single)
    }

    /**
     * The height is in model units: the font size is not scaled by the zoom, and the pixel
     * paddings are divided by density.
     */
    private fun textHeight(cell: Cell2): Float {
        val text = cell.showValue ?: return 0f
        if (text.isEmpty()) return 0f
        textPaint.textSize = cell.textSize.toFloat()
        textPaint.typeface = typefaceOf(cell)
        // Wrap width is the cell's own width, else the column's, less the padding on both sides.
        val width = (cell.colWidth.takeIf { it > 0f } ?: colWidth(cell.colIndex)) - 2 * cellPaddingLeft / density
        val lines = lines(text, width, cell.isAutoWrap).size
        return lines * textPaint.fontSpacing + 2 * cellPaddingTop / density
    }

    // ---------------------------------------------------------------- scrolling

    private fun maxOffsetX() = max(0f, colStarts.last() * unit() - (width - rowHeaderWidth))

    private fun maxOffsetY() = max(0f, rowStarts.last() * unit() - (height - colHeaderHeight))

    private fun clampOffsets() {
        offsetX = offsetX.coerceIn(0f, maxOffsetX())
        offsetY = offsetY.coerceIn(0f, maxOffsetY())
    }

    /**
     * dx and dy are in screen pixels.
     */
    private fun scrollByPx(dx: Float, dy: Float) {
        offsetX += dx
        offsetY += dy
        clampOffsets()
        invalidate()
    }

    /**
     * Each frame of a fling copies the scroller's position and asks for another frame until the
     * fling ends.
     */
    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            offsetX = scroller.currX.toFloat()
            offsetY = scroller.currY.toFloat()
            clampOffsets()
            postInvalidateOnAnimation()
        }
    }

    /**
     * A larger view can make the current offsets too large.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clampOffsets()
    }

    // ---------------------------------------------------------------- touch

    /** Row and column under a screen point in the cell area, or null. */
    private fun cellAt(x: Float, y: Float): Pair<Int, Int>? {
        // Points over the rulers have no cell.
        if (x < rowHeaderWidth || y < colHeaderHeight) return null
        // Content position in model units: the screen point, less the rulers, plus the scroll
        // offset (none over the frozen part), divided by the unit.
        val row = indexAt(rowStarts, (y - colHeaderHeight + offsetYAt(y)) / unit())
        val col = indexAt(colStarts, (x - rowHeaderWidth + offsetXAt(x)) / unit())
        return if (isValidCell(row, col)) row to col else null
    }

    /** The scroll offset at a screen point: none over the frozen columns (rows). */
    private fun offsetXAt(x: Float) = if (x < rowHeaderWidth + colStarts[frozenCols] * unit()) 0f else offsetX

    private fun offsetYAt(y: Float) = if (y < colHeaderHeight + rowStarts[frozenRows] * unit()) 0f else offsetY

    /**
     * Returns the last index whose start is at or before v, or -1 when v is outside 0 until the
     * total size. Example: starts [0, 14, 44] and v 20 give 1.
     */
    private fun indexAt(starts: FloatArray, v: Float): Int {
        if (v < 0f || v >= starts.last()) return -1
        var lo = 0
        var hi = starts.size - 2
        while (lo < hi) {
            // mid is rounded up so that setting lo to mid always makes progress.
            val mid = (lo + hi + 1) / 2
            if (starts[mid] <= v) lo = mid else hi = mid - 1
        }
        return lo
    }

    private fun tapAt(x: Float, y: Float) {
        if (!isLoaded()) return
        val rows = excelData.size
        val cols = colCount()
        // A tap on the corner square falls through to cellAt, which returns null for it.
        if (y < colHeaderHeight && x >= rowHeaderWidth) {
            // A tap on the column ruler selects the column.
            val col = indexAt(colStarts, (x - rowHeaderWidth + offsetXAt(x)) / unit())
            // The range is given as is, so merged ranges crossing the column do not widen it.
            if (col >= 0) select(SelectedRange(0, rows - 1, col, col, isWholeColumn = true), notify = true)
            return
        }
        // A tap on the row ruler selects the row, across the widest row's columns.
        if (x < rowHeaderWidth && y >= colHeaderHeight) {
            val row = indexAt(rowStarts, (y - colHeaderHeight + offsetYAt(y)) / unit())
            if (row >= 0) select(SelectedRange(row, row, 0, cols - 1, isWholeRow = true), notify = true)
            return
        }
        val (row, col) = cellAt(x, y) ?: return
        // A tap inside a merge selects the whole merged range. onCellTapped is called, but
        // onCellSelected is not.
        val range = rangeOf(row, col, row, col)
        select(range, notify = false)
        cellListener?.onCellTapped(excelData[range.startRow][range.startCol], range)
        invalidate()
    }

    /**
     * Called from a long press, a handle drag or a touch down in sum pick mode.
     */
    private fun beginRange(row: Int, col: Int) {
        drag = Drag.RANGE
        anchorRow = row
        anchorCol = col
        extendRange(row, col)
    }

    /**
     * The range runs from the anchor to the given cell, grown to whole merges. In sum pick mode
     * only the pick range changes, and the listener is called only when it differs from the last
     * one.
     */
    private fun extendRange(row: Int, col: Int) {
        val range = rangeOf(anchorRow, anchorCol, row, col)
        if (sumTarget != null) {
            if (range != pickRange) {
                pickRange = range
                onSumFormulaChanged?.invoke(sumTarget!!, sumFormula(range))
            }
        } else {
            select(range, notify = false)
        }
        invalidate()
    }

    /**
     * On release, the pick is written in sum pick mode; otherwise listeners hear of the finished
     * selection.
     */
    private fun endRange() {
        if (sumTarget != null) {
            finishSumPick()
        } else {
            selection?.let { notifySelected(it) }
        }
    }

    /**
     * The handle sits at the selection's bottom-right corner. That corner is not offset when it
     * lies in the frozen part, and the touch radius is at least 16 dp.
     */
    private fun onHandle(x: Float, y: Float): Boolean {
        val s = selection ?: return false
        val u = unit()
        val hx = rowHeaderWidth + colStarts[s.endCol + 1] * u - (if (s.endCol < frozenCols) 0f else offsetX)
        val hy = colHeaderHeight + rowStarts[s.endRow + 1] * u - (if (s.endRow < frozenRows) 0f else offsetY)
        return hypot(x - hx, y - hy) <= max(handleSize, 16 * density)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Before onDataLoaded, or with no rows, the view does not take touches.
        if (!isLoaded()) return super.onTouchEvent(event)
        // The pinch detector sees every event first; while it is pinching, nothing else gets the
        // events.
        scaleDetector.onTouchEvent(event)
        if (scaleDetector.isInProgress) return true
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A touch stops a running fling.
                scroller.forceFinished(true)
                // The view scrolls both ways itself, so a scrolling parent must not take the
                // gesture.
                parent?.requestDisallowInterceptTouchEvent(true)
                drag = Drag.NONE
                downX = event.x
                downY = event.y
                // In sum pick mode the handle is not used.
                handleDown = sumTarget == null && onHandle(event.x, event.y)
                if (sumTarget != null) {
                    // While the sum range is picked, every touch picks cells instead of scrolling.
                    cellAt(event.x, event.y)?.let { beginRange(it.first, it.second) }
                    // Returns before the GestureDetector sees the down, so this touch neither taps
                    // nor scrolls.
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Dragging the selection's corner handle past the touch slop selects a range.
                if (drag == Drag.NONE && handleDown && hypot(event.x - downX, event.y - downY) > touchSlop) {
                    // The range starts from the selection's top-left corner as the anchor, and the
                    // finger moves the other corner.
                    selection?.let { beginRange(it.startRow, it.startCol) }
                }
                if (drag == Drag.RANGE) {
                    cellAt(event.x, event.y)?.let { extendRange(it.first, it.second) }
                    return true
                }
            }

            // The gesture detector gets a cancel so that it reports nothing for this gesture. Only
            // an UP finishes the range; a cancelled drag leaves the range as drawn without
            // notifying.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (drag == Drag.RANGE) {
                // A copy of the event is changed to a cancel and recycled after use.
                val cancel = MotionEvent.obtain(event).apply { action = MotionEvent.ACTION_CANCEL }
                gestureDetector.onTouchEvent(cancel)
                cancel.recycle()
                drag = Drag.NONE
                if (event.actionMasked == MotionEvent.ACTION_UP) endRange()
                return true
            }
        }
        // Taps, scrolls, flings and long presses come from here.
        gestureDetector.onTouchEvent(event)
        // drag is reset only after the detector has handled the UP, because onFling, called from
        // it, needs drag to still be SCROLL.
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            drag = Drag.NONE
        }
        return true
    }

    /**
     * The draw fields are 100% pixels from the sheet's top left, using density rather than the
     * zoom. Indexes past the layout count as 0.
     */
    private fun select(range: SelectedRange, notify: Boolean) {
        val u = density
        range.drawStartX = colStarts.getOrElse(range.startCol) { 0f } * u
        range.drawStartY = rowStarts.getOrElse(range.startRow) { 0f } * u
        range.drawWidth = (colStarts.getOrElse(range.endCol + 1) { 0f } - colStarts.getOrElse(range.startCol) { 0f }) * u
        range.drawHeight = (rowStarts.getOrElse(range.endRow + 1) { 0f } - rowStarts.getOrElse(range.startRow) { 0f }) * u
        selection = range
        highlighted = emptySet()
        if (notify) notifySelected(range)
    }

    /**
     * No callback when the range's top-left cell does not exist.
     */
    private fun notifySelected(range: SelectedRange) {
        val cell = excelData.getOrNull(range.startRow)?.getOrNull(range.startCol) ?: return
        cellListener?.onCellSelected(cell, range)
    }

    // ---------------------------------------------------------------- drawing

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Callers change cell sizes through the parser and then only invalidate.
        relayout()
        // Cells without a parseable fill colour show this colour.
        canvas.drawColor(defaultFillColor)
        val u = unit()
        val ox = rowHeaderWidth - offsetX
        val oy = colHeaderHeight - offsetY
        // Screen edges where the frozen columns and rows end; with nothing frozen these are the
        // ruler edges.
        val fx = rowHeaderWidth + colStarts[frozenCols] * u
        val fy = colHeaderHeight + rowStarts[frozenRows] * u
        // Four panes: frozen corner, frozen rows, frozen columns and the scrolled rest; each shows
        // the content it covers at its own origin.
        for (frozenX in listOf(true, false)) for (frozenY in listOf(true, false)) {
            val left = if (frozenX) rowHeaderWidth else fx
            val right = if (frozenX) fx else width.toFloat()
            val top = if (frozenY) colHeaderHeight else fy
            val bottom = if (frozenY) fy else height.toFloat()
            // Panes with no area are skipped; with nothing frozen, only the scrolled pane is
            // drawn.
            if (right <= left || bottom <= top) continue
            val px = if (frozenX) rowHeaderWidth else ox
            val py = if (frozenY) colHeaderHeight else oy
            canvas.save()
            canvas.clipRect(left, top, right, bottom)
            drawContent(canvas, px, py, u, left, top, right, bottom)
            // The selection shows its handle only outside sum pick mode. The pick range is drawn
            // dashed with no handle.
            selection?.let { drawRange(canvas, it, px, py, u, sumTarget == null, false) }
            pickRange?.let { drawRange(canvas, it, px, py, u, false, true) }
            canvas.restore()
        }
        // Rulers come last, so they cover content scrolled under them.
        drawRulers(canvas, ox, oy, u)
    }

    /**
     * Draws cells, merged ranges, borders and pictures with content point (0, 0) at (ox, oy) and
     * [u] pixels per model unit, for the part inside (left, top, right, bottom).
     */
    private fun drawContent(canvas: Canvas, ox: Float, oy: Float, u: Float, left: Float, top: Float, right: Float, bottom: Float) {
        if (excelData.isEmpty()) return
        // First and last rows and columns inside the visible area. An end past the sheet gives -1
        // from indexAt, which is replaced by the last index.
        val r0 = max(0, indexAt(rowStarts, max(0f, (top - oy) / u)))
        val r1 = indexAt(rowStarts, (bottom - oy) / u).let { if (it < 0) excelData.size - 1 else it }
        val c0 = max(0, indexAt(colStarts, max(0f, (left - ox) / u)))
        val c1 = indexAt(colStarts, (right - ox) / u).let { if (it < 0) colStarts.size - 2 else it }
        // Clears any dash left on the shared paint.
        linePaint.pathEffect = null
        for (r in r0..r1) {
            val row = excelData[r]
            for (c in c0..min(c1, row.size - 1)) {
                // Cells under a merge are skipped here; each merged range is drawn once in the
                // next loop.
                if (mergedCells.containsKey(key(r, c))) continue
                val cell = row[c]
                rect.set(ox + colStarts[c] * u, oy + rowStarts[r] * u, ox + colStarts[c + 1] * u, oy + rowStarts[r + 1] * u)
                drawCell(canvas, cell, u, true)
            }
        }
        // A merged range is drawn as one cell with its top-left cell's content, and its far edges
        // are clamped to the sheet.
        for (m in mergeRanges) {
            if (m.endRow < r0 || m.startRow > r1 || m.endCol < c0 || m.startCol > c1) continue
            val cell = excelData.getOrNull(m.startRow)?.getOrNull(m.startCol) ?: continue
            val endRow = min(m.endRow, excelData.size - 1)
            val endCol = min(m.endCol, colStarts.size - 2)
            rect.set(ox + colStarts[m.startCol] * u, oy + rowStarts[m.startRow] * u, ox + colStarts[endCol + 1] * u, oy + rowStarts[endRow + 1] * u)
            drawCell(canvas, cell, u, true)
        }
        // Borders last, so a neighbour's fill never covers them.
        for (r in r0..r1) {
            val row = excelData[r]
            for (c in c0..min(c1, row.size - 1)) {
                val m = mergedCells[key(r, c)]
                // A merged range draws its border once, at its first visible cell. With a merge
                // over rows 2..6 and r0 at 4, that happens at row 4, while the rectangle still
                // starts at row 2.
                if (m != null && (max(m.startRow, r0) != r || max(m.startCol, c0) != c)) continue
                val sr = m?.startRow ?: r
                val sc = m?.startCol ?: c
                // The whole merged range uses its top-left cell's border.
                val first = excelData.getOrNull(sr)?.getOrNull(sc) ?: continue
                val endRow = min(m?.endRow ?: r, excelData.size - 1)
                val endCol = min(m?.endCol ?: c, colStarts.size - 2)
                rect.set(ox + colStarts[sc] * u, oy + rowStarts[sr] * u, ox + colStarts[endCol + 1] * u, oy + rowStarts[endRow + 1] * u)
                drawBorders(canvas, first.border, u)
            }
        }
        // Pictures go last, above cells and borders; the pane clip hides the parts outside it.
        for (image in images) drawImage(canvas, image, ox, oy, u)
    }

    /** Fill, grid line and text of one cell (or merged range) in [rect]. */
    private fun drawCell(canvas: Canvas, cell: Cell2, u: Float, grid: Boolean) {
        // Fill first, then the grid line, then the text, all inside rect.
        fillPaint.color = parseColor(cell.fillColor, defaultFillColor)
        canvas.drawRect(rect, fillPaint)
        if (grid) {
            linePaint.color = dividerColor
            linePaint.strokeWidth = dividerWidth
            canvas.drawRect(rect, linePaint)
        }
        drawText(canvas, cell, u)
    }

    private fun drawText(canvas: Canvas, cell: Cell2, u: Float) {
        val text = cell.showValue ?: ""
        // An empty cell being edited still draws its caret.
        val caret = cell.isEditing && !exporting
        if (text.isEmpty() && !caret) return
        // Font size is in model units, so it scales with the zoom.
        textPaint.textSize = cell.textSize * u
        textPaint.typeface = typefaceOf(cell)
        textPaint.color = parseColor(cell.textColor, defaultTextColor)
        textPaint.isUnderlineText = cell.isUnderLine
        textPaint.isStrikeThruText = cell.isDeleteLine
        // The paddings are already pixels at 100%, so only the zoom is applied.
        val padX = cellPaddingLeft * scale
        val padY = cellPaddingTop * scale
        val lines = lines(text, (rect.width() - 2 * padX), cell.isAutoWrap)
        val lineHeight = textPaint.fontSpacing
        val block = lines.size * lineHeight
        // Any alignment other than TOP or BOTTOM centres the text block.
        val top = when (cell.vAlign) {
            CellVerticalAlign.TOP -> rect.top + padY
            CellVerticalAlign.BOTTOM -> rect.bottom - padY - block
            else -> rect.centerY() - block / 2
        }
        canvas.save()
        // Text is clipped to the cell, so long text never spills into neighbours.
        canvas.clipRect(rect)
        var lastEnd = rect.left + padX
        lines.forEachIndexed { i, line ->
            val w = textPaint.measureText(line)
            // CENTER ignores the padding; RIGHT keeps it on the right.
            val x = when (cell.hAlign) {
                CellHorizontalAlign.CENTER -> rect.centerX() - w / 2
                CellHorizontalAlign.RIGHT -> rect.right - padX - w
                else -> rect.left + padX
            }
            // Baseline of each line: the block's top plus the line's offset, minus the negative
            // ascent.
            canvas.drawText(line, x, top + i * lineHeight - textPaint.ascent(), textPaint)
            // The caret follows the end of the last line drawn.
            lastEnd = x + w
        }
        if (caret) {
            // The caret after the text shows the cell being edited.
            linePaint.color = textPaint.color
            linePaint.strokeWidth = max(1f, density)
            val caretTop = top + max(0, lines.size - 1) * lineHeight
            canvas.drawLine(lastEnd + 1, caretTop, lastEnd + 1, caretTop + lineHeight, linePaint)
        }
        canvas.restore()
    }

    /** Text lines as drawn: split at line breaks and, when wrapping, at [width]. */
    private fun lines(text: String, width: Float, wrap: Boolean): List<String> {
        // Without wrapping, or with no room, only line breaks split the text.
        val parts = text.split('\n')
        if (!wrap || width <= 0f) return parts
        val out = ArrayList<String>()
        for (part in parts) {
            var start = 0
            // An empty part is a blank line and is kept as one.
            if (part.isEmpty()) out.add(part)
            while (start < part.length) {
                // At least one character per line, so even a too-narrow cell keeps advancing.
                var n = max(1, textPaint.breakText(part, start, part.length, true, width, null))
                if (start + n < part.length) {
                    // Breaks after the last space that fits, when there is one.
                    val space = part.lastIndexOf(' ', start + n)
                    // Example: "ab cd" where only four characters fit gives n 4; the last space
                    // before index 4 is at 2, so n becomes 3, the line is "ab" and the next is
                    // "cd".
                    if (space >= start) n = space - start + 1
                }
                // The space kept at the end of the line is trimmed off.
                out.add(part.substring(start, start + n).trimEnd())
                start += n
            }
        }
        return out
    }

    private fun typefaceOf(cell: Cell2): Typeface {
        val style = when {
            cell.isBold && cell.isItalic -> Typeface.BOLD_ITALIC
            cell.isBold -> Typeface.BOLD
            cell.isItalic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
        return Typeface.defaultFromStyle(style)
    }

    private fun drawBorders(canvas: Canvas, border: CellBorder, u: Float) {
        drawEdge(canvas, border.topStyle, border.topColor, rect.left, rect.top, rect.right, rect.top, u)
        drawEdge(canvas, border.bottomStyle, border.bottomColor, rect.left, rect.bottom, rect.right, rect.bottom, u)
        drawEdge(canvas, border.leftStyle, border.leftColor, rect.left, rect.top, rect.left, rect.bottom, u)
        drawEdge(canvas, border.rightStyle, border.rightColor, rect.right, rect.top, rect.right, rect.bottom, u)
    }

    /**
     * Stroke widths are 3, 2 or 1 model units times u. Dash patterns are set per style and reset
     * afterwards.
     */
    private fun drawEdge(canvas: Canvas, style: BorderStyle2, color: String, x0: Float, y0: Float, x1: Float, y1: Float, u: Float) {
        if (style == BorderStyle2.NONE) return
        linePaint.color = parseColor(color, Color.BLACK)
        linePaint.strokeWidth = u * when (style) {
            BorderStyle2.THICK -> 3f
            BorderStyle2.MEDIUM, BorderStyle2.MEDIUM_DASHED, BorderStyle2.MEDIUM_DASH_DOT,
            BorderStyle2.MEDIUM_DASH_DOT_DOT, BorderStyle2.SLANTED_DASH_DOT -> 2f
            else -> 1f
        }
        // Dotted and hair get dots, the solid styles and DOUBLE none, and every other style
        // dashes.
        linePaint.pathEffect = when (style) {
            BorderStyle2.DOTTED, BorderStyle2.HAIR -> dot
            BorderStyle2.THIN, BorderStyle2.MEDIUM, BorderStyle2.THICK, BorderStyle2.DOUBLE -> null
            else -> dash
        }
        // A double edge is two lines one unit either side: a top edge at y is drawn at y - u and y
        // + u.
        if (style == BorderStyle2.DOUBLE) {
            val d = u
            val vertical = x0 == x1
            canvas.drawLine(x0 - if (vertical) d else 0f, y0 - if (vertical) 0f else d, x1 - if (vertical) d else 0f, y1 - if (vertical) 0f else d, linePaint)
            canvas.drawLine(x0 + if (vertical) d else 0f, y0 + if (vertical) 0f else d, x1 + if (vertical) d else 0f, y1 + if (vertical) 0f else d, linePaint)
        } else {
            canvas.drawLine(x0, y0, x1, y1, linePaint)
        }
        linePaint.pathEffect = null
    }

    private fun drawImage(canvas: Canvas, image: FloatImgBean, ox: Float, oy: Float, u: Float) {
        // Pictures anchored past the last row or column are not drawn.
        if (image.startRow >= rowStarts.size - 1 || image.startCol >= colStarts.size - 1) return
        // Each picture's bytes are decoded on first use; a null decode means the picture is
        // skipped.
        val bitmap = bitmaps.getOrPut(image.data) {
            BitmapFactory.decodeByteArray(image.data, 0, image.data.size)
        } ?: return
        // Position is the anchor cell's start plus the picture's offset, both in model units.
        val l = ox + (colStarts[image.startCol] + image.drawStartX) * u
        val t = oy + (rowStarts[image.startRow] + image.drawStartY) * u
        // At least one unit each way, so an unsized picture still shows.
        rect.set(l, t, l + max(image.drawWidth, 1f) * u, t + max(image.drawHeight, 1f) * u)
        canvas.drawBitmap(bitmap, null, rect, null)
        // A selected picture gets an outline in the selection colour.
        if (image.isSelected) {
            linePaint.color = selectDividerColor
            linePaint.strokeWidth = 2 * density
            canvas.drawRect(rect, linePaint)
        }
    }

    private fun drawRange(canvas: Canvas, s: SelectedRange, ox: Float, oy: Float, u: Float, handle: Boolean, dashed: Boolean) {
        // Ranges outside the current layout are not drawn.
        if (s.endRow + 1 >= rowStarts.size || s.endCol + 1 >= colStarts.size || s.startRow < 0 || s.startCol < 0) return
        rect.set(ox + colStarts[s.startCol] * u, oy + rowStarts[s.startRow] * u, ox + colStarts[s.endCol + 1] * u, oy + rowStarts[s.endRow + 1] * u)
        fillPaint.color = selectBgColor
        // Only a multi-cell range that is neither the pick range nor one merged cell gets the
        // shaded fill; the others get only the outline.
        if (!dashed && (s.startRow != s.endRow || s.startCol != s.endCol) && !s.isMergeCell) canvas.drawRect(rect, fillPaint)
        linePaint.color = selectDividerColor
        linePaint.strokeWidth = 2 * density
        linePaint.pathEffect = if (dashed) dash else null
        canvas.drawRect(rect, linePaint)
        linePaint.pathEffect = null
        if (handle) {
            fillPaint.color = selectDividerColor
            // The handle is a dot of diameter handleSize on the bottom-right corner.
            canvas.drawCircle(rect.right, rect.bottom, handleSize / 2, fillPaint)
        }
    }

    /** Column letters along the top, row numbers down the side, then the ruler's ticks. */
    private fun drawRulers(canvas: Canvas, ox: Float, oy: Float, u: Float) {
        val w = width.toFloat()
        val h = height.toFloat()
        fillPaint.color = headerColor
        // Ruler backgrounds, including the corner square.
        canvas.drawRect(0f, 0f, w, colHeaderHeight, fillPaint)
        canvas.drawRect(0f, 0f, rowHeaderWidth, h, fillPaint)
        linePaint.color = dividerColor
        linePaint.strokeWidth = dividerWidth
        val s = selection
        // Centres the text vertically: half the ruler height, less the middle of ascent plus
        // descent.
        val textY = colHeaderHeight / 2 - (headerPaint.ascent() + headerPaint.descent()) / 2
        val fx = rowHeaderWidth + colStarts[frozenCols] * u
        val fy = colHeaderHeight + rowStarts[frozenRows] * u
        // The frozen part of each ruler, then the scrolled part.
        for (frozen in listOf(true, false)) {
            val px = if (frozen) rowHeaderWidth else ox
            val left = if (frozen) rowHeaderWidth else fx
            canvas.save()
            // The frozen part of the column ruler ends at fx; the scrolled part runs from fx to
            // the view's edge.
            canvas.clipRect(left, 0f, if (frozen) fx else w, colHeaderHeight)
            val c0 = max(0, indexAt(colStarts, max(0f, (left - px) / u)))
            for (c in c0 until colStarts.size - 1) {
                val l = px + colStarts[c] * u
                // Columns past the view's right edge are not drawn.
                if (l > w) break
                val r = px + colStarts[c + 1] * u
                // Columns in the selection are shaded.
                if (s != null && c in s.startCol..s.endCol) {
                    fillPaint.color = selectBgColor
                    canvas.drawRect(l, 0f, r, colHeaderHeight, fillPaint)
                }
                canvas.drawLine(r, 0f, r, colHeaderHeight, linePaint)
                // Labels are named from the one-based column number by ColumnLetters.
                canvas.drawText(ColumnLetters.toColumnName(c + 1), (l + r) / 2, textY, headerPaint)
            }
            canvas.restore()
            val py = if (frozen) colHeaderHeight else oy
            val top = if (frozen) colHeaderHeight else fy
            canvas.save()
            canvas.clipRect(0f, top, rowHeaderWidth, if (frozen) fy else h)
            val r0 = max(0, indexAt(rowStarts, max(0f, (top - py) / u)))
            for (r in r0 until rowStarts.size - 1) {
                val t = py + rowStarts[r] * u
                if (t > h) break
                val b = py + rowStarts[r + 1] * u
                // Rows are shaded when selected or highlighted.
                if ((s != null && r in s.startRow..s.endRow) || r in highlighted) {
                    fillPaint.color = selectBgColor
                    canvas.drawRect(0f, t, rowHeaderWidth, b, fillPaint)
                }
                canvas.drawLine(0f, b, rowHeaderWidth, b, linePaint)
                canvas.drawText((r + 1).toString(), rowHeaderWidth / 2, (t + b) / 2 - (headerPaint.ascent() + headerPaint.descent()) / 2, headerPaint)
            }
            canvas.restore()
        }
        // Lines separating the rulers from the cells.
        canvas.drawLine(0f, colHeaderHeight, w, colHeaderHeight, linePaint)
        canvas.drawLine(rowHeaderWidth, 0f, rowHeaderWidth, h, linePaint)
        // The ticks hang from the top and left edges, inside the rulers.
        val tick = min(colHeaderHeight, rowHeaderWidth) / 4
        // Long ticks are a quarter of the smaller ruler size and short ones half that: a 24 dp
        // tall column ruler with a 40 dp wide row ruler gives 6 dp and 3 dp.
        rulerDrawListener?.drawRuler(canvas, w, h, tick, tick / 2, rulerPath, rulerPaint)
    }

    /**
     * A missing "#" is added before parsing; the cache is keyed by the string as given.
     */
    private fun parseColor(value: String?, fallback: Int): Int {
        if (value.isNullOrEmpty()) return fallback
        if (!colorCache.containsKey(value)) {
            colorCache[value] = try {
                Color.parseColor(if (value.startsWith("#")) value else "#$value")
            } catch (_: IllegalArgumentException) {
                null
            }
        }
        return colorCache[value] ?: fallback
    }

    companion object {
        /**
         * Pixels between the default ruler ticks.
         */
        const val RULER_STEP = 10f
        /**
         * Zoom limits for pinching.
         */
        const val MIN_SCALE = 0.5f
        const val MAX_SCALE = 3f
        /**
         * Sizes in model units, used when neither cells nor rowSizes give one.
         */
        const val DEFAULT_ROW_HEIGHT = 14f
        const val DEFAULT_COL_WIDTH = 56f
        /**
         * Most pixels an export bitmap may have; larger sheets are drawn smaller to fit.
         */
        const val MAX_EXPORT_PIXELS = 4096f * 4096f
    }
}
