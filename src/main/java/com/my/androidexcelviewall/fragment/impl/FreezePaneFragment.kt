/*
 * Lists four freeze options, each carrying a lambda that yields the (rows, columns) pair to
 * freeze, all applied through one shared listener. A tap casts the controller's parser to
 * BaseExcelParser and calls freezePane with the pair. It then mirrors the pair into
 * excelModel.freezePane and invalidates the excel view so it redraws. The pair (0, 0) is the
 * unfreeze case.
 */
package com.my.androidexcelviewall.fragment.impl

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.formula.ItemClickListener
import app.formula.OperationsRichTitleBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.ml.androidexcelviewall.R
import com.my.androidexcelview.parser.BaseExcelParser
import com.my.androidexcelviewall.adapter.FunctionListAdapter
import com.my.androidexcelviewall.fragment.ExcelModelFragment

/**
 * Freezes the sheet's first row, its first column, or the rows above and the columns left of the
 * selected cell; or unfreezes it. The sheet keeps the panes when it is saved.
 */
class FreezePaneFragment : ExcelModelFragment() {

    override fun fragmentTag(): String = "FreezePaneFragment"

    override fun initViews() {
        binding!!.tvMainTitle.text = "冻结窗口"
        binding!!.ivBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // The current-cell option uses the selected cell's row and column indices directly, so a
        // cell at rowIndex 3, colIndex 2 gives freezePane(3, 2); with nothing selected its lambda
        // returns null.
        val items = listOf(
            item("冻结首行") { 1 to 0 },
            item("冻结首列") { 0 to 1 },
            item("冻结至当前单元格") { excelModel.selectedCell.value?.let { it.rowIndex to it.colIndex } },
            item("取消冻结") { 0 to 0 },
        )
        binding!!.rvRichTitle.layoutManager = LinearLayoutManager(activity)
        binding!!.rvRichTitle.adapter = FunctionListAdapter().apply {
            submitList(items)
            setOnItemClickListener { adapter, view, position ->
                items[position].listener.onItemClick(items[position], adapter, view, position)
            }
        }
        resizeScrollContent()
    }

    /**
     * A row that freezes the (rows, columns) its [panes] gives; null when nothing is selected.
     */
    private fun item(title: String, panes: () -> Pair<Int, Int>?) =
        OperationsRichTitleBean(icon = R.mipmap.ico_freeze_cell, title = title, listener = object : ItemClickListener {
            override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val controller = excelModel.controller.value ?: run {
                    Toast.makeText(context, "表格还未加载完成", Toast.LENGTH_SHORT).show()
                    return
                }
                // panes runs at tap time, so the selection is read when the row is tapped, not
                // when the list was built.
                val (rows, cols) = panes() ?: run {
                    Toast.makeText(context, "请先选中一个单元格", Toast.LENGTH_SHORT).show()
                    return
                }
                (controller.parser as BaseExcelParser<*>).freezePane(rows, cols)
                // The model holds the same pair as the parser, so both must be set together.
                excelModel.freezePane.rows = rows
                excelModel.freezePane.cols = cols
                controller.excelView.invalidate()
                // Only the pair (0, 0) reports unfreezing; any other pair, including (1, 0),
                // reports success.
                Toast.makeText(context, if (rows == 0 && cols == 0) "已取消冻结" else "冻结成功", Toast.LENGTH_SHORT).show()
            }
        })
}
