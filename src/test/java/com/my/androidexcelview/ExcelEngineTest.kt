/*
 * Robolectric tests that open real .xlsx and .xls files written with POI, using the same
 * controller, parser and grid view wiring the editors use. They check shown cells, edits and
 * formats, merges, row and column changes, sheet operations, undo history and repair of a workbook
 * that has run out of styles. Each test builds a file with book and opens it with open, which
 * picks controller and parser by detected format and waits on the main looper for loading.
 * saveAndReopen writes the parser's workbook and reads it back with POI, so assertions see what
 * reaches the file. The first four tests repeat their body for both formats.
 */
package com.my.androidexcelview

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.selection.BorderStyle2
import app.selection.SelectedRange
import app.util.ExcelUtils
import com.my.androidexcelview.controller.BaseExcelController
import com.my.androidexcelview.controller.SheetController
import com.my.androidexcelview.controller.WorkbookController
import com.my.androidexcelview.parser.BaseParser
import com.my.androidexcelview.parser.BorderMode
import com.my.androidexcelview.parser.CellFill
import com.my.androidexcelview.parser.CellFormat
import com.my.androidexcelview.parser.CellStyleInfo
import com.my.androidexcelview.parser.CellTemplate
import com.my.androidexcelview.parser.ExcelFormat
import com.my.androidexcelview.parser.ExcelSheetParser
import com.my.androidexcelview.parser.FormulaType
import com.my.androidexcelview.parser.HssfExcelWriter
import com.my.androidexcelview.parser.LoadFileMode
import com.my.androidexcelview.parser.PoiParser
import com.my.androidexcelview.utils.ExcelReader
import com.my.androidexcelview.view.ExcelView
import config.ExcelViewConfig
import java.io.File
import java.io.FileInputStream
import org.apache.poi.hssf.usermodel.HSSFFont
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.BorderStyle
import org.apache.poi.ss.usermodel.CellType
import org.apache.poi.ss.usermodel.DateUtil
import org.apache.poi.ss.usermodel.Font
import org.apache.poi.ss.usermodel.HorizontalAlignment
import org.apache.poi.ss.usermodel.VerticalAlignment
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.ss.usermodel.WorkbookFactory
import org.apache.poi.ss.util.CellRangeAddress
import org.apache.poi.xssf.usermodel.XSSFFont
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import undo.UndoManager

/**
 * The spreadsheet engine as the editor screens drive it: a controller with its parser and grid
 * view, a workbook file the test writes with POI, and the reader calls the screens make.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExcelEngineTest {
    /**
     * TemporaryFolder gives each test a fresh directory for workbooks, saved copies and repair
     * backups, and deletes it afterwards.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * Bundles what a test needs after opening. cell uses !!, so asking for a cell outside the grid
     * fails the test with a NullPointerException.
     */
    private class Opened(val controller: BaseExcelController, val names: List<String>, val undo: UndoManager) {
        val p: BaseParser get() = controller.parser
        // This cast throws ClassCastException if the controller's parser is not a PoiParser.
        val poi: PoiParser<*> get() = controller.parser as PoiParser<*>
        fun cell(row: Int, col: Int) = p.getCell(row, col)!!
    }

    /**
     * Loading finishes through work posted to the main thread, which runs only when the paused
     * Robolectric looper is idled. The loop idles it, sleeps 2 ms between polls, and fails with
     * "timed out" after 30 seconds.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
        }
    }

    /** Opens the file as the form fragments do (format chosen by ExcelReader) and shows a sheet. */
    private fun open(file: File, sheet: Int = 0): Opened {
        // Reads the file header. Anything other than XLSX, including .xls, takes the
        // SheetController and HssfExcelWriter path. use closes the stream.
        val xlsx = FileInputStream(file).use { ExcelReader.detectFormat(it) } == ExcelFormat.XLSX
        val controller: BaseExcelController = if (xlsx) WorkbookController() else SheetController()
        val parser: BaseParser = if (xlsx) ExcelSheetParser() else HssfExcelWriter()
        val undo = UndoManager()
        // The undo manager is set before loading, so every later edit records into the manager the
        // test holds.
        parser.undoManager = undo
        controller.content = app
        controller.excelFilePath = file.path
        controller.loadFileMode = LoadFileMode.INTERNAL_STORAGE
        controller.excelViewConfig = ExcelViewConfig
        controller.parser = parser
        controller.excelView = ExcelView<Any>(app)
        // attach is called only after every collaborator above has been assigned.
        controller.attach()
        var names: List<String>? = null
        // The callback's first argument is ignored. A non-null names value is what waitFor polls
        // for.
        controller.loadWorkbook { _, sheetNames -> names = sheetNames }
        waitFor { names != null }
        show(controller, sheet)
        return Opened(controller, names!!, undo)
    }

    private fun show(controller: BaseExcelController, sheet: Int) {
        // Clears the view, loads the sheet, then waits for isLoaded. Tests also call this to
        // switch to or re-show a sheet.
        controller.excelView.clearData()
        controller.loadSheet(sheet)
        waitFor { controller.excelView.isLoaded() }
    }

    /**
     * kind picks XSSF or HSSF and also becomes the extension, so book("xls", "满样式") writes
     * 满样式.xls. The POI workbook is closed once written.
     */
    private fun book(kind: String, name: String = "book", fill: (Workbook) -> Unit): File {
        val wb = if (kind == "xlsx") XSSFWorkbook() else HSSFWorkbook()
        fill(wb)
        val file = File(tmp.root, "$name.$kind")
        file.outputStream().use { wb.write(it) }
        wb.close()
        return file
    }

    /** Saves the parser's workbook as the editor activities do and reads it back with POI. */
    private fun saveAndReopen(o: Opened, name: String): Workbook {
        val out = File(tmp.root, name)
        // writeWorkbook must return the file it wrote, compared here by path.
        assertEquals(out, ExcelUtils.writeWorkbook(o.p.workbook, out.path))
        // WorkbookFactory detects the format on its own. Callers close the returned workbook.
        return FileInputStream(out).use { WorkbookFactory.create(it) }
    }

    @Test
    fun opensXlsxAndXlsListsSheetsAndShowsCells() {
        for (kind in listOf("xlsx", "xls")) {
            val file = book(kind) { wb ->
                val s = wb.createSheet("数据")
                wb.createSheet("空表")
                // A1 gets 1.5 and C1 gets text, while B1 is left absent.
                s.createRow(0).apply { createCell(0).setCellValue(1.5); createCell(2).setCellValue("文字") }
                s.createRow(1).createCell(0).cellFormula = "A1*2"
                s.createRow(3)
                // CellRangeAddress takes first row, last row, first column and last column, so
                // this merges A3:B4.
                s.addMergedRegion(CellRangeAddress(2, 3, 0, 1))
                // no rows or cells behind this one
                s.addMergedRegion(CellRangeAddress(5, 6, 3, 4))
            }
            val o = open(file)
            assertEquals(listOf("数据", "空表"), o.names)
            assertEquals("1.5", o.cell(0, 0).showValue)
            // The absent B1 still appears in the grid, as a BLANK cell.
            assertEquals(FormulaType.BLANK, o.cell(0, 1).valueFormat)
            assertEquals("文字", o.cell(0, 2).showValue)
            // A1*2 with A1 = 1.5 shows 3. editValue keeps the leading "=".
            assertEquals("3", o.cell(1, 0).showValue)
            assertEquals("=A1*2", o.cell(1, 0).editValue)
            // every row is as wide as the widest, the grid covers every merge, and the view shows the
            // parser's own rows
            assertEquals(7, o.poi.viewCells.size)
            assertTrue(o.poi.viewCells.all { it.size == 5 })
            // An identity check: the view must hold the parser's own list, not a copy.
            assertTrue(o.controller.excelView.getExcelData() === o.poi.viewCells)
            assertEquals(2, o.p.mergedRegions.size)
            // an empty sheet becomes the configured blank grid
            show(o.controller, 1)
            // With ExcelViewConfig's defaults, this is 31 rows by 15 columns.
            assertEquals(ExcelViewConfig.maxRows, o.poi.viewCells.size)
            assertEquals(ExcelViewConfig.maxColumns, o.poi.viewCells[0].size)
        }
        // A plain text stream matches neither workbook format.
        assertEquals(ExcelFormat.UNKNOWN, ExcelReader.detectFormat("plain text".byteInputStream()))
    }

    @Test
    fun editsAndFormatsCellsAndSavesThem() {
        for (kind in listOf("xlsx", "xls")) {
            // The lone cell C3 makes the grid three rows by three columns, so A1 to C2 exist as
            // blank cells for the edits below.
            val o = open(book(kind) { it.createSheet("S").createRow(2).createCell(2) })
            val p = o.p
            // The pair gives the value type and, for dates, a format pattern. It is null where no
            // pattern applies.
            p.updateCell(o.cell(0, 0), "42.5", Pair(FormulaType.NUMBER, null))
            p.updateCell(o.cell(0, 1), "=A1*2", Pair(FormulaType.FORMULA, null))
            p.updateCell(o.cell(0, 2), "A1+1", Pair(FormulaType.FORMULA, null))
            p.updateCell(o.cell(1, 0), "2024-03-05", Pair(FormulaType.DATE, "yyyy-mm-dd"))
            // 42.5 × 2 = 85, shown without decimals.
            assertEquals("85", o.cell(0, 1).showValue)
            // without a leading '=' a formula entry is kept as text
            assertEquals(FormulaType.TEXT, o.cell(0, 2).valueFormat)

            val a1 = o.cell(0, 0)
            p.setBold(a1, true)
            p.setItalic(a1, true)
            p.setCellUnderline(a1, true)
            p.setCellStrikethrough(a1, true)
            p.setFontSize(a1, 20)
            p.setFontColor(a1, "#FF0000")
            p.setFillColor(a1, "#FFFF00")
            p.setCellAlignment(a1, CellFormat.RIGHT)
            p.setCellVerticalAlignment(a1, CellTemplate.TOP)
            p.setCellWrap(a1, true)
            // The setters update the cell model at once. isDeleteLine is the strikethrough flag.
            assertTrue(a1.isBold && a1.isItalic && a1.isUnderLine && a1.isDeleteLine && a1.isAutoWrap)
            // SelectedRange(0, 1, 0, 1) is rows 0–1 by columns 0–1, that is A1:B2. OUTSIDE draws
            // only the outer edges, so A1 gets top and left but not right, and B2 gets right, as
            // the reopened file shows.
            assertTrue(p.applyBorder(selectionRange = SelectedRange(0, 1, 0, 1), mode = BorderMode.OUTSIDE,
                borderType = BorderStyle2.THICK, borderColor = "#000000"))
            // Reading back A1 alone gives the thick style and its colour.
            assertEquals(BorderStyle2.THICK to "#000000", p.getBorderStyleAndColor(SelectedRange(0, 0, 0, 0)))

            val wb = saveAndReopen(o, "saved.$kind")
            val s = wb.getSheetAt(0)
            val c = s.getRow(0).getCell(0)
            // Exact match, with a delta of 0.0.
            assertEquals(42.5, c.numericCellValue, 0.0)
            // POI returns formulas without the leading "=".
            assertEquals("A1*2", s.getRow(0).getCell(1).cellFormula)
            // The entry without "=" was saved as a string cell.
            assertEquals("A1+1", s.getRow(0).getCell(2).stringCellValue)
            assertTrue(DateUtil.isCellDateFormatted(s.getRow(1).getCell(0)))
            // the date format stays with its cell
            assertFalse(DateUtil.isCellDateFormatted(c))
            val font = wb.getFontAt(c.cellStyle.fontIndex)
            assertTrue(font.bold && font.italic && font.strikeout)
            assertEquals(Font.U_SINGLE, font.underline)
            assertEquals(20, font.fontHeightInPoints.toInt())
            // XSSF gives signed bytes, masked with 0xFF into 0–255. HSSF gives the palette
            // triplet, which is already in that range.
            val rgb = if (font is XSSFFont) font.xssfColor.rgb.map { it.toInt() and 0xFF }
            else (font as HSSFFont).getHSSFColor(wb as HSSFWorkbook).triplet.map { it.toInt() }
            assertEquals(listOf(255, 0, 0), rgb)
            assertEquals(HorizontalAlignment.RIGHT, c.cellStyle.alignment)
            assertEquals(VerticalAlignment.TOP, c.cellStyle.verticalAlignment)
            assertTrue(c.cellStyle.wrapText)
            // A1 is the top-left corner of the outlined block, so only its top and left edges are
            // thick.
            assertEquals(BorderStyle.THICK, c.cellStyle.borderTop)
            assertEquals(BorderStyle.THICK, c.cellStyle.borderLeft)
            assertEquals(BorderStyle.NONE, c.cellStyle.borderRight)
            // B2 is the bottom-right corner and carries the right edge.
            assertEquals(BorderStyle.THICK, s.getRow(1).getCell(1).cellStyle.borderRight)
            wb.close()
        }
    }

    @Test
    fun mergeIsCheckedThenMergesAndSplits() {
        for (kind in listOf("xlsx", "xls")) {
            val o = open(book(kind) { wb ->
                val s = wb.createSheet("S")
                s.createRow(0).createCell(0).setCellValue("x")
                s.createRow(2).createCell(2).setCellValue("y")
            })
            val p = o.p
            // Rows 0–2 by columns 0–2, that is A1:C3.
            val range = SelectedRange(0, 2, 0, 2)
            // A single cell cannot be merged.
            assertEquals(CellStyleInfo.SINGLE_CELL, p.validateRange(SelectedRange(1, 1, 1, 1)))
            // C3 holds "y" besides the top-left "x", so the range has other content.
            assertEquals(CellStyleInfo.HAS_OTHER_CONTENT, p.validateRange(range))
            // With false, the merge is refused when there is other content. With true, the merge
            // proceeds and clears that content.
            assertEquals(CellStyleInfo.HAS_OTHER_CONTENT, p.mergeRange(range, false))
            assertEquals(CellStyleInfo.SUCCESS, p.mergeRange(range, true))
            // the other cells lose their content; the top-left is centred
            assertEquals(FormulaType.BLANK, o.cell(2, 2).valueFormat)
            // The cleared content is gone from the POI sheet too, not only from the grid.
            assertEquals(CellType.BLANK, p.workbook.getSheetAt(0).getRow(2).getCell(2).cellType)
            assertEquals(CellFormat.CENTER, o.cell(0, 0).hAlign)
            assertEquals(1, p.sheet.numMergedRegions)
            assertEquals(CellStyleInfo.ALREADY_MERGED, p.validateRange(range))
            // B2:C3 overlaps the existing A1:C3 merge only partly.
            assertEquals(CellStyleInfo.OVERLAPS_MERGED, p.validateRange(SelectedRange(1, 2, 1, 2)))
            // A1:B1 covers only part of the merge.
            assertEquals(CellFill.PARTIAL_OVERLAP, p.getMergeStatus(SelectedRange(0, 0, 0, 1)))
            assertEquals(CellFill.SUCCESS, p.getMergeStatus(range))
            // Splitting needs the range to match the whole merge.
            assertEquals(CellFill.SUCCESS, p.splitMergedCells(range))
            assertEquals(0, p.sheet.numMergedRegions)
            assertEquals(CellFill.NOT_MERGED, p.getMergeStatus(range))

            // undo the split, then the merge, which brings back the cleared content
            o.undo.undo()
            // Undo of the split brings the merge back.
            assertEquals(1, p.sheet.numMergedRegions)
            o.undo.undo()
            assertEquals(0, p.sheet.numMergedRegions)
            // Undo of the merge restores "y" in both the grid and the POI sheet.
            assertEquals("y", o.cell(2, 2).showValue)
            assertEquals("y", p.sheet.getRow(2).getCell(2).stringCellValue)
        }
    }

    @Test
    fun insertsAndDeletesRowsAndColumns() {
        for (kind in listOf("xlsx", "xls")) {
            val o = open(book(kind) { wb ->
                val s = wb.createSheet("S")
                // Rows 0–2 hold a0/b0, a1/b1 and a2/b2 in columns A and B.
                for (r in 0..2) s.createRow(r).apply { createCell(0).setCellValue("a$r"); createCell(1).setCellValue("b$r") }
            })
            val p = o.p
            val sheet = p.sheet
            // 上方插入行: two rows above row 1
            assertTrue(p.insertRows(1, 2))
            // insertRows(1, 2) moves the old row 1 down two places to row 3. The grid grows from 3
            // to 5 rows.
            assertEquals("a1", sheet.getRow(3).getCell(0).stringCellValue)
            assertEquals(5, o.poi.viewCells.size)
            // The moved cell's own rowIndex is updated, not only its place in the list.
            assertEquals(3, o.cell(3, 0).rowIndex)
            assertEquals("a1", o.cell(3, 0).showValue)
            // a moved cell still edits its own sheet cell
            p.setCellValue(o.cell(3, 1), "moved")
            // The edit landed in POI row 3, where the content now lives.
            assertEquals("moved", sheet.getRow(3).getCell(1).stringCellValue)
            // a row inserted at the end takes formats, and the last row deletes from sheet and grid
            assertTrue(p.insertRows(5, 1))
            // Index 5 equals the grid size, so the row is appended. Its new cell can take a bold
            // font at once.
            p.setBold(o.cell(5, 1), true)
            assertTrue(p.workbook.getFontAt(sheet.getRow(5).getCell(1).cellStyle.fontIndex).bold)
            assertTrue(p.removeRow(5))
            // Removing rows 5 and then 4 (which held a2) leaves a0, the two inserted blank rows
            // and a1: four rows.
            assertTrue(p.removeRow(4))
            assertEquals(4, o.poi.viewCells.size)

            // Row 1 is an inserted blank. a1 moves from row 3 to row 2, leaving 3 rows.
            assertTrue(p.removeRow(1))
            assertEquals("a1", sheet.getRow(2).getCell(0).stringCellValue)
            assertEquals(3, o.poi.viewCells.size)

            // 左边插入列 before column 1, then delete it again
            assertTrue(p.insertColumns(1, 1))
            // The inserted column 1 pushes b0 to column 2. The width grows from 2 to 3.
            assertEquals("b0", sheet.getRow(0).getCell(2).stringCellValue)
            assertEquals(3, o.poi.viewCells[0].size)
            assertEquals("b0", o.cell(0, 2).showValue)
            // Removing column 1 brings b0 back to column 1 in both the sheet and the grid.
            assertTrue(p.removeCol(1))
            assertEquals("b0", sheet.getRow(0).getCell(1).stringCellValue)
            assertEquals("b0", o.cell(0, 1).showValue)
            // the same for a column inserted at the end
            assertTrue(p.insertColumns(2, 1))
            assertTrue(p.removeCol(2))
            assertEquals(2, o.poi.viewCells[0].size)
            // a merge in a deleted column or row goes with it
            assertEquals(CellStyleInfo.SUCCESS, p.mergeRange(SelectedRange(1, 2, 1, 1), true))
            assertTrue(p.removeCol(1))
            assertEquals(0, sheet.numMergedRegions)
            // Re-inserts column 1 so that two columns exist for a merge along a row.
            assertTrue(p.insertColumns(1, 1))
            // A2:B2 lies entirely in row 1, which is removed next.
            assertEquals(CellStyleInfo.SUCCESS, p.mergeRange(SelectedRange(1, 1, 0, 1), true))
            assertTrue(p.removeRow(1))
            assertEquals(0, sheet.numMergedRegions)
        }
    }

    @Test
    fun deletingARowShowsTheMovedTotalsFormulaAndValue() {
        val o = open(book("xlsx") { wb ->
            val s = wb.createSheet("仓库")
            // B2, B3 and B4 hold 120, 80 and 7, and B5 sums them.
            listOf(120.0, 80.0, 7.0).forEachIndexed { i, v -> s.createRow(i + 1).createCell(1).setCellValue(v) }
            s.createRow(4).createCell(1).cellFormula = "SUM(B2:B4)"
        })
        // 删除选中行 on row 3: the total moves up to B4
        assertTrue(o.p.removeRow(2))
        // Removing index 2 (the 80) leaves 120 + 7 = 127. The total moves from B5 to B4, and its
        // range shrinks from B2:B4 to B2:B3.
        assertEquals("127", o.cell(3, 1).showValue)
        assertEquals("=SUM(B2:B3)", o.cell(3, 1).editValue)
    }

    @Test
    fun renamesDeletesAndReordersSheets() {
        val o = open(book("xlsx") { wb -> listOf("一", "二", "三").forEach { wb.createSheet(it) } })
        val p = o.p
        // A colon is not allowed in a sheet name.
        assertFalse(p.renameSheet(0, "a:b"))
        // 32 characters is more than the 31 allowed for a sheet name.
        assertFalse(p.renameSheet(0, "x".repeat(32)))
        // The name of another sheet is refused.
        assertFalse(p.renameSheet(0, "二"))
        // Surrounding blanks are trimmed before the name is stored.
        assertTrue(p.renameSheet(0, " 新名 "))
        assertEquals(listOf("新名", "二", "三"), p.sheetNames)
        // the sheet tabs reorder through moveSheet(from, to)
        assertTrue(p.moveSheet(0, 2))
        // Moving index 0 to 2 puts 新名 last, and the others shift left.
        assertEquals(listOf("二", "三", "新名"), p.sheetNames)
        assertTrue(p.removeSheet(0))
        // The two removals at index 0 drop 二 and then 三.
        assertTrue(p.removeSheet(0))
        // one sheet always stays
        assertFalse(p.removeSheet(0))
        // The saved file holds only the remaining sheet.
        assertEquals(listOf("新名"), saveAndReopen(o, "sheets.xlsx").let { wb -> List(wb.numberOfSheets) { wb.getSheetName(it) } })
    }

    @Test
    fun undoAndRedoEditsFormatsAndBorders() {
        val o = open(book("xls") { wb ->
            wb.createSheet("S").apply { setColumnWidth(0, 20 * 256) }.createRow(0).apply { createCell(0).setCellValue("1"); createCell(1) }
        })
        val p = o.p
        val a1 = o.cell(0, 0)
        // This and the next two calls record three separate steps: value, bold and border.
        p.setCellValue(a1, "5")
        p.setBold(a1, true)
        p.applyBorder(selectionRange = SelectedRange(0, 0, 0, 1), mode = BorderMode.ALL,
            borderType = BorderStyle2.THIN, borderColor = "#000000")
        // canUndo is LiveData, so its current value is read.
        assertEquals(true, o.undo.canUndo.value)
        // A lambda, so each check reads the POI cell as it is at that moment.
        val raw = { p.sheet.getRow(0).getCell(0) }

        // Undo runs newest first: border, then bold, then value.
        o.undo.undo()
        // With ALL, B1's left edge was set too, and undo clears it.
        assertEquals(BorderStyle2.NONE, o.cell(0, 1).border.leftStyle)
        assertEquals(BorderStyle.NONE, raw().cellStyle.borderTop)
        o.undo.undo()
        assertFalse(a1.isBold)
        assertFalse(p.workbook.getFontAt(raw().cellStyle.fontIndex).bold)
        o.undo.undo()
        assertEquals("1", a1.showValue)
        assertEquals("1", raw().stringCellValue)
        // After three undos the history is empty.
        assertEquals(false, o.undo.canUndo.value)
        // undoing restores the column width as it was read, so the file keeps its width
        assertEquals(20 * 256, p.sheet.getColumnWidth(0))

        // Redo replays the three steps in their original order.
        repeat(3) { o.undo.redo() }
        assertEquals("5", raw().stringCellValue)
        assertTrue(a1.isBold)
        assertEquals(BorderStyle.THIN, raw().cellStyle.borderRight)
        assertEquals(BorderStyle2.THIN, o.cell(0, 1).border.leftStyle)

        // paste value, then clearing: both recorded, both undone
        p.pasteValue(o.cell(0, 1), a1)
        // The first argument is the target: A1's "5" now shows in B1.
        assertEquals("5", o.cell(0, 1).showValue)
        p.clearCell(a1)
        assertNull(a1.showValue)
        // clearCell removes the formatting as well as the value.
        assertFalse(a1.isBold)
        // One undo reverts only the clear. The paste stays.
        o.undo.undo()
        assertEquals("5", a1.showValue)
        assertTrue(a1.isBold)

        // a width reads back as it was set
        p.resizeCell(a1, 100f)
        // The 0.5 tolerance allows for rounding through the sheet's width units.
        assertEquals(100f, p.getColumnWidth(0), 0.5f)

        // showing another sheet starts a new history
        show(o.controller, 0)
        // show was called on the same sheet, yet the history still starts again.
        assertEquals(false, o.undo.canUndo.value)
    }

    @Test
    fun repairsAWorkbookThatTakesNoMoreStylesKeepingABackup() {
        // an .xls (its limit of 4000 styles is quick to reach) with room for one more style
        val limit = HSSFWorkbook().use { wb ->
            try {
                // Creates styles until HSSF throws IllegalStateException at its cap. The count
                // reached then is the limit used below.
                while (true) wb.createCellStyle()
            } catch (_: IllegalStateException) {
            }
            wb.numCellStyles
        }
        // The base name 満样式 reappears in the backup's file name.
        val file = book("xls", "满样式") { wb ->
            val s = wb.createSheet("S")
            s.createRow(0).createCell(0).setCellValue("保留")
            // B1's right alignment and column B's width of 20 × 256 are checked after the repair.
            s.getRow(0).createCell(1).cellStyle = wb.createCellStyle().apply { alignment = HorizontalAlignment.RIGHT }
            s.setColumnWidth(1, 20 * 256)
            // A2 = 2, and B2 = A2 × 10.
            s.createRow(1).apply { createCell(0).setCellValue(2.0); createCell(1).cellFormula = "A2*10" }
            // Stops one style short of the limit, leaving room for exactly one more.
            while (wb.numCellStyles < limit - 1) wb.createCellStyle()
        }
        val o = open(file)
        // The backup is written next to the file, as 损坏文件备份-, then the base name, then
        // _backup.xls.
        val backup = File(tmp.root, "损坏文件备份-满样式_backup.xls")
        // Opening and showing the sheet once does not yet repair anything.
        assertFalse(backup.exists())
        // showing the sheet took the last style, so showing it again needs the repair
        show(o.controller, 0)
        // The second show found no free style, so it rebuilt the workbook and left the backup.
        assertTrue(backup.exists())
        // the parser now edits the rebuilt copy, which takes new styles again
        assertTrue(o.p.workbook.numCellStyles < 100)
        assertEquals("保留", o.cell(0, 0).showValue)
        o.p.setBold(o.cell(0, 0), true)
        // formulas are worked out in the copy the edits go to
        o.p.setCellValue(o.cell(1, 0), "5")
        o.p.recalculateFormulas()
        // A2 is now 5, so B2 = 5 × 10 = 50.
        assertEquals("50", o.cell(1, 1).showValue)
        val wb = saveAndReopen(o, "repaired.xls")
        val c = wb.getSheetAt(0).getRow(0).getCell(0)
        assertEquals("保留", c.stringCellValue)
        assertTrue(wb.getFontAt(c.cellStyle.fontIndex).bold)
        // The custom style on B1 survives the rebuild.
        assertEquals(HorizontalAlignment.RIGHT, wb.getSheetAt(0).getRow(0).getCell(1).cellStyle.alignment)
        // widths are copied for every used column, not for as many columns as there are rows
        assertEquals(20 * 256, wb.getSheetAt(0).getColumnWidth(1))
        wb.close()
    }
}
