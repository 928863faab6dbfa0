/*
 * Shows an .xlsx workbook in an ExcelView using Apache POI XSSF types and keeps it in step with
 * the activity-scoped ExcelViewModel. initViews takes the file path, load mode and optional load
 * listeners from the model and hooks the view's scale and cell callbacks. It then sets up the
 * lazily created controller with context, path, mode, config, parser and view before calling
 * attach and loadWorkbook. Cell events are copied into the model, and any later change to
 * sheetIndex loads that sheet through the controller.
 */
package com.my.androidexcelviewall.fragment.impl

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.ScaleGestureDetector
import android.view.View
import androidx.fragment.app.activityViewModels
import app.binding.ExcelFormBinding
import com.my.androidexcelview.controller.BaseExcelController
import com.my.androidexcelview.controller.WorkbookController
import com.my.androidexcelview.parser.BaseParser
import com.my.androidexcelview.parser.ControllerCallback
import com.my.androidexcelview.parser.ControllerListener
import com.my.androidexcelview.parser.ExcelSheetParser
import com.my.androidexcelview.parser.LoadFileMode
import com.my.androidexcelview.view.ExcelView
import config.ExcelViewConfig
import app.excel.ExcelViewModel
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xssf.usermodel.XSSFCell
import org.apache.poi.xssf.usermodel.XSSFSheet
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import app.selection.Cell2
import app.selection.SelectedRange

class Poi07ExcelFormFragment : ExcelFormFragment() {

    /**
     * Used together with ASSETS mode when the model has no path or mode of its own.
     */
    private var filePath: String = "c.xlsx"
    private var excelFileMode = LoadFileMode.ASSETS
    private var loadBeforeExcelFileListener: ControllerCallback? = null
    private var loadAfterExcelFileListener: ControllerListener? = null
    /**
     * Assigned in initViews from the binding's table through an unchecked cast, so it must not be
     * read before initViews runs.
     */
    private lateinit var mExcelView: ExcelView<XSSFCell>
    /**
     * The cell that a repeated tap put into editing mode; the next selection or tap turns its
     * editing off and forgets it.
     */
    private var preClickCell: Cell2? = null


    /**
     * Lazy, so the controller and the model get the same parser instance.
     */
    private val parser: BaseParser by lazy {
        createParser()
    }
    private val controller: BaseExcelController by lazy {
        createController()
    }
    val excelModel: ExcelViewModel by activityViewModels()

    private val TAG = "Poi07ExcelFormFragment"

    private fun createController(): WorkbookController = WorkbookController()

    private fun createParser(): ExcelSheetParser = ExcelSheetParser()

    fun getLoadAfterListener():ControllerListener? = loadAfterExcelFileListener

    override fun initViews() {
        filePath = excelModel.excelFilePath.value ?: "c.xlsx"
        excelFileMode = excelModel.fileMode.value ?: LoadFileMode.ASSETS
        // A listener already held here is replaced only when the model holds a non-null one.
        excelModel.beforeLoadListener.value?.let { loadBeforeExcelFileListener = it }
        excelModel.afterLoadListener.value?.let { loadAfterExcelFileListener = it }
        mExcelView = binding!!.table as ExcelView<XSSFCell>

        // 测量标尺的函数回调
        mExcelView.setRulerDrawListener(object : ExcelView.RulerDrawListener {
            override fun drawRuler(
                canvas: Canvas?,
                canvasWidth: Float,
                canvasHeight: Float,
                longeLineLength: Float,
                shortLineLength: Float,
                path: Path?,
                paint: Paint?
            ) {
                // Calls the interface's default implementation, so ruler drawing stays unchanged.
                super.drawRuler(
                    canvas,
                    canvasWidth,
                    canvasHeight,
                    longeLineLength,
                    shortLineLength,
                    path,
                    paint
                )
            }
        })

        // 缩放状态监听
        mExcelView.setScaleGestureListener(object : ExcelView.ScaleGestureListener {
            override fun onScale(scaleFactor: Float, detector: ScaleGestureDetector) {
                // The factor is shown as a whole percentage, for example 1.25 becomes "125%".
                binding!!.tvScaleTip.text = String.format("%.0f%%", scaleFactor * 100)
            }

            override fun onScaleBegin(detector: ScaleGestureDetector) {
                binding!!.tvScaleTip.visibility = View.VISIBLE
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {
                binding!!.tvScaleTip.visibility = View.GONE
            }
        })

        // 选中状态监听和双击编辑监听，与 ExcelViewModel 做关联
        mExcelView.setCellListener(object : ExcelView.CellListener {
            override fun onCellSelected(cell: Cell2, selectedCellRange: SelectedRange) {
                // selectionActive goes false before the model fields change and true after, so
                // observers can wait for a finished update.
                excelModel.selectionActive.setValue(false)
                // Clearing sameCell here makes the next tap on this same start cell count as a
                // repeated tap.
                excelModel.sameCell.value = false
                excelModel.selectedCell.value = cell
                excelModel.selectedRange.value = selectedCellRange
                excelModel.startCol.value = selectedCellRange.startCol
                excelModel.startRow.value = selectedCellRange.startRow
                publishSelection(selectedCellRange)
                preClickCell?.isEditing = false
                preClickCell = null
                excelModel.selectionActive.setValue(true)
            }

            override fun onCellTapped(cell: Cell2, selectedCellRange: SelectedRange) {
                excelModel.selectionActive.setValue(false)
                // The stored start column and row still belong to the previous selection or tap
                // here, because they are overwritten only after this comparison.
                if (selectedCellRange.startCol == excelModel.startCol.value
                    && selectedCellRange.startRow == excelModel.startRow.value
                ) {
                    excelModel.sameCell.value = true
                }
                excelModel.selectedCell.value = cell
                excelModel.selectedRange.value = selectedCellRange
                excelModel.startCol.value = selectedCellRange.startCol
                excelModel.startRow.value = selectedCellRange.startRow
                publishSelection(selectedCellRange)
                preClickCell?.isEditing = false
                // A repeated tap on the same start cell turns editing on for it and remembers it,
                // so the next event can turn editing off.
                if (excelModel.sameCell.value == true) {
                    cell.isEditing = true
                    preClickCell = cell
                }
                excelModel.selectionActive.setValue(true)
            }
        })
        controller.content = requireActivity()
        controller.excelFilePath = filePath
        controller.loadFileMode = excelFileMode
        controller.excelViewConfig = ExcelViewConfig
        controller.parser = parser
        controller.excelView = mExcelView
        // The parser gets the model's freezePane object before attach and loading, and the load
        // callback resets that same object.
        parser.freezePane = excelModel.freezePane
        controller.attach()
        // The before-load listener gets the fully set-up controller before the workbook starts
        // loading.
        loadBeforeExcelFileListener?.onControllerReady(controller)
        // After loading, the callback publishes the sheet names and sets sheetIndex to 0, which
        // makes the observer below load the first sheet; the after-load listener is called last.
        controller.loadWorkbook { workbook, names ->
            excelModel.freezePane.reset()
            excelModel.sheetNames.value = names
            excelModel.sheetIndex.value = 0
            getLoadAfterListener()?.onController(controller)
        }
        excelModel.controller.value = controller
        excelModel.parser.value = parser

        // Uses the fragment as lifecycle owner; index!! fails if a null value is ever posted.
        excelModel.sheetIndex.observe(this) { index ->
            controller.loadSheet(index!!)
        }
    }

    private fun publishSelection(range: SelectedRange) {
        // Maps the range to a scroll position; when the parser returns null, scrollX and scrollY
        // keep their old values.
        val ox = parser.getSelectionPosition(range)
        if (ox != null) {
            excelModel.scrollX.value = ox.first
            excelModel.scrollY.value = ox.second
        }
    }

    override fun onDestroy() {
        // Clears the parser before the fragment's own teardown.
        parser.clear()
        super.onDestroy()
    }
}
