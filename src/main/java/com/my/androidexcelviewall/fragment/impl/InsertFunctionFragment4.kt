/*
 * Builds a fixed list with a first row followed by six lookup-function rows and binds it to the
 * RecyclerView. Clicks are dispatched by position back to the tapped row's own listener. Every
 * function row reads the selected cell and the controller from the shared model, then sets the
 * formula input, writes the cell through the parser and redraws the sheet view. The first row uses
 * NoOpClickListener, so it takes position 0 and tapping it does nothing.
 */
package com.my.androidexcelviewall.fragment.impl

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ClearCellBinding
import app.formula.ItemClickListener
import app.formula.OperationsRichTitleBean
import com.my.androidexcelview.controller.BaseExcelController
import com.my.androidexcelview.parser.ExcelSheetReader
import com.my.androidexcelview.parser.FormulaType
import com.my.androidexcelviewall.adapter.FunctionListAdapter
import com.my.androidexcelviewall.fragment.ExcelModelFragment
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * Lists lookup functions. Tapping one writes an empty call, such as "=VLOOKUP()", into the single
 * selected cell as a formula.
 */
class InsertFunctionFragment4 : ExcelModelFragment() {
    /**
     * Uses the simple class name as the tag, so renaming the class changes the tag.
     */
    override fun fragmentTag(): String = InsertFunctionFragment4::class.java.simpleName

    override fun initViews() {
        // Throws if the binding is null, so initViews needs the view to have been created.
        val binding = binding!!
        binding.tvMainTitle.text = "插入函数"
        binding.ivBack.setOnClickListener {
            // The back arrow pops this fragment off the parent's back stack.
            parentFragmentManager.popBackStack()
        }

        // Order here fixes adapter positions: first row 0, VLOOKUP 1, HLOOKUP 2, MATCH 3, INDEX 4,
        // LOOKUP 5, CHOOSE 6.
        val list = arrayListOf(
            OperationsRichTitleBean(
                title = "插入查找函数", listener = NoOpClickListener()
            ), // 重写点击事件, 不处理
            OperationsRichTitleBean(
                title = "VLOOKUP",
                description = "查找数组的首列并在行间移动以返回单元格的值",
                listener = object : ItemClickListener {
                    // Ignores its arguments and acts only on the one cell in selectedCellLiveData,
                    // not on every cell of a multi-cell selection.
                    override fun onItemClick(
                        bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int
                    ) {
                        // 重写点击事件
                        val cell = excelModel.selectedCellLiveData.value
                        // No selected cell means no change at all, not even to the formula input.
                        if (cell == null) {
                            return
                        }
                        // A missing controller also returns before any state is touched.
                        val controller = excelModel.controllerLiveData.value
                            ?: return
                        val excelParser: ExcelSheetReader = controller.parser
                        val excelView = controller.excelView
                        // The formula input is set first, so it holds the same literal that is
                        // about to be stored in the cell.
                        excelModel.formulaInput.setValue("=VLOOKUP()")
                        // The edit value keeps the leading "=", while the format string in the
                        // Pair is the bare call text.
                        excelParser.updateCell(
                            cell, "=VLOOKUP()", Pair(FormulaType.FORMULA, "VLOOKUP()")
                        )
                        // Redraws the sheet so the written cell is painted with its new content.
                        excelView.invalidate()
                    }
                }), OperationsRichTitleBean(
                title = "HLOOKUP",
                description = "在数组的顶行中查找并返回指定单元格的值",
                listener = object : ItemClickListener {
                    // Same steps as VLOOKUP, with "=HLOOKUP()" as the literal.
                    override fun onItemClick(
                        bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int
                    ) {
                        // 重写点击事件
                        val cell = excelModel.selectedCellLiveData.value
                        // The null checks run in the same order as for VLOOKUP: cell first, then
                        // controller.
                        if (cell == null) {
                            return
                        }
                        val controller = excelModel.controllerLiveData.value
                            ?: return
                        val excelParser: ExcelSheetReader = controller.parser
                        val excelView = controller.excelView
                        excelModel.formulaInput.setValue("=HLOOKUP()")
                        // Tapping row 2 reaches here through list[2].listener, after which the
                        // cell holds edit value "=HLOOKUP()" with type FORMULA.
                        excelParser.updateCell(
                            cell, "=HLOOKUP()", Pair(FormulaType.FORMULA, "HLOOKUP()")
                        )
                        excelView.invalidate()
                    }
                }), OperationsRichTitleBean(
                title = "MATCH",
                description = "在引用或数组中查找值",
                listener = object : ItemClickListener {
                    // Same steps as VLOOKUP, with "=MATCH()" as the literal.
                    override fun onItemClick(
                        bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int
                    ) {
                        // 重写点击事件
                        val cell = excelModel.selectedCellLiveData.value
                        if (cell == null) {
                            return
                        }
                        val controller = excelModel.controllerLiveData.value
                            ?: return
                        val excelParser: ExcelSheetReader = controller.parser
                        val excelView = controller.excelView
                        excelModel.formulaInput.setValue("=MATCH()")
                        // Tapping row 3 ends here, after which the selected cell holds "=MATCH()"
                        // typed FORMULA, with "MATCH()" as its format string.
                        excelParser.updateCell(
                            cell, "=MATCH()", Pair(FormulaType.FORMULA, "MATCH()")
                        )
                        excelView.invalidate()
                    }
                }), OperationsRichTitleBean(
                title = "INDEX",
                description = "使用索引从引用或数组中选择值",
                listener = object : ItemClickListener {
                    // Same steps as VLOOKUP, with "=INDEX()" as the literal.
                    override fun onItemClick(
                        bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int
                    ) {
                        // 重写点击事件
                        val cell = excelModel.selectedCellLiveData.value
                        if (cell == null) {
                            return
                        }
                        val controller = excelModel.controllerLiveData.value
                            ?: return
                        val excelParser: ExcelSheetReader = controller.parser
                        val excelView = controller.excelView
                        excelModel.formulaInput.setValue("=INDEX()")
                        // Row 4 writes "=INDEX()" as the edit value, and the Pair's second string
                        // "INDEX()" drops the "=".
                        excelParser.updateCell(
                            cell, "=INDEX()", Pair(FormulaType.FORMULA, "INDEX()")
                        )
                        excelView.invalidate()
                    }
                }), OperationsRichTitleBean(
                title = "LOOKUP",
                description = "在向量或数组中查找值",
                listener = object : ItemClickListener {
                    // Same steps as VLOOKUP, with "=LOOKUP()" as the literal.
                    override fun onItemClick(
                        bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int
                    ) {
                        // 重写点击事件
                        val cell = excelModel.selectedCellLiveData.value
                        if (cell == null) {
                            return
                        }
                        val controller = excelModel.controllerLiveData.value
                            ?: return
                        val excelParser: ExcelSheetReader = controller.parser
                        val excelView = controller.excelView
                        excelModel.formulaInput.setValue("=LOOKUP()")
                        // Row 5 stores "=LOOKUP()" in the selected cell as FORMULA, overwriting
                        // whatever the cell held before.
                        excelParser.updateCell(
                            cell, "=LOOKUP()", Pair(FormulaType.FORMULA, "LOOKUP()")
                        )
                        excelView.invalidate()
                    }
                }), OperationsRichTitleBean(
                title = "CHOOSE",
                description = "从值的列表中选择一个值",
                listener = object : ItemClickListener {
                    // Same steps as VLOOKUP, with "=CHOOSE()" as the literal.
                    override fun onItemClick(
                        bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int
                    ) {
                        // 重写点击事件
                        val cell = excelModel.selectedCellLiveData.value
                        if (cell == null) {
                            return
                        }
                        val controller = excelModel.controllerLiveData.value
                            ?: return
                        val excelParser: ExcelSheetReader = controller.parser
                        val excelView = controller.excelView
                        excelModel.formulaInput.setValue("=CHOOSE()")
                        // Row 6 stores "=CHOOSE()" as FORMULA in the single selected cell, the
                        // same as the rows above.
                        excelParser.updateCell(
                            cell, "=CHOOSE()", Pair(FormulaType.FORMULA, "CHOOSE()")
                        )
                        // This is the last handler, so the list holds seven entries in all.
                        excelView.invalidate()
                    }
                })
        )
        // The list is given as-is to the adapter and also used by the click lambda, so both see
        // the same items and indices.
        with(binding.rvRichTitle) {
            layoutManager = LinearLayoutManager(activity)
            adapter = FunctionListAdapter().apply {
                this.items = list
            }.apply {
                // Looks up list[i] and forwards the bean, adapter, view and position to that
                // bean's listener, which for the first row ignores them.
                setOnItemClickListener { adapter1: BaseQuickAdapter<*, *>, view1: View, i: Int ->
                    list[i].listener.onItemClick(
                        list[i], adapter1, view1, i
                    )
                }
            }
        }
    }
}
