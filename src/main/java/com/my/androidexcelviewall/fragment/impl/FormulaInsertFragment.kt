/*
 * Lists logical spreadsheet functions and, when one is tapped, writes an empty call such as
 * "=IF()" into the cell currently selected in the shared excel model. Entries are
 * OperationsRichTitleBean objects, and each one carries its own ItemClickListener. The list
 * adapter only forwards a tap to the listener of the tapped entry, so the behaviour of each row
 * lives in the list itself. Every function listener sets the model's input text, stores the
 * formula through the controller's parser and then redraws the sheet view. The first entry is a
 * heading whose listener does nothing.
 */
package com.my.androidexcelviewall.fragment.impl

import com.chad.library.adapter4.BaseQuickAdapter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ClearCellBinding
import app.formula.ItemClickListener
import app.formula.OperationsRichTitleBean
import app.selection.Cell2
import com.my.androidexcelview.controller.BaseExcelController
import com.my.androidexcelview.parser.FormulaType
import com.my.androidexcelviewall.adapter.FunctionListAdapter
import com.my.androidexcelviewall.fragment.ExcelModelFragment

class FormulaInsertFragment : ExcelModelFragment() {

    /**
     * The tag comes from the class name, so renaming the class changes the tag.
     */
    override fun fragmentTag(): String = FormulaInsertFragment::class.java.simpleName

    override fun initViews() {
        binding!!.tvMainTitle.text = "插入函数"
        // Back pops this fragment off the parent manager's stack and returns to the screen that
        // added it.
        binding!!.ivBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // Arguments are positional. Index 0 is a heading, and every later entry follows one
        // pattern that differs only in the formula text.
        val list = arrayListOf(
            OperationsRichTitleBean(
                null,
                null,
                "插入逻辑函数",
                null,
                null, null, null, null, 0, null, null, 0, 0,
                object : ItemClickListener {
                    // Tapping the heading row does nothing.
                    override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    }
                }
            ),
            OperationsRichTitleBean(
                null,
                "返回逻辑值 TRUE",
                "TRUE",
                null,
                null, null, null, null, 0, null, null, 0, 0,
                object : ItemClickListener {
                    override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        // With no current cell or no loaded controller, the tap is ignored and
                        // nothing is written.
                        val curCell = excelModel.currentCell.value
                        if (curCell != null) {
                            excelModel.controller.value?.let {
                                val parser = it.parser
                                val excelView = it.excelView
                                // Setting inputText keeps the model's edit text in step with what
                                // the cell will hold.
                                excelModel.inputText.setValue("=TRUE()")
                                // updateCell receives the raw text with its leading equals sign,
                                // plus a pair that tags it as FORMULA and holds the body without
                                // that sign, here "TRUE()".
                                parser.updateCell(curCell, "=TRUE()", Pair(FormulaType.FORMULA, "TRUE()"))
                                // Without this redraw the view keeps showing the old cell content.
                                excelView.invalidate()
                            }
                        }
                    }
                }
            ),
            OperationsRichTitleBean(
                null,
                "返回逻辑值 FALSE",
                "FALSE",
                null,
                null, null, null, null, 0, null, null, 0, 0,
                object : ItemClickListener {
                    override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

                        // currentCell is read anew on each tap, so the formula goes to whichever
                        // cell is current at that moment, not the one current when the list was
                        // built.
                        val curCell = excelModel.currentCell.value
                        if (curCell != null) {
                            excelModel.controller.value?.let {
                                val parser = it.parser
                                val excelView = it.excelView
                                excelModel.inputText.setValue("=FALSE()")
                                parser.updateCell(curCell, "=FALSE()", Pair(FormulaType.FORMULA, "FALSE()"))
                                excelView.invalidate()
                            }
                        }
                    }
                }
            ),
            OperationsRichTitleBean(
                null,
                "指定要执行的逻辑测试",
                "IF",
                null,
                null, null, null, null, 0, null, null, 0, 0,
                object : ItemClickListener {
                    // IF is inserted with empty arguments, so the stored formula is "=IF()" and
                    // any condition has to be typed afterwards.
                    override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        val curCell = excelModel.currentCell.value
                        if (curCell != null) {
                            excelModel.controller.value?.let {
                                val parser = it.parser
                                val excelView = it.excelView
                                excelModel.inputText.setValue("=IF()")
                                parser.updateCell(curCell, "=IF()", Pair(FormulaType.FORMULA, "IF()"))
                                excelView.invalidate()
                            }
                        }
                    }
                }
            ),
            OperationsRichTitleBean(
                null,
                "如果其所有参数都为 TRUE，则返回 TRUE",
                "AND",
                null,
                null, null, null, null, 0, null, null, 0, 0,
                object : ItemClickListener {
                    // AND takes the same path as TRUE, with only the formula text changed.
                    override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

                        val curCell = excelModel.currentCell.value
                        if (curCell != null) {
                            excelModel.controller.value?.let {
                                val parser = it.parser
                                val excelView = it.excelView
                                excelModel.inputText.setValue("=AND()")
                                parser.updateCell(curCell, "=AND()", Pair(FormulaType.FORMULA, "AND()"))
                                excelView.invalidate()
                            }
                        }
                    }
                }
            ),
            OperationsRichTitleBean(
                null,
                "如果任意参数都会 TRUE，则返回TRUE",
                "OR",
                null,
                null, null, null, null, 0, null, null, 0, 0,
                object : ItemClickListener {
                    // OR likewise stores an empty call, "=OR()".
                    override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

                        val curCell = excelModel.currentCell.value
                        if (curCell != null) {
                            excelModel.controller.value?.let {
                                val parser = it.parser
                                val excelView = it.excelView
                                excelModel.inputText.setValue("=OR()")
                                parser.updateCell(curCell, "=OR()", Pair(FormulaType.FORMULA, "OR()"))
                                excelView.invalidate()
                            }
                        }
                    }
                }
            ),
            OperationsRichTitleBean(
                null,
                "反转其参数的逻辑",
                "NOT",
                null,
                null, null, null, null, 0, null, null, 0, 0,
                object : ItemClickListener {
                    // NOT is the last entry. Another function needs only another bean with its own
                    // listener, because the adapter's click handler looks listeners up by
                    // position.
                    override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

                        val curCell = excelModel.currentCell.value
                        if (curCell != null) {
                            excelModel.controller.value?.let {
                                val parser = it.parser
                                val excelView = it.excelView
                                excelModel.inputText.setValue("=NOT()")
                                parser.updateCell(curCell, "=NOT()", Pair(FormulaType.FORMULA, "NOT()"))
                                excelView.invalidate()
                            }
                        }
                    }
                }
            ),
        )
        // No orientation is given, so LinearLayoutManager lays the rows out vertically.
        binding!!.rvRichTitle.layoutManager = LinearLayoutManager(activity)
        val adapter = FunctionListAdapter()
        // Click positions index back into this same list, so its order must match the order shown.
        adapter.submitList(list)
        // Each entry handles its own click through its listener
        adapter.setOnItemClickListener { clickedAdapter, view, position ->
            list[position].listener.onItemClick(list[position], clickedAdapter, view, position)
        }
        // The adapter is attached after the list and click handler are set, so the first layout
        // already has both.
        binding!!.rvRichTitle.adapter = adapter
    }
}
