/*
 * Binds an ExcelView to a BaseParser and pushes a parsed sheet into the view. The caller sets
 * every lateinit field, then calls attach so the parser and view know this controller and the view
 * holds the parser. After that, loadWorkbook opens the file and loadSheet reads one sheet and
 * fills the view. Reading any field before it is set throws UninitializedPropertyAccessException.
 */
package com.my.androidexcelview.controller

import android.content.Context
import com.my.androidexcelview.parser.BaseParser
import com.my.androidexcelview.parser.CellsCallback
import com.my.androidexcelview.parser.LoadFileMode
import com.my.androidexcelview.parser.RowCallback
import com.my.androidexcelview.view.ExcelView
import config.ExcelViewConfig
import app.selection.Cell2
import app.selection.CellRangeBean
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.Workbook

/**
 * 将ExcelView与解析器绑定，并把工作表数据填充到view中
 */
abstract class BaseExcelController {
    private val TAG = "BaseExcelController"

    /**
     * 界面对应的view控件，不允许为空
     */
    lateinit var excelView: ExcelView<Any>

    /**
     * 控制excel，excelView行为
     */
    lateinit var excelViewConfig: ExcelViewConfig

    lateinit var content: Context

    lateinit var excelFilePath: String

    /**
     * 文件加载模式无默认值
     */
    lateinit var loadFileMode: LoadFileMode

    lateinit var parser: BaseParser

    /**
     * Needs parser and excelView set first. It registers the link in both directions and returns
     * this so calls can be chained.
     */
    open fun attach(): BaseExcelController {
        parser.apply {
            registerController(this@BaseExcelController)
        }
        excelView.apply {
            setExcelController(this@BaseExcelController)
            setParser(parser)
        }
        return this
    }

    /**
     * Reads content, excelFilePath and loadFileMode, so all three must be set before this call.
     */
    open fun loadWorkbook(
        listener: RowCallback<out Workbook>
    ) {
        parser.openWorkbook(
            content,
            excelFilePath,
            loadFileMode,
            listener
        )
    }

    /**
     * 读取指定工作表，并把单元格与合并区域显示到view中
     */
    open fun loadSheet(sheetIndex: Int) {
        parser.apply {
            readSheet(sheetIndex, object : CellsCallback {
                override fun onCells(
                    rawCells: List<List<Cell>>,
                    cells: MutableList<MutableList<Cell2>>,
                    cellRanges: MutableList<CellRangeBean>
                ) {
                    // The view is cleared before any setter runs, so data from the previous sheet
                    // is not mixed with the new one.
                    reset()
                    excelView.clearData()
                    excelView.apply {
                        setExcelData(cells)
                        // This is the same list the callback received, not a copy, so the sort
                        // below reorders the caller's list in place.
                        val cellRangeList = cellRanges
                        val primaryCellComparator = PrimaryCellComparator()
                        //根据锚点精确的排序，对于合并的单元格
                        cellRangeList.sortWith(SecondaryCellComparator(primaryCellComparator))
                        setMergeCellRanges(cellRangeList)
                        setImages(parser.images)
                    }
                    with(parser.defaultColor) {
                        excelView.applyDefaultColor(first, second)
                    }
                    with(parser.rows) {
                        excelView.setRows(this)
                    }
                    // Runs last, after every setter, so onDataLoaded and the redraw see the
                    // complete sheet.
                    excelView.apply {
                        onDataLoaded()
                        invalidate()
                    }
                }
            })

        }
    }
}
