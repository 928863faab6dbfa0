/*
 * Exercises ExcelView under Robolectric with native graphics, driving it as a finger would and
 * reading back what it draws and reports. setUp fills a 3x3 grid of Cell2 whose values count 1 to
 * 9 row by row, empties A3, fills B2 red, merges B1:C1 and lays the view out at 800x600. The two
 * listener lists record every selection and tap the view reports. The x, y, touch and tap helpers
 * turn a row and column into the pixel centre of that cell and send single-pointer MotionEvents
 * straight to onTouchEvent. Each test then checks one behaviour against those fixed sizes.
 */
package com.my.androidexcelview.view

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.test.core.app.ApplicationProvider
import app.selection.Cell2
import app.selection.CellRangeBean
import app.selection.SelectedRange
import com.my.androidexcelview.controller.WorkbookController
import com.my.androidexcelview.parser.ExcelSheetParser
import com.my.androidexcelview.parser.FormulaType
import com.my.androidexcelview.parser.LoadFileMode
import com.my.androidexcelview.parser.RowCallback
import config.ExcelViewConfig
import org.apache.poi.ss.util.CellRangeAddress
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.robolectric.shadows.ShadowLooper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A 3x3 sheet, columns 60 px and rows 20 px wide at density 1; the rulers take 40 px on the left
 * and 24 px on top, so cell (r, c) starts at (40 + 60c, 24 + 20r).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExcelViewTest {
    private lateinit var view: ExcelView<Any>
    private lateinit var data: MutableList<MutableList<Cell2>>
    private lateinit var merges: MutableList<CellRangeBean>
    /**
     * Every SelectedRange passed to onCellSelected, starting with the A1 selection the view makes
     * on load; tests read the newest with last().
     */
    private val selected = mutableListOf<SelectedRange>()
    /**
     * Each onCellTapped call as a cell and range pair; a handle drag or an AutoSum pick must leave
     * it unchanged.
     */
    private val tapped = mutableListOf<Pair<Cell2, SelectedRange>>()

    @Before
    fun setUp() {
        view = ExcelView(ApplicationProvider.getApplicationContext())
        // Cell (r, c) shows r * 3 + c + 1, so C2 at (1, 2) shows "6"; the 20 px heights and 60 px
        // widths give the geometry in the class comment.
        data = MutableList(3) { r ->
            MutableList(3) { c ->
                Cell2(rowIndex = r, colIndex = c, showValue = "${r * 3 + c + 1}", valueFormat = FormulaType.NUMBER, rowHeight = 20f, colWidth = 60f)
            }
        }
        // A3 is empty; the AutoSum test puts its formula there.
        data[2][0].showValue = null
        data[1][1].fillColor = "#FF0000"
        // The merge list object is kept so the insert and remove test can watch the view shift it
        // in place; the first four values are start row, end row, start column and end column.
        merges = mutableListOf(CellRangeBean(0, 0, 1, 2, 0))
        view.setCellListener(object : ExcelView.CellListener {
            override fun onCellSelected(cell: Cell2, selectedCellRange: SelectedRange) {
                selected.add(selectedCellRange)
            }

            override fun onCellTapped(cell: Cell2, selectedCellRange: SelectedRange) {
                tapped.add(cell to selectedCellRange)
            }
        })
        view.clearData()
        view.setExcelData(data)
        view.setMergeCellRanges(merges)
        // onDataLoaded comes after both the data and the merges are set; the layout then gives the
        // view an 800x600 area to draw and hit-test in.
        view.onDataLoaded()
        view.layout(0, 0, 800, 600)
    }

    /**
     * Centre of column c: a 40 px ruler, 60 px per column, plus half a column, so x(1) = 130. y(r)
     * works the same way with 24 and 20, so y(2) = 74.
     */
    private fun x(c: Int) = 40f + 60 * c + 30
    private fun y(r: Int) = 24f + 20 * r + 10

    private fun touch(action: Int, px: Float, py: Float) {
        val t = SystemClock.uptimeMillis()
        view.onTouchEvent(MotionEvent.obtain(t, t, action, px, py, 0))
    }

    /**
     * Down and up at the same point with no move in between, which the view treats as a tap.
     */
    private fun tap(r: Int, c: Int) {
        touch(MotionEvent.ACTION_DOWN, x(c), y(r))
        touch(MotionEvent.ACTION_UP, x(c), y(r))
    }

    @Test
    fun drawsCellsAndTheMergedRangeAsOne() {
        val bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The sampled point (150, 59) lies inside B2, which spans x 100 to 160 and y 44 to 64.
        assertEquals(Color.RED, bitmap.getPixel(x(1).toInt() + 20, y(1).toInt() + 5))
        // No grid line between B1 and C1, which are merged; there is one between B2 and C2.
        assertEquals(Color.WHITE, bitmap.getPixel(160, y(0).toInt()))
        assertTrue(bitmap.getPixel(160, y(2).toInt()) != Color.WHITE)
        // A1 is selected on load.
        assertEquals(SelectedRange(0, 0, 0, 0), selected.single().copy(drawWidth = 0f, drawHeight = 0f))
    }

    @Test
    fun tapSelectsACellAndTheHandleDragSelectsARange() {
        tap(1, 1)
        assertEquals(1 to 1, tapped.single().first.let { it.rowIndex to it.colIndex })
        // The handle sits on the selection's bottom-right corner.
        touch(MotionEvent.ACTION_DOWN, 40f + 120, 24f + 40)
        // The down at (160, 64) lands on B2's corner handle. The move to C3's centre stretches the
        // selection to B2:C3.
        touch(MotionEvent.ACTION_MOVE, x(2), y(2))
        touch(MotionEvent.ACTION_UP, x(2), y(2))
        val range = selected.last()
        assertEquals(listOf(1, 2, 1, 2), listOf(range.startRow, range.endRow, range.startCol, range.endCol))
        // Still one tap, so the handle drag was reported only as a selection.
        assertEquals(1, tapped.size)
    }

    @Test
    fun pinchZoomsAndReportsTheScale() {
        val scales = mutableListOf<Float>()
        view.setScaleGestureListener(object : ExcelView.ScaleGestureListener {
            override fun onScale(scaleFactor: Float, detector: ScaleGestureDetector) {
                scales.add(scaleFactor)
            }

            override fun onScaleBegin(detector: ScaleGestureDetector) {}
            override fun onScaleEnd(detector: ScaleGestureDetector) {}
        })
        val down = SystemClock.uptimeMillis()
        var t = down
        // Builds a two-finger event at x = 400 ± span / 2, so span 200 puts the fingers at 300 and
        // 500. ACTION_DOWN carries only the first pointer. Each event is 20 ms later than the last
        // so the scale detector sees time advance.
        fun pinch(action: Int, span: Float) {
            val props = Array(2) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val coords = Array(2) { i -> MotionEvent.PointerCoords().apply { x = 400f + (if (i == 0) -span else span) / 2; y = 300f; pressure = 1f; size = 1f } }
            val count = if (action == MotionEvent.ACTION_DOWN) 1 else 2
            view.onTouchEvent(MotionEvent.obtain(down, t, action, count, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
            t += 20
        }
        pinch(MotionEvent.ACTION_DOWN, 200f)
        // The pointer index 1 is shifted into the action bits to mark the second finger going
        // down.
        pinch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200f)
        // The span doubles from 200 to 400; the test asks only for a scale above 1.5.
        for (span in listOf(250f, 300f, 350f, 400f)) pinch(MotionEvent.ACTION_MOVE, span)
        pinch(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 400f)
        assertTrue(view.scale > 1.5f)
        // The last per-event span ratio would be 400 / 350, about 1.14. onScale's last value
        // equals view.scale instead, so the listener gets the view's accumulated scale.
        assertEquals(view.scale, scales.last(), 0.001f)
    }

    @Test
    fun insertAndRemoveShiftTheParsersRowsInPlace() {
        // Regions handed back after a paste keep the parser's list as the view's.
        view.updateRegions(linkedSetOf(merges.single().copy()))
        // One blank row goes in at the top. The old row 0 moves to index 1 with its rowIndex
        // renumbered, and the new row 0 has no value.
        assertTrue(view.insertRows(0, 1))
        assertSame(data, view.getExcelData())
        assertEquals(4, data.size)
        assertEquals("1", data[1][0].showValue)
        assertEquals(1, data[1][0].rowIndex)
        assertEquals(null, data[0][0].showValue)
        assertEquals(CellRangeBean(1, 1, 1, 2, 0), merges.single().copy(drawStartX = 0f, drawStartY = 0f, drawWidth = 0f, drawHeight = 0f))
        // Inserting one blank column at B turns the old first row into "1", null, "2", "3". The
        // merge's start column moves from 1 to 2.
        assertTrue(view.insertColumns(1, 1))
        assertEquals(listOf("1", null, "2", "3"), data[1].map { it.showValue })
        assertEquals(listOf(0, 1, 2, 3), data[1].map { it.colIndex })
        assertEquals(2, merges.single().startCol)
        // Removing the inserted column and row restores the original layout. Only rows 0 to 2 then
        // remain, so removeRow(3) returns false.
        assertTrue(view.removeColumn(1))
        assertTrue(view.removeRow(0))
        assertEquals(listOf("1", "2", "3"), data[0].map { it.showValue })
        assertEquals(CellRangeBean(0, 0, 1, 2, 0), merges.single().copy(drawStartX = 0f, drawStartY = 0f, drawWidth = 0f, drawHeight = 0f))
        assertEquals(false, view.removeRow(3))
    }

    @Test
    fun showsTheSheetTheControllerLoadsAndSharesItsRowsWithTheParser() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val file = File(context.cacheDir, "view.xlsx")
        // Writes a real .xlsx for the controller to read: text in A1, the number 2 in B2, and text
        // in A3 merged across A3:B3.
        XSSFWorkbook().use { wb ->
            val sheet = wb.createSheet("表1")
            sheet.createRow(0).createCell(0).setCellValue("甲")
            sheet.createRow(1).createCell(1).setCellValue(2.0)
            sheet.createRow(2).createCell(0).setCellValue("合并")
            sheet.addMergedRegion(CellRangeAddress(2, 2, 0, 1))
            file.outputStream().use { wb.write(it) }
        }
        val parser = ExcelSheetParser()
        val controller = WorkbookController().apply {
            content = context
            excelFilePath = file.path
            loadFileMode = LoadFileMode.INTERNAL_STORAGE
            excelViewConfig = ExcelViewConfig
            this.parser = parser
            excelView = view
        }
        // Every field is set before attach, and loadWorkbook runs only after attach.
        controller.attach()
        var names: List<String>? = null
        // The callback stores the sheet names; idleUntil runs the main looper until they arrive.
        controller.loadWorkbook(RowCallback<XSSFWorkbook> { _, sheetNames -> names = sheetNames })
        idleUntil { names != null }
        controller.loadSheet(0)
        // Loading a sheet replaces the view's list, so this waits until getExcelData no longer
        // returns setUp's list and the view reports loaded.
        idleUntil { view.getExcelData() !== data && view.isLoaded() }
        val rows = view.getExcelData()
        assertEquals("甲", rows[0][0].showValue)
        assertEquals(1 to 1, rows[1][1].let { it.rowIndex to it.colIndex })
        // B3, from the sizes the parser gave the cells.
        val px = 40f + rows[2][0].colWidth + rows[2][1].colWidth / 2
        val py = 24f + rows[0][0].rowHeight + rows[1][0].rowHeight + rows[2][0].rowHeight / 2
        touch(MotionEvent.ACTION_DOWN, px, py)
        touch(MotionEvent.ACTION_UP, px, py)
        // The tap in the merged A3:B3 gives its anchor and whole range.
        val (cell, range) = tapped.single()
        assertEquals(2 to 0, cell.rowIndex to cell.colIndex)
        assertEquals(listOf(2, 2, 0, 1), listOf(range.startRow, range.endRow, range.startCol, range.endCol))
        assertTrue(range.isMergeCell)
        // A row the parser inserts shows in the view, and the parser reads the moved cell.
        assertTrue(parser.insertRows(0, 1))
        assertEquals("甲", rows[1][0].showValue)
        assertSame(rows[1][0], parser.getCell(1, 0))
    }

    private fun idleUntil(done: () -> Boolean) {
        // Polls for up to 10 s, letting background loading run during each 10 ms sleep. The final
        // assert fails the test if done() never turns true.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun exportBitmapHoldsTheWholeSheet() {
        // The export has no rulers: 3 columns of 60 px give 180, and 3 rows of 20 px give 60.
        val bitmap = view.createExportBitmap()
        assertEquals(180, bitmap.width)
        assertEquals(60, bitmap.height)
        // A width the parser writes into the cells shows without any other call.
        data.forEach { it[0].colWidth = 100f }
        assertEquals(220, view.createExportBitmap().width)
    }

    @Test
    fun autoSumOffersTheNumbersAboveThenTakesThePickedRange() {
        val formulas = mutableListOf<String>()
        val invalid = mutableListOf<String>()
        var picked: Pair<Cell2, String>? = null
        view.setOnSumFormulaChanged { _, content -> formulas.add(content) }
        view.setOnSumRangePicked { cell, content -> picked = cell to content }
        view.setOnSumRangePickInvalid { invalid.add(it) }
        // Starting the pick on A3 proposes the numbers above it, A1:A2.
        assertTrue(view.startSumRangePick(data[2][0]))
        assertEquals("=SUM(A1:A2)", formulas.last())
        // The range may not hold the formula's own cell.
        tap(2, 0)
        assertEquals(1, invalid.size)
        touch(MotionEvent.ACTION_DOWN, x(1), y(1))
        touch(MotionEvent.ACTION_MOVE, x(2), y(2))
        // The formula follows the drag before the finger lifts.
        assertEquals("=SUM(B2:C3)", formulas.last())
        touch(MotionEvent.ACTION_UP, x(2), y(2))
        // The finger lifting delivers the formula cell with the final text. No tap is recorded
        // during the pick, including the one on A3.
        assertEquals(data[2][0] to "=SUM(B2:C3)", picked)
        assertTrue(tapped.isEmpty())
    }
}
