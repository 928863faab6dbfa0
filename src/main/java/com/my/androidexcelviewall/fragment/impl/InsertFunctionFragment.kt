/*
 * Panel listing formula functions: a header row, one row per common function that writes an empty
 * formula such as =SUM() into the selected cell, then a second header and rows that pass a
 * fragment class to the listener. Each row carries its own ItemClickListener, and the adapter's
 * click handler looks the row up again by position in the same managers list, so list order and
 * adapter positions must stay matched. Inserting reads the selected cell and controller from the
 * shared ExcelViewModel and then updates its formula-bar state.
 */
package com.my.androidexcelviewall.fragment.impl

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import app.formula.ItemClickListener
import app.formula.OperationsRichTitleBean
import com.my.androidexcelview.parser.FormulaType
import com.my.androidexcelviewall.adapter.FunctionListAdapter
import com.my.androidexcelviewall.fragment.ExcelModelFragment

class InsertFunctionFragment: ExcelModelFragment() {
    override fun fragmentTag(): String {
        return "InsertFunctionFragment"
    }

    /**
     * name is the text written into the formula, and title is the label shown on the row.
     */
    data class FunctionItem(val name: String, val title: String)

    /**
     * The order here sets the row order under the first header.
     */
    private val commonFunctions = listOf(
        FunctionItem("SUM", "SUM(求和)"),
        FunctionItem("COUNT", "COUNT(计数)"),
        FunctionItem("AVERAGE", "AVERAGE(平均值)"),
        FunctionItem("MAX", "MAX(最大值)"),
        FunctionItem("MIN", "MIN(最小值)"),
        FunctionItem("ROUND", "ROUND(四舍五入)"),
        FunctionItem("IF", "IF"),
        FunctionItem("SUMIF", "SUMIF"),
    )

    /**
     * Each pair is a row label and the fragment class handed to the listener when that row is
     * tapped.
     */
    private val functionLists = listOf(
        "统计函数" to InsertFunctionFragment2::class.java,
        "数字函数" to InsertNumberFunctionFragment::class.java,
        "文本函数" to InsertFunctionFragment3::class.java,
        "逻辑函数" to FormulaInsertFragment::class.java,
        "查找函数" to InsertFunctionFragment4::class.java,
    )

    /**
     * Header rows use this; it overrides nothing, so it compiles only because ItemClickListener
     * supplies a default onItemClick, and header taps do whatever that default does.
     */
    class DefaultRowClickListener : ItemClickListener

    override fun initViews() {
        binding!!.tvMainTitle.text = "插入函数"
        binding!!.ivBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // With 8 common functions and 5 lists, the header is at index 0, the functions at 1 to 8,
        // the second header at 9 and the lists at 10 to 14.
        val managers = arrayListOf(
            OperationsRichTitleBean(title = "常用函数", listener = DefaultRowClickListener())
        )
        for (function in commonFunctions) {
            managers.add(
                OperationsRichTitleBean(
                    title = function.title,
                    listener = object : ItemClickListener {
                        override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                            // function is captured separately on each iteration, so every row
                            // inserts its own name.
                            insertFunction(function.name)
                        }
                    }
                )
            )
        }

        // The other function lists, each opened above this one.
        managers.add(OperationsRichTitleBean(title = "更多函数", listener = DefaultRowClickListener()))
        for ((title, fragmentCls) in functionLists) {
            managers.add(
                OperationsRichTitleBean(
                    title = title,
                    listener = object : ItemClickListener {
                        override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                            // Nothing happens if no listener has been set.
                            getListener()?.accept(fragmentCls)
                        }
                    }
                )
            )
        }

        binding!!.rvRichTitle.layoutManager = LinearLayoutManager(activity)
        val adapter = FunctionListAdapter()
        adapter.submitList(managers)
        // pos indexes managers directly, so this must be the same list in the same order as given
        // to submitList; the lambda's first argument is passed on as the adapter parameter.
        adapter.setOnItemClickListener { itemView, view, pos ->
            managers[pos].listener.onItemClick(managers[pos], itemView, view, pos)
        }
        binding!!.rvRichTitle.adapter = adapter
    }

    private fun insertFunction(functionName: String) {
        // With no selected cell the tap only shows a toast and returns, before any cell or model
        // state is changed.
        val selectedCell = excelModel.getSelectedCell().value ?: run {
            Toast.makeText(context, "请先选中一个单元格", Toast.LENGTH_SHORT).show()
            return
        }

        // A null controller also returns early, and isEditing has not been set yet at this point.
        val controller = excelModel.getController().value ?: run {
            Toast.makeText(context, "表格还未加载完成", Toast.LENGTH_SHORT).show()
            return
        }

        // For SUM this gives "=SUM()", and the cursor set below is 3 + 2 = 5, the index of ')',
        // which puts it between the parentheses.
        val functionText = "=$functionName()"
        selectedCell.isEditing = true
        // 光标放在括号内
        excelModel.getCursorPosition().value = functionName.length + 2
        // The Pair marks the new content as FormulaType.FORMULA.
        controller.parser.updateCell(selectedCell, functionText, Pair(FormulaType.FORMULA, null))
        // Copies the same text into the formula bar, sets formula editing off and makes the bar
        // visible.
        excelModel.getFormulaText().value = functionText
        excelModel.getFormulaEditing().value = false
        excelModel.getShowFormulaBar().value = true
        // Redraws so the sheet shows the new cell content.
        controller.excelView.invalidate()
    }
}
