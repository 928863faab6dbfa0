package com.my.androidexcelviewall.fragment.impl

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ItemAdapter
import app.formula.ItemClickListener
import app.formula.OperationsRichTitleBean
import com.my.androidexcelview.parser.FormulaType
import com.my.androidexcelviewall.adapter.FunctionListAdapter
import com.my.androidexcelviewall.fragment.ExcelModelFragment

class InsertFunctionFragment: ExcelModelFragment() {
    override fun getFragmentName(): String {
        return "InsertFunctionFragment"
    }

    /**
     * name goes into the formula text; title is only the label shown in the list.
     */
    data class FunctionItem(val name: String, val title: String)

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
     * Declares no override, so the header row uses the interface's default onItemClick.
     */
    class DefaultRowClickListener : ItemClickListener

    override fun initViews() {
        binding!!.tvMainTitle.text = "插入函数"
        binding!!.ivBack.setOnClickListener {
            parentFragmentManager.W0()
        }

        // Position 0 is the "常用函数" header, so function items start at position 1.
        val managers = arrayListOf(
            OperationsRichTitleBean(title = "常用函数", listener = DefaultRowClickListener())
        )
        for (function in commonFunctions) {
            managers.add(
                OperationsRichTitleBean(
                    title = function.title,
                    listener = object : ItemClickListener {
                        override fun onItemClick(bean: OperationsRichTitleBean, adapter: ItemAdapter, view: View, position: Int) {
                            insertFunction(function.name)
                        }
                    }
                )
            )
        }

        binding!!.rvRichTitle.layoutManager = LinearLayoutManager(activity)
        val adapter = FunctionListAdapter()
        adapter.setItems(managers)
        adapter.setOnItemClick { itemView, view, pos ->
            managers[pos].listener.onItemClick(managers[pos], itemView, view, pos)
        }
        binding!!.rvRichTitle.adapter = adapter
    }

    /**
     * Leaves with a toast when no cell is selected or the controller is not loaded yet.
     */
    private fun insertFunction(functionName: String) {
        val selectedCell = excelModel.getSelectedCell().value ?: run {
            Toast.makeText(context, "请先选中一个单元格", Toast.LENGTH_SHORT).show()
            return
        }

        val controller = excelModel.getController().value ?: run {
            Toast.makeText(context, "表格还未加载完成", Toast.LENGTH_SHORT).show()
            return
        }

        val functionText = "=$functionName()"
        selectedCell.setEditing(true)
        // 光标放在括号内
        excelModel.getCursorPosition().value = functionName.length + 2
        controller.getParser().setCellFont(selectedCell, functionText, Pair(FormulaType.FORMULA, null))
        excelModel.getFormulaText().value = functionText
        excelModel.getFormulaEditing().value = false
        excelModel.getShowFormulaBar().value = true
        controller.getExcelView().invalidate()
    }
}
