/*
 * Drives the spreadsheet editor activity under Robolectric through its own views, then checks the
 * results in the view's cell data and in the POI workbook its parser holds. launch creates the
 * activity, lets a test change the view model before start, and waits until the controller's view
 * reports loaded. Every click, selection or colour pick is followed by idling the main looper, so
 * LiveData and fragment work settle before the asserts. List items are found by title with a
 * depth-first walk of the window's views, and dialogs and toasts are read through Robolectric
 * shadows. The tests cover opening files, editing, undo and search, formatting, sheet management,
 * cell operations, rows, columns and formulas, and exports with their free-use limits.
 */
package com.my.androidexcelviewall

import android.app.AlertDialog
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.excel.ExcelViewModel
import com.chad.library.adapter4.BaseQuickAdapter
import com.ml.androidexcelviewall.R
import com.my.androidexcelviewall.activity.ExcelActivity
import com.my.androidexcelviewall.fragment.impl.ColorTarget
import feature.FeatureGate
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.Sheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Drives ExcelActivity (the asset template.xlsx, one empty sheet) through its own views. The
 * helpers wait for the workbook that loads off the main thread, select cells as the grid reports
 * them, and click toolbar icons, panel rows and square buttons by their text.
 */
@RunWith(RobolectricTestRunner::class)
class ExcelEditorTest {
    /**
     * Replaced by each launch; the second launch in opensWorkbooksAndListsSheets takes over from
     * the first.
     */
    lateinit var controller: ActivityController<ExcelActivity>

    /** The pay type is cached for the process; other tests leave theirs (none stored: must pay). */
    @Before
    fun freshPayType() = org.robolectric.util.ReflectionHelpers.setStaticField(
        com.my.probabilitymodule.paycomment.PayCommentProb::class.java, "cachedType", null)
    /**
     * activity, model, parser, view and sheet are getters, so after a second launch they read from
     * the new activity.
     */
    val activity get() = controller.get()
    val model: ExcelViewModel get() = activity.excelModel

    /** Starts the editor; [beforeStart] may set the model before the form reads it. */
    fun launch(beforeStart: ExcelActivity.() -> Unit = {}) {
        // Only create() has run when beforeStart is called, so the caller can set model values
        // before start and resume read them.
        controller = Robolectric.buildActivity(ExcelActivity::class.java).create()
        activity.beforeStart()
        controller.start().resume().visible()
        // The workbook loads off the main thread, so this polls until the model holds a controller
        // whose view reports loaded.
        waitFor { model.controller.value?.excelView?.isLoaded() == true }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitFor(condition: () -> Boolean) {
        // Up to 500 rounds of idling and 10 ms sleeps, about five seconds plus idle time, then an
        // AssertionError.
        repeat(500) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    val parser get() = model.controller.value!!.parser
    val view get() = model.controller.value!!.excelView
    val sheet: Sheet get() = parser.sheet

    fun poi(row: Int, col: Int): Cell = sheet.getRow(row).getCell(col)

    fun select(row: Int, col: Int) {
        // The assert fails the test if locateCell returns false. Idling lets the selection reach
        // the model.
        assertTrue(view.locateCell(row, col))
        idle()
    }

    /** Selects a range as a drag would: the view reports it to the model. */
    fun selectRange(r0: Int, c0: Int, r1: Int, c1: Int) {
        select(r0, c0)
        // Stretches the selection from the cell just selected to the given corner, as a drag
        // would, so the model's selected range changes.
        view.refreshMergedRange(r0, c0, r1, c1)
        idle()
    }

    fun type(row: Int, col: Int, text: String) {
        select(row, col)
        // Opens the edit bar, sets the text and confirms it; editsUndoesAndFinds shows this writes
        // the POI cell.
        click(R.id.iv_edit)
        activity.findViewById<EditText>(R.id.et_edit).setText(text)
        click(R.id.iv_edit_complete)
    }

    fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /** Clicks the shown list item (square button or panel row) whose title is [text]. */
    fun clickItem(text: String) {
        val item = findItem(activity.window.decorView, text) ?: throw AssertionError("no item $text")
        item.performClick()
        idle()
    }

    private fun findItem(v: View, text: String): View? {
        // Only shown RecyclerViews backed by the quick adapter are searched, and only their
        // attached children. Each child's title is tv_title, or tv if there is none, and that
        // title must be shown too.
        if (v is RecyclerView && v.isShown && v.adapter is BaseQuickAdapter<*, *>) {
            for (i in 0 until v.childCount) {
                val child = v.getChildAt(i)
                val title: TextView? = child.findViewById(R.id.tv_title) ?: child.findViewById(R.id.tv)
                if (title?.text?.toString() == text && title.isShown) return child
            }
        }
        // Depth first: the first match in child order wins.
        if (v is ViewGroup) for (i in 0 until v.childCount) findItem(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The input of the shown panel row titled [title]. */
    fun input(title: String): EditText = findItem(activity.window.decorView, title)!!.findViewById(R.id.et_right)

    fun openOperations() {
        // Clicks the menu icon only while the menu is hidden, so an open menu is left open.
        if (model.moreToolsVisible.value != true) click(R.id.iv_more_tools_menu)
    }

    /** Opens the operations menu and clicks its square button [button]. */
    fun operation(button: String) {
        openOperations()
        // Backs out of sub-panels until the main title reads the operations title. The loop also
        // stops if that title view is missing.
        while (activity.findViewById<TextView>(R.id.tv_main_title)?.text?.toString().let { it != null && it != "操作" }) {
            back()
        }
        clickItem(button)
    }

    fun back() {
        // The panel fragment is found by its simple class name among the first fragment's
        // children; first throws if it is absent.
        val panel = activity.supportFragmentManager.fragments.first().childFragmentManager.fragments
            .first { it.javaClass.simpleName == "CellFormatToolbarFragment" }
        panel.childFragmentManager.popBackStackImmediate()
        idle()
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun alert(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    fun latestDialog() = ShadowDialog.getLatestDialog()

    fun color(target: ColorTarget, color: Int = Color.RED) {
        // Calls onColorSelected directly with the target's ordinal, without using the picker
        // dialog.
        activity.onColorSelected(target.ordinal, color)
        idle()
    }

    // The template opens, its sheet is listed, and an .xls file opens through the other form.
    @Test
    fun opensWorkbooksAndListsSheets() {
        launch()
        // The template holds the single sheet "Sheet1", which the view shows as 31 rows.
        assertEquals(listOf("Sheet1"), model.sheetNames.value)
        val tabs = activity.findViewById<RecyclerView>(R.id.rv_sheet)
        assertEquals(1, tabs.adapter!!.itemCount)
        assertEquals(31, view.getExcelData().size)

        // A two-sheet .xls file. The second launch sets its path and load mode through
        // beforeStart, before the form reads them.
        val xls = java.io.File.createTempFile("book", ".xls")
        org.apache.poi.hssf.usermodel.HSSFWorkbook().use { wb ->
            wb.createSheet("甲").createRow(0).createCell(0).setCellValue("一")
            wb.createSheet("乙").createRow(1).createCell(1).setCellValue("二")
            xls.outputStream().use { wb.write(it) }
        }
        launch {
            excelModel.excelFilePath.value = xls.path
            excelModel.loadFileMode.value = com.my.androidexcelview.parser.LoadFileMode.INTERNAL_STORAGE
        }
        assertEquals(listOf("甲", "乙"), model.sheetNames.value)
        assertEquals("一", view.getExcelData()[0][0].showValue)
        // Clicks the second sheet tab, then waits until B2 of that sheet shows its value.
        activity.findViewById<RecyclerView>(R.id.rv_sheet).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { view.getExcelData().getOrNull(1)?.getOrNull(1)?.showValue == "二" }
        assertEquals(1, model.sheetIndex.value)
    }

    // Typing in the edit bar writes the cell, undo and redo step it back and forth, and the
    // search steps through matches.
    @Test
    fun editsUndoesAndFinds() {
        launch()
        type(0, 0, "销售额")
        assertEquals("销售额", poi(0, 0).stringCellValue)
        click(R.id.iv_undo)
        // After undo the cell's edit text is empty; redo brings the typed text back.
        assertEquals("", view.getExcelData()[0][0].editValue)
        click(R.id.iv_redo)
        assertEquals("销售额", view.getExcelData()[0][0].editValue)

        // Two cells now hold the search text, A1 and B3. The first search reports 2 matches, and
        // the second steps to the one in row 2.
        type(2, 1, "销售成本")
        activity.findViewById<EditText>(R.id.et_search).setText("销售")
        click(R.id.iv_search)
        assertTrue(shadowOf(alert()).message.toString().contains("共找到 2 个相关内容"))
        click(R.id.iv_search)
        assertTrue(shadowOf(alert()).message.toString().contains("第 2 个"))
        assertEquals(2, model.selectedCell.value!!.rowIndex)
        activity.findViewById<EditText>(R.id.et_search).setText("利润")
        // With no match, the result is a toast, not a dialog.
        click(R.id.iv_search)
        assertEquals("未找到相关内容", toast())
        // Enter on a keyboard searches as well
        activity.findViewById<EditText>(R.id.et_search).apply {
            // New text restarts the search, so the Enter key selects the first match again, in row
            // 0.
            setText("销售")
            dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER))
            dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER))
        }
        idle()
        assertEquals(0, model.selectedCell.value!!.rowIndex)
    }

    // The format icons, the font size panel and the colour pickers change every selected cell.
    @Test
    fun formatsTheSelection() {
        launch()
        type(1, 1, "标题")
        // After typing in B2, the selection becomes B2:C2. wrapped records the starting wrap
        // state, because the auto-wrap icon flips it.
        selectRange(1, 1, 1, 2)
        val wrapped = poi(1, 1).cellStyle.wrapText
        listOf(R.id.iv_font_bold, R.id.iv_font_italic, R.id.iv_font_under_line, R.id.iv_font_delete_line,
            R.id.iv_align_center, R.id.iv_align_top, R.id.iv_auto_wrap).forEach { click(it) }
        // Both cells get every style, including C2, which has no text.
        for (col in 1..2) {
            val style = poi(1, col).cellStyle
            val font = sheet.workbook.getFontAt(style.fontIndex)
            assertTrue(font.bold && font.italic && font.strikeout)
            assertEquals(org.apache.poi.ss.usermodel.Font.U_SINGLE, font.underline)
            assertEquals(org.apache.poi.ss.usermodel.HorizontalAlignment.CENTER, style.alignment)
            assertEquals(org.apache.poi.ss.usermodel.VerticalAlignment.TOP, style.verticalAlignment)
            assertEquals(!wrapped, style.wrapText)
        }
        click(R.id.iv_font_size)
        assertTrue(activity.findViewById<View>(R.id.rv_font_size).isShown)
        clickItem("14")
        // The font size chosen in the panel reaches C2 as well.
        assertEquals(14.toShort(), sheet.workbook.getFontAt(poi(1, 2).cellStyle.fontIndex).fontHeightInPoints)
        click(R.id.iv_close)
        assertTrue(!activity.findViewById<View>(R.id.rv_font_size).isShown)

        click(R.id.ll_font_color)
        // The font colour icon opens the picker as a fragment; color() then supplies the picker's
        // result.
        assertTrue(activity.supportFragmentManager.fragments.any { it is com.jaredrummler.android.colorpicker.ColorPickerDialog })
        color(ColorTarget.FONT_COLOR, Color.RED)
        color(ColorTarget.FILL_COLOR, Color.BLUE)
        assertEquals("#FF0000", model.selectedCell.value!!.textColor.uppercase())
        val style = poi(1, 1).cellStyle as org.apache.poi.xssf.usermodel.XSSFCellStyle
        // argbHex begins with the alpha, so only the last six hex digits are compared.
        assertEquals("FF0000", style.font.xssfColor.argbHex.takeLast(6))
        assertEquals("0000FF", style.fillForegroundXSSFColor.argbHex.takeLast(6))
    }

    /** Long-presses sheet tab [index] without moving, which opens its action sheet. */
    fun sheetActions(index: Int): android.app.Dialog {
        val tabs = activity.findViewById<RecyclerView>(R.id.rv_sheet)
        val tab = tabs.findViewHolderForAdapterPosition(index)!!.itemView
        // Presses the middle of the tab. Advancing the looper by a second lets the long-press fire
        // before the finger lifts, 1000 ms after the down.
        val x = tab.left + tab.width / 2f
        val y = tab.top + tab.height / 2f
        val now = android.os.SystemClock.uptimeMillis()
        tabs.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        tabs.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 1000, android.view.MotionEvent.ACTION_UP, x, y, 0))
        idle()
        return latestDialog()
    }

    fun sheetAction(index: Int, action: Int) {
        sheetActions(index).findViewById<View>(action).performClick()
        idle()
    }

    /** Renames sheet [index] to [name] through the rename dialog; returns that dialog. */
    fun rename(index: Int, name: String): AlertDialog {
        sheetAction(index, R.id.tv_sheet_action_rename)
        val dialog = alert()
        // The name goes into the first EditText in the rename dialog.
        editTexts(dialog.window!!.decorView).first().setText(name)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        return dialog
    }

    fun editTexts(v: View): List<EditText> =
        if (v is EditText) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { editTexts(v.getChildAt(it)) } else emptyList()

    // Add, rename under the sheet name rules, reorder, and delete down to the one that stays.
    @Test
    fun managesSheets() {
        launch()
        click(R.id.iv_sheet_add)
        waitFor { model.sheetNames.value!!.size == 2 }

        // A name with a forbidden character keeps the dialog open and shows a toast.
        assertTrue(rename(1, "a/b").isShowing)
        assertEquals("工作表名称不能包含 : \\ / ? * [ ]", toast())
        // "sheet1" differs from "Sheet1" only in case, yet it is refused as a duplicate.
        rename(1, "sheet1").dismiss()
        assertEquals("工作表名称不能重复", toast())
        // A 32-character name is accepted but cut to 31, and the dialog closes.
        assertTrue(!rename(1, "x".repeat(32)).isShowing)
        assertEquals("x".repeat(31), model.sheetNames.value!![1])
        assertTrue(!rename(1, "数据").isShowing)
        assertEquals(listOf("Sheet1", "数据"), model.sheetNames.value)

        // Moving the second sheet earlier reorders both the model's names and the POI workbook.
        sheetAction(1, R.id.tv_sheet_action_move_prev)
        assertEquals(listOf("数据", "Sheet1"), model.sheetNames.value)
        assertEquals(listOf("数据", "Sheet1"), (0..1).map { sheet.workbook.getSheetName(it) })

        sheetAction(0, R.id.tv_sheet_action_delete)
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf("Sheet1"), model.sheetNames.value)
        // Once one sheet remains, its delete action is disabled.
        assertTrue(!sheetActions(0).findViewById<View>(R.id.tv_sheet_action_delete).isEnabled)
    }

    // Copy and paste, clear, borders, number formats, go to a range (its checks), merge and
    // split, from the operations menu and its panels.
    @Test
    fun runsCellOperations() {
        launch()
        type(0, 0, "12.5")
        select(0, 0)
        // Copies A1 and pastes only the value into B1.
        operation("复制")
        select(0, 1)
        operation("粘贴值")
        assertEquals("12.5", view.getExcelData()[0][1].editValue)

        operation("单元格式")
        clickItem("百分比")
        // The percent format sets "0.00%", and going back to general keeps B1 numeric.
        assertEquals("0.00%", poi(0, 1).cellStyle.dataFormatString)
        clickItem("常规")
        assertEquals(org.apache.poi.ss.usermodel.CellType.NUMERIC, poi(0, 1).cellType)

        operation("边框")
        // All borders set B1's top edge to thin. The red colour and double line picked next apply
        // to the bottom border set afterwards.
        clickItem("所有边框")
        assertEquals(org.apache.poi.ss.usermodel.BorderStyle.THIN, poi(0, 1).cellStyle.borderTop)
        // On a cell that has borders, the colour and line style picked stay in force.
        color(ColorTarget.SETING_BORDER_COLOR, Color.RED)
        clickItem("边框样式")
        clickItem("双实线")
        clickItem("下边框")
        val bordered = poi(0, 1).cellStyle as org.apache.poi.xssf.usermodel.XSSFCellStyle
        assertEquals(org.apache.poi.ss.usermodel.BorderStyle.DOUBLE, bordered.borderBottom)
        assertEquals("FF0000", bordered.bottomBorderXSSFColor.argbHex.takeLast(6))
        select(0, 1)
        operation("清除")
        // Clearing borders resets the edges; clearing contents empties the text.
        clickItem("清除边框")
        assertEquals(org.apache.poi.ss.usermodel.BorderStyle.NONE, poi(0, 1).cellStyle.borderTop)
        clickItem("清除内容")
        assertEquals("", view.getExcelData()[0][1].editValue)

        type(1, 1, "x")
        operation("选择区域")
        // A0 fails the format check. ZZ99 passes the format check but lies outside the sheet.
        // Lowercase b3 is accepted, giving rows 0 to 2 and columns 0 to 1.
        input("起始单元格").setText("A0")
        clickItem("确认")
        assertEquals("请输入如 A1、C5", toast())
        input("起始单元格").setText("A1")
        input("结束单元格").setText("ZZ99")
        clickItem("确认")
        assertEquals("超出表格范围", toast())
        input("结束单元格").setText("b3")
        clickItem("确认")
        assertEquals(listOf(0, 2, 0, 1), model.selectedRange.value!!.let { listOf(it.startRow, it.endRow, it.startCol, it.endCol) })

        operation("合并")
        // Merging asks for confirmation first; merging again is refused, and splitting removes the
        // only region.
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("A1:B3", sheet.getMergedRegion(0).formatAsString())
        operation("合并")
        assertEquals("已经是合并单元格", toast())
        operation("拆分")
        assertEquals(0, sheet.numMergedRegions)
    }

    // Rows and columns, sizes, AutoSum, functions from every list, data fill, freeze panes and
    // the picture gate.
    @Test
    fun editsRowsColumnsAndFormulas() {
        launch()
        type(0, 0, "7")
        select(0, 0)
        operation("插入")
        // A non-digit count is refused. Two rows inserted above A1 move the 7 to A3, which POI may
        // store as a number or as text, so both are read.
        input("插入行数").setText("两")
        clickItem("上方插入行")
        assertEquals("您输入的行数不是数字, 请重新输入", toast())
        input("插入行数").setText("2")
        clickItem("上方插入行")
        assertEquals("7", poi(2, 0).stringCellValue.ifEmpty { poi(2, 0).numericCellValue.toInt().toString() })
        // An empty column count is refused the same way.
        input("插入列数").setText("")
        clickItem("右边插入列")
        assertEquals("您输入的列数不是数字, 请重新输入", toast())
        select(0, 0)
        operation("删除")
        // Deleting row 0 moves the 7 from row 2 up to row 1.
        clickItem("删除选中行")
        assertEquals("7", view.getExcelData()[1][0].editValue)

        select(1, 0)
        operation("调整大小")
        // The row height is in points; an emptied field falls back to 15.
        input("行高").setText("30")
        clickItem("确定")
        assertEquals(30f, sheet.getRow(1).heightInPoints)
        // an emptied size takes the default
        input("行高").setText("")
        clickItem("确定")
        assertEquals(15f, sheet.getRow(1).heightInPoints)

        // Filling A2:A4 down copies A2's 7 into A4.
        selectRange(1, 0, 3, 0)
        operation("数据填充")
        clickItem("向下填充")
        assertEquals("7", view.getExcelData()[3][0].editValue)

        select(4, 0)
        // AutoSum on A5 proposes the numbers above, A2:A4, and opens the edit bar.
        operation("自动求和")
        assertEquals("=SUM(A2:A4)", model.editText.value)
        assertTrue(activity.findViewById<View>(R.id.ll_edit).isShown)

        select(5, 0)
        operation("插入函数")
        // Choosing MAX starts "=MAX()" in the edit bar. Setting the bar's text writes the formula
        // to the POI cell without a confirm click.
        clickItem("MAX(最大值)")
        assertTrue(!activity.findViewById<View>(R.id.rv_rich_title).isShown)
        assertEquals("=MAX()", activity.findViewById<EditText>(R.id.et_edit).text.toString())
        activity.findViewById<EditText>(R.id.et_edit).setText("=MAX(A2:A4)")
        assertEquals("MAX(A2:A4)", poi(5, 0).cellFormula)
        // Each list starts a formula (not text), which the edit bar then completes.
        listOf("统计函数" to "COUNTA(A2:A4)", "数字函数" to "ROUNDDOWN(A2,0)", "文本函数" to "LEN(A2)",
            "逻辑函数" to "AND(A2)", "查找函数" to "VLOOKUP(A2,A2:A4,1)").forEach { (list, formula) ->
            operation("插入函数")
            // Opens the named list, then clicks the function whose title is the formula text
            // before "(".
            clickItem(list)
            clickItem(formula.substringBefore('('))
            assertEquals("=" + formula.substringBefore('(') + "()", model.editText.value)
            activity.findViewById<EditText>(R.id.et_edit).setText("=$formula")
            assertEquals(formula, poi(5, 0).cellFormula)
        }

        select(2, 1)
        // Freezing at B3 splits after two rows and one column.
        operation("冻结窗口")
        clickItem("冻结至当前单元格")
        assertEquals("冻结成功", toast())
        assertEquals(2 to 1, sheet.paneInformation.let { it.horizontalSplitPosition.toInt() to it.verticalSplitPosition.toInt() })
        // The frozen panes stay put: scrolled to the far corner, a tap at the top left hits A1
        // (closing the edit bar first ends the AutoSum range pick still open above).
        click(R.id.iv_edit_complete)
        // Scrolls to the last cell, O31. The tap at 50 dp by 29 dp still lands in A1 because the
        // frozen panes stay fixed; the density converts dp to pixels.
        assertTrue(view.locateCell(30, 14))
        val dp = activity.resources.displayMetrics.density
        val now = android.os.SystemClock.uptimeMillis()
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, it, 50 * dp, 29 * dp, 0))
        }
        idle()
        assertEquals(0 to 0, model.selectedCell.value!!.let { it.rowIndex to it.colIndex })

        operation("插入图片")
        // The picture operation starts an ACTION_GET_CONTENT pick. The test answers it with a file
        // Uri to an 8x8 PNG.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, pick.intent.action)
        val png = java.io.File.createTempFile("pic", ".png")
        png.outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(png)))
        waitFor { toast() == "图片已插入" }
        // One shape ends up in the sheet's drawing.
        assertEquals(1, (sheet as org.apache.poi.xssf.usermodel.XSSFSheet).drawingPatriarch.shapes.size)
        operation("插入图片")
        // The second use is refused with a toast.
        assertEquals("插入图片的免费次数已用完，开通会员后可无限使用", toast())
        // Refused: no picker (the pay screen may open, as the VIP gate decides).
        assertTrue(shadowOf(activity).nextStartedActivityForResult?.intent?.action != android.content.Intent.ACTION_GET_CONTENT)
    }

    // Export image, export PDF and print: each free once, then refused.
    @Test
    fun exportsAndPrints() {
        launch()
        type(0, 0, "导出")
        // Exporting an image works once, then it is refused.
        operation("导出图片")
        assertEquals("已导出到系统相册", toast())
        operation("导出图片")
        assertEquals("导出长图的免费次数已用完，开通会员后可无限使用", toast())

        // With no PDF directory set, exporting only shows a toast. With one set, exactly one file
        // appears there and it starts with the "%PDF" header.
        config.ExcelViewConfig.setExportPdfDir(null)
        operation("导出PDF")
        assertEquals("请设置导出pdf路径", toast())
        val dir = java.nio.file.Files.createTempDirectory("pdf").toFile()
        config.ExcelViewConfig.setExportPdfDir(dir.path)
        operation("导出PDF")
        val pdf = dir.listFiles()!!.single()
        assertEquals("%PDF", pdf.readBytes().copyOf(4).toString(Charsets.US_ASCII))
        operation("导出PDF")
        assertEquals("导出PDF的免费次数已用完，开通会员后可无限使用", toast())
        // Printing works once, then it is refused.
        operation("打印")
        assertEquals("创建打印任务成功", toast())
        operation("打印")
        assertEquals("打印预览的免费次数已用完，开通会员后可无限使用", toast())
    }
}
