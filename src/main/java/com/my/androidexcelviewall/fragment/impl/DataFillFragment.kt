/*
 * Shows four fill directions and, when one is tapped, copies a source cell's edit value and number
 * format into every other cell of the selected range through the controller's parser. Each
 * target's source sits at the range's leading edge for the chosen direction, on the target's own
 * row or column. Once the copy is done, the selection is applied to the excel view again. The fill
 * needs a loaded controller and a selection of at least two cells.
 */
package com.my.androidexcelviewall.fragment.impl

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.formula.ItemClickListener
import app.formula.OperationsRichTitleBean
import app.selection2.ExcelSelectionUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.ml.androidexcelviewall.R
import com.my.androidexcelviewall.adapter.FunctionListAdapter
import com.my.androidexcelviewall.fragment.ExcelModelFragment

/**
 * Fills the selected range from its edge: each cell takes the content of the first cell of its
 * column (down), of its row (right), or of the last one (up, left).
 */
class DataFillFragment : ExcelModelFragment() {

    override fun fragmentTag(): String = "DataFillFragment"

    // The panel's rows, in order.
    private enum class Direction(val title: String, val icon: Int) {
        DOWN("向下填充", R.mipmap.ico_bottom_add_row),
        RIGHT("向右填充", R.mipmap.ico_right_add_col),
        UP("向上填充", R.mipmap.ico_top_add_row),
        LEFT("向左填充", R.mipmap.ico_left_add_col),
    }

    override fun initViews() {
        binding!!.tvMainTitle.text = "数据填充"
        binding!!.ivBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // Each row's listener captures its own direction, so the adapter click below only has to
        // look up the bean by position and forward the call.
        val items = Direction.values().map { direction ->
            OperationsRichTitleBean(icon = direction.icon, title = direction.title, listener = object : ItemClickListener {
                override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    fill(direction)
                }
            })
        }
        binding!!.rvRichTitle.layoutManager = LinearLayoutManager(activity)
        binding!!.rvRichTitle.adapter = FunctionListAdapter().apply {
            submitList(items)
            setOnItemClickListener { adapter, view, position ->
                items[position].listener.onItemClick(items[position], adapter, view, position)
            }
        }
        resizeScrollContent()
    }

    private fun fill(direction: Direction) {
        val controller = excelModel.controller.value ?: run {
            Toast.makeText(context, "表格还未加载完成", Toast.LENGTH_SHORT).show()
            return
        }
        val range = ExcelSelectionUtils.createSelectionRange(excelModel.selectedRange.value, excelModel.selectedCell.value)
        // A range whose first and last row and column coincide is one cell, which has nothing to
        // fill.
        if (range == null || (range.rows.first == range.rows.last && range.columns.first == range.columns.last)) {
            Toast.makeText(context, "请先框选至少两个单元格", Toast.LENGTH_SHORT).show()
            return
        }
        val parser = controller.parser
        for (row in range.rows) {
            for (col in range.columns) {
                // Example: DOWN over rows 2..5 in column 3 takes every source from (2, 3), while
                // RIGHT keeps the row and uses the range's first column.
                val sourceRow = when (direction) {
                    Direction.DOWN -> range.rows.first
                    Direction.UP -> range.rows.last
                    else -> row
                }
                val sourceCol = when (direction) {
                    Direction.RIGHT -> range.columns.first
                    Direction.LEFT -> range.columns.last
                    else -> col
                }
                // The source cell itself is skipped, so it is not rewritten with its own value.
                if (sourceRow == row && sourceCol == col) continue
                // A cell the parser does not return, as source or target, is passed over without a
                // message.
                val source = parser.getCell(sourceRow, sourceCol) ?: continue
                val target = parser.getCell(row, col) ?: continue
                parser.updateCell(target, source.editValue, Pair(source.valueFormat, source.valueFormatStr))
            }
        }
        ExcelSelectionUtils.applySelection(parser, controller.excelView)
        Toast.makeText(context, "填充成功", Toast.LENGTH_SHORT).show()
    }
}
