/*
 * A fragment that lists four clear actions (clear all, clear content, clear format, clear borders)
 * and applies the chosen one to the current selection of the shared excel model. Each list entry
 * carries its own listener, and the adapter's item click is routed to that listener by position.
 * The first three actions visit the selected cells through ExcelSelectionUtils.forEachSelectedCell
 * and call a parser method on each cell. Border clearing instead resolves one rectangular range
 * and passes it to applyBorder. Every action needs a loaded excelController; without one, the
 * per-cell actions do nothing silently while border clearing shows a toast.
 */
package com.my.androidexcelviewall.fragment.impl

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ClearCellBinding
import app.formula.ItemClickListener
import app.formula.OperationsRichTitleBean
import com.chad.library.adapter4.BaseQuickAdapter
import app.selection.BorderStyle2
import app.selection.Cell2
import app.selection.SelectedRange
import app.selection2.ExcelSelectionUtils
import com.ml.androidexcelviewall.R
import com.my.androidexcelview.controller.BaseExcelController
import com.my.androidexcelview.parser.BorderMode
import com.my.androidexcelviewall.adapter.FunctionListAdapter
import com.my.androidexcelviewall.fragment.ExcelModelFragment

/**
 * initViews casts binding to ClearCellBinding on each use, so a binding of any other type fails
 * with a ClassCastException.
 */
class ClearCellFragment : ExcelModelFragment() {

    override fun fragmentTag(): String = "ClearCellFragment"

    override fun initViews() {
        (binding as ClearCellBinding).tvMainTitle.text = "清除单元格"
        (binding as ClearCellBinding).ivBack.setOnClickListener { onBackClick(it) }

        // The order of this list is the display order, and the same list object later resolves
        // clicks by position.
        val list = arrayListOf(
            OperationsRichTitleBean(icoResId = R.mipmap.ico_clear_cell_all, titleName = "清除全部", listener = object :
                ItemClickListener {
                override fun onItemClick(
                    bean: OperationsRichTitleBean,
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // A null controller means the table is not loaded; the click is then ignored
                    // without any message.
                    val controller = excelModel.excelController.value
                    if (controller != null) {
                        ExcelSelectionUtils.forEachSelectedCell(excelModel) { cell ->
                            controller.parser.clearCell(cell)
                        }
                        // Runs once after the whole loop rather than once per cell, so the
                        // selection is reapplied to the view a single time.
                        ExcelSelectionUtils.applySelection(controller.parser, controller.excelView)
                    }
                }
            }),
            OperationsRichTitleBean(icoResId = R.mipmap.ico_clear_cell_content, titleName = "清除内容", listener = object :
                ItemClickListener {
                override fun onItemClick(
                    bean: OperationsRichTitleBean,
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    val controller = excelModel.excelController.value
                    if (controller != null) {
                        ExcelSelectionUtils.forEachSelectedCell(excelModel) { cell ->
                            controller.parser.clearCellContent(cell)
                        }
                        ExcelSelectionUtils.applySelection(controller.parser, controller.excelView)
                    }
                }
            }),
            OperationsRichTitleBean(icoResId = R.mipmap.ico_clear_cell_content, titleName = "清除格式", listener = object :
                ItemClickListener {
                override fun onItemClick(
                    bean: OperationsRichTitleBean,
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    val controller = excelModel.excelController.value
                    if (controller != null) {
                        ExcelSelectionUtils.forEachSelectedCell(excelModel) { cell ->
                            controller.parser.clearCellFormat(cell)
                        }
                        // Unlike the two actions above, clearing format only redraws the view and
                        // does not reapply the selection.
                        controller.excelView.invalidate()
                    }
                }
            }),
            OperationsRichTitleBean(icoResId = R.mipmap.ico_clear_cell_border, titleName = "清除边框", listener = object :
                ItemClickListener {
                override fun onItemClick(
                    bean: OperationsRichTitleBean,
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // Borders are cleared for one range in a single applyBorder call rather than
                    // cell by cell.
                    clearSelectedCells()
                }
            }),
        )

        (binding as ClearCellBinding).rvRichTitle.apply {
            layoutManager = LinearLayoutManager(activity)
            val excelFunctionAdapter = FunctionListAdapter()
            // This is the same list that onCellItemClick indexes, so adapter positions map
            // directly to beans.
            excelFunctionAdapter.submitList(list)
            excelFunctionAdapter.setOnItemClickListener { adapter, view, position ->
                onCellItemClick(list, adapter, view, position)
            }
            adapter = excelFunctionAdapter
        }


        resizeScrollContent()
    }


    private fun onBackClick(view: View) {
        // Leaves the panel by popping the parent fragment manager's back stack.
        parentFragmentManager.popBackStack()
    }

    private fun onCellItemClick(
        list: ArrayList<OperationsRichTitleBean>,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The position comes from the adapter that displays this list, so it indexes the matching
        // bean; that bean's own listener then does the work.
        list[position].listener.onItemClick(list[position], adapter, view, position)
    }

    private fun isValidRange(range: SelectedRange): Boolean {
        // A range with any negative bound is rejected, and getSelectedRange falls back to the
        // single selected cell.
        return range.startRow >= 0 &&
                range.endRow >= 0 &&
                range.startCol >= 0 &&
                range.endCol >= 0
    }

    // Uses the selected range, or falls back to the single selected cell
    private fun getSelectedRange(): SelectedRange? {
        val selectedRange = excelModel.selectedRange.value
        if (selectedRange != null && isValidRange(selectedRange)) {
            return selectedRange
        }

        // A cell with a negative row or column counts as no selection and yields null.
        val cell = excelModel.selectedCell.value
            ?.takeIf { it.rowIndex >= 0 && it.colIndex >= 0 }
            ?: return null
        // Builds a one-cell range with both row bounds set to the cell's row and both column
        // bounds set to its column; for example, row 3 and column 2 give (3, 3, 2, 2).
        return SelectedRange(cell.rowIndex, cell.rowIndex, cell.colIndex, cell.colIndex)
    }

    fun clearSelectedCells() {
        val range = getSelectedRange()
        // Without a usable range, the user is asked to select a cell first and nothing changes.
        if (range == null) {
            Toast.makeText(requireContext(), "请先选中一个单元格", Toast.LENGTH_SHORT).show()
            return
        }
        val controller = excelModel.excelController.value
        // Reports that the table has not finished loading, and no border work is done.
        if (controller == null) {
            Toast.makeText(requireContext(), "表格还未加载完成", Toast.LENGTH_SHORT).show()
            return
        }
        // CLEAR mode with style NONE removes borders across the whole range; the parser's default
        // color is still passed because applyBorder takes one.
        controller.parser.applyBorder(
            selectionRange = range,
            mode = BorderMode.CLEAR,
            borderType = BorderStyle2.NONE,
            borderColor = controller.parser.defaultBorderColor
        )
        // A redraw is needed so the removed borders disappear on screen.
        controller.excelView.invalidate()
    }
}
