/*
 * Shows one workbook in an ExcelView and copies its selection, editing and sheet state into an
 * activity-scoped ExcelViewModel. initViews reads the file path, load mode and optional listeners
 * from the model, then wires the scale and cell listeners onto the view. It then sets up the
 * SheetController with the HssfExcelWriter parser and the view before attaching and loading. When
 * the workbook arrives, the sheet names are published and sheetIndex is set to 0. Because the
 * fragment observes sheetIndex and calls loadSheet on each change, other screens can switch sheets
 * just by writing that value.
 */
package com.my.androidexcelviewall.fragment.impl

import android.util.Log
import android.view.ScaleGestureDetector
import android.view.View
import androidx.fragment.app.activityViewModels
import app.binding.ExcelFormBinding
import app.excel.ExcelViewModel
import app.selection.Cell2
import app.selection.SelectedRange
import com.my.androidexcelview.controller.BaseExcelController
import com.my.androidexcelview.controller.SheetController
import com.my.androidexcelview.parser.BaseParser
import com.my.androidexcelview.parser.ControllerCallback
import com.my.androidexcelview.parser.ControllerListener
import com.my.androidexcelview.parser.HssfExcelWriter
import com.my.androidexcelview.parser.LoadFileMode
import com.my.androidexcelview.parser.RowCallback
import com.my.androidexcelview.view.ExcelView
import config.ExcelViewConfig
import org.apache.poi.hssf.usermodel.HSSFCell
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.usermodel.Workbook

class Poi03ExcelFormFragment : ExcelFormFragment() {
    private lateinit var mExcelView: ExcelView<HSSFCell>

    // 上次单击后进入编辑状态的单元格
    private var preClickCell: Cell2? = null

    /**
     * Asks the parser to turn the range into two positions and stores them in rangeFirst and
     * rangeSecond; if the parser returns null, the previous values stay as they were.
     */
    private fun selectRange(selectedCellRange: SelectedRange) {
        val p = mParser.getSelectionPosition(selectedCellRange)
        if (p != null) {
            excelModel.rangeFirst.value = p.first
            excelModel.rangeSecond.value = p.second
        }
    }

    /**
     * The before-load listener gets the controller after attach but before loadWorkbook; the
     * after-load listener gets it only inside the workbook callback.
     */
    private var loadBeforeExcelFileListener: ControllerCallback? = null
    var loadAfterExcelFileListener: ControllerListener? = null
        private set

    /**
     * Both are created lazily on first use in initViews, and the same parser instance goes to the
     * controller and to the model.
     */
    private val mParser: BaseParser by lazy { HssfExcelWriter() }
    private val mController: BaseExcelController by lazy { SheetController() }

    val excelModel: ExcelViewModel by activityViewModels()

    /**
     * Fallbacks used when the model has no path or mode.
     */
    private var filePath: String = "c.xls"
    private var excelFileMode = LoadFileMode.ASSETS

    override fun initViews() {
        //加载excel文件，参数为本地文件路径或者assets路径下的文件
        filePath = excelModel.filePath.value ?: "c.xls"
        excelFileMode = excelModel.fileMode.value ?: LoadFileMode.ASSETS
        excelModel.beforeLoadListener.value?.let {
            loadBeforeExcelFileListener = it
        }
        excelModel.afterLoadListener.value?.let {
            loadAfterExcelFileListener = it
        }
        // Unchecked cast; binding must be non-null while views are initialised.
        mExcelView = binding!!.table as ExcelView<HSSFCell>
        //设置标尺绘制监听
        mExcelView.setRulerDrawListener(object : ExcelView.RulerDrawListener {})
        //添加缩放监听
        mExcelView.setScaleGestureListener(
            object : ExcelView.ScaleGestureListener {
                override fun onScale(scaleFactor: Float, detector: ScaleGestureDetector) {
                    // For example, a scaleFactor of 1.25 displays "125%".
                    binding!!.tvScaleTip.text = String.format(
                        "%.0f%%", scaleFactor * 100
                    )
                }

                override fun onScaleBegin(detector: ScaleGestureDetector) {
                    binding!!.tvScaleTip.visibility = View.VISIBLE
                }

                override fun onScaleEnd(detector: ScaleGestureDetector) {
                    binding!!.tvScaleTip.visibility = View.GONE
                }
            })

        mExcelView.setCellListener(object : ExcelView.CellListener {

            // A fresh selection always resets isSameSelection and ends editing on any cell that
            // was entered by a previous tap.
            override fun onCellSelected(cell: Cell2, selectedCellRange: SelectedRange) {
                // 如果选中的 cell 是新的 cell（即选中一个新的 cell）
                Log.d(TAG, "onCellSelected: $selectedCellRange")
                // isSelecting is false while the model is being updated and true again once all
                // fields are set.
                excelModel.isSelecting.value = false
                excelModel.isSameSelection.value = false
                excelModel.selectedCell.value = cell
                excelModel.selectedRange.value = selectedCellRange
                // 记录当前选中的单元格
                excelModel.selectedStartCol.value = selectedCellRange.startCol
                excelModel.selectedStartRow.value = selectedCellRange.startRow
                selectRange(selectedCellRange)
                preClickCell?.isEditing = false
                preClickCell = null
                excelModel.isSelecting.value = true

            }

            // 单击了选中的单元格
            override fun onCellTapped(cell: Cell2, selectedCellRange: SelectedRange) {
                Log.d(TAG, "onCellChanged: ${cell.rowIndex}, ${cell.colIndex}")
                Log.d(TAG, "onCellChanged: $selectedCellRange")
                // The check below compares against the start row and column stored by the previous
                // callback, so it must run before they are overwritten. isSameSelection is only
                // ever set true here, so an earlier true stays until onCellSelected resets it.
                excelModel.isSelecting.value = false
                // 如果这次选择的和上次选择的一致，则是单击选中单元格了
                if (selectedCellRange.startCol == excelModel.selectedStartCol.value
                    && selectedCellRange.startRow == excelModel.selectedStartRow.value
                ) {
                    excelModel.isSameSelection.value = true
                }
                excelModel.selectedCell.value = cell
                excelModel.selectedRange.value = selectedCellRange

                // 记录当前选中的单元格
                excelModel.selectedStartCol.value = selectedCellRange.startCol
                excelModel.selectedStartRow.value = selectedCellRange.startRow
                selectRange(selectedCellRange)
                preClickCell?.isEditing = false
                // 如果上次选中已经是选中单元格，则本期已经单击了选中的单元格操作，需要显示光标
                if (excelModel.isSameSelection.value == true) {
                    // For example, tapping cell (2,3) while it is already selected sets
                    // isSameSelection, so the cell enters editing and becomes preClickCell; the
                    // previous editing cell was switched off just above.
                    cell.isEditing = true
                    preClickCell = cell
                }
                excelModel.isSelecting.value = true
            }

        })
        //加载excel文件
        //  控制器加载excel
        mController.also {
            it.content = requireActivity()
            it.excelFilePath = filePath
            it.loadFileMode = excelFileMode
            it.excelViewConfig = ExcelViewConfig
            it.parser = mParser
            it.excelView = mExcelView
            // Gives the parser the shared cellData before attach, so loading fills the model's
            // store.
            mParser.setCellData(excelModel.cellData)
            it.attach()
            loadBeforeExcelFileListener?.onControllerReady(mController)
            it.loadWorkbook(object : RowCallback<HSSFWorkbook> {
                override fun onRow(workbook: HSSFWorkbook, sheetNames: List<String>) {
                    // Clears the shared cell data when the workbook arrives; setting sheetIndex to
                    // 0 then triggers the observer, which loads the first sheet.
                    excelModel.cellData.clear()
                    excelModel.sheetNames.value = sheetNames
                    excelModel.sheetIndex.value = 0
                    loadAfterExcelFileListener?.onController(mController)

                }

            })

        }
        //  模型存储，给其他地方该excel的控制器共享使用
        excelModel.controllerLive.value = mController
        excelModel.parserLive.value = mParser
        // Observing with the fragment's lifecycle also delivers any sheetIndex value already held,
        // which loads that sheet.
        excelModel.sheetIndex.observe(this) { selectSheet(it) }
    }

    private fun selectSheet(integer: Int) {
        //切换sheet
        mController.loadSheet(integer)
    }

    override fun onDestroy() {
        // Releases the parser's data before the fragment is torn down.
        mParser.clear()
        super.onDestroy()
    }

    private val TAG = "Poi03ExcelFormFragment"
}
