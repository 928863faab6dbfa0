/*
 * Shows a list of number functions and, when one is tapped, writes that function as an empty
 * formula into the currently selected cell. initViews builds the rows as OperationsRichTitleBean
 * objects and hands them to a FunctionListAdapter. Each adapter click is routed through
 * onItemClicked to the listener stored on the row at that position. Each function listener reads
 * the selected cell and the controller from the ExcelViewModel, sets the model's formula text,
 * updates the cell through the controller's parser and then invalidates the excel view. The view
 * model is the only state reached outside this fragment; the row list lives only inside initViews.
 */
package com.my.androidexcelviewall.fragment.impl

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import app.binding.ClearCellBinding
import app.excel.ExcelViewModel
import app.formula.ItemClickListener
import app.formula.OperationsRichTitleBean
import com.my.androidexcelview.controller.BaseExcelController
import com.my.androidexcelview.parser.FormulaType
import com.my.androidexcelviewall.adapter.FunctionListAdapter
import com.my.androidexcelviewall.fragment.ExcelModelFragment

/**
 * binding and excelModel are not declared here; they come from ExcelModelFragment, and every
 * binding access uses !!, so initViews must run only while the view binding exists.
 */
class InsertNumberFunctionFragment : ExcelModelFragment() {
    /**
     * The tag is a hard-coded string equal to the class name, so renaming the class leaves the tag
     * unchanged.
     */
    override fun fragmentTag(): String {
        return "InsertNumberFunctionFragment"
    }


    /**
     * Each binding!! here throws NullPointerException if the view binding has not been created
     * yet.
     */
    override fun initViews() {
        binding!!.tvMainTitle.text = "插入函数"
        // Back removes the topmost entry of the parent fragment manager's back stack; Android
        // carries out popBackStack asynchronously, not before this listener returns.
        binding!!.ivBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Row order is list order. Index 0 is the header row built with EmptyItemClickListener.
        // Indexes 1 to 10 are RAND, MAX, MIN, LARGE, SMALL, ROUND, ROUNDDOWN, INT, TRUNC and
        // CONVERT, so a tap at adapter position 2 resolves to MAX in onItemClicked.
        val data = arrayListOf(
            OperationsRichTitleBean(
                selfItemTitle = "插入数字函数",
                selfItemClickListener = EmptyItemClickListener()
            ),

            OperationsRichTitleBean(
                selfItemBody = "返回0和1之间的一个随机数",
                selfItemTitle = "RAND",
                selfItemClickListener = object : ItemClickListener {
                    // Every function row repeats this handler and changes only the function name,
                    // so a change to the insertion steps has to be made in all ten copies.
                    override fun onItemClick(
                        bean: OperationsRichTitleBean,
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        // The selection is read at click time, not when the list is built. A null
                        // selection skips the whole block, so the formula text is left untouched
                        // as well.
                        val activeCell = getViewModel().selectedCell.value
                        if (activeCell != null) {
                            // The elvis return exits onItemClick itself. With a selected cell but
                            // no controller, neither the formula text nor the cell changes.
                            val controller =
                                getViewModel().controller.value ?: return
                            // The local named view holds the controller's parser and shadows the
                            // clicked row's View parameter; updateCell below runs on the parser,
                            // not on the row view.
                            val view = controller.parser
                            val excelView = controller.excelView
                            // The text is "=", the function name and empty parentheses, for
                            // example "=RAND()". No arguments or cell ranges are added.
                            getViewModel()
                                .formulaText
                                .setValue("=RAND()")
                            // The second argument keeps the leading "=", while the Pair carries
                            // FormulaType.FORMULA and the same text without it. For example,
                            // "=RAND()" goes with the pair (FORMULA, "RAND()").
                            view.updateCell(activeCell, "=RAND()", Pair(FormulaType.FORMULA, "RAND()"))
                            // invalidate comes after updateCell, so the redraw it requests sees
                            // the cell's new content.
                            excelView.invalidate()
                        }

                    }

                }
            ),

            OperationsRichTitleBean(
                selfItemBody = "计算单元格中的最大值",
                selfItemTitle = "MAX",
                selfItemClickListener = object : ItemClickListener {
                    override fun onItemClick(
                        bean: OperationsRichTitleBean,
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        // This check runs the same way as in RAND: with nothing selected, the tap
                        // on MAX has no effect.
                        val activeCell = getViewModel().selectedCell.value
                        if (activeCell != null) {
                            val controller =
                                getViewModel().controller.value ?: return
                            val view = controller.parser
                            val excelView = controller.excelView
                            getViewModel()
                                .formulaText
                                .setValue("=MAX()")
                            // The cell receives "=MAX()" with nothing between the parentheses,
                            // paired with (FORMULA, "MAX()").
                            view.updateCell(activeCell, "=MAX()", Pair(FormulaType.FORMULA, "MAX()"))
                            excelView.invalidate()
                        }

                    }

                }
            ),

            OperationsRichTitleBean(
                selfItemBody = "计算单元格中的最小值",
                selfItemTitle = "MIN",
                selfItemClickListener = object : ItemClickListener {
                    override fun onItemClick(
                        bean: OperationsRichTitleBean,
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        // If no cell is selected, the MIN tap changes nothing.
                        val activeCell = getViewModel().selectedCell.value
                        if (activeCell != null) {
                            val controller =
                                getViewModel().controller.value ?: return
                            val view = controller.parser
                            val excelView = controller.excelView
                            getViewModel()
                                .formulaText
                                .setValue("=MIN()")
                            // The written text is "=MIN()" and the pair is (FORMULA, "MIN()").
                            view.updateCell(activeCell, "=MIN()", Pair(FormulaType.FORMULA, "MIN()"))
                            excelView.invalidate()
                        }

                    }

                }
            ),

            OperationsRichTitleBean(
                selfItemBody = "返回数据中第K个最大值",
                selfItemTitle = "LARGE",
                selfItemClickListener = object : ItemClickListener {
                    override fun onItemClick(
                        bean: OperationsRichTitleBean,
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        // LARGE follows the same order: first the selection check, then the
                        // controller, then the formula text, the cell update and the redraw.
                        val activeCell = getViewModel().selectedCell.value
                        if (activeCell != null) {
                            val controller =
                                getViewModel().controller.value ?: return
                            val view = controller.parser
                            val excelView = controller.excelView
                            getViewModel()
                                .formulaText
                                .setValue("=LARGE()")
                            // The inserted text is "=LARGE()" and the pair is (FORMULA,
                            // "LARGE()").
                            view.updateCell(activeCell, "=LARGE()", Pair(FormulaType.FORMULA, "LARGE()"))
                            excelView.invalidate()
                        }

                    }

                }
            ),

            OperationsRichTitleBean(
                selfItemBody = "返回数据中第K个最小值",
                selfItemTitle = "SMALL",
                selfItemClickListener = object : ItemClickListener {
                    override fun onItemClick(
                        bean: OperationsRichTitleBean,
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        val activeCell = getViewModel().selectedCell.value
                        if (activeCell != null) {
                            val controller =
                                getViewModel().controller.value ?: return
                            val view = controller.parser
                            val excelView = controller.excelView
                            getViewModel()
                                .formulaText
                                .setValue("=SMALL()")
                            // The inserted text is "=SMALL()" and the pair is (FORMULA,
                            // "SMALL()").
                            view.updateCell(activeCell, "=SMALL()", Pair(FormulaType.FORMULA, "SMALL()"))
                            excelView.invalidate()
                        }

                    }

                }
            ),

            OperationsRichTitleBean(
                selfItemBody = "将数字舍入到指定位数",
                selfItemTitle = "ROUND",
                selfItemClickListener = object : ItemClickListener {
                    override fun onItemClick(
                        bean: OperationsRichTitleBean,
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        val activeCell = getViewModel().selectedCell.value
                        if (activeCell != null) {
                            val controller =
                                getViewModel().controller.value ?: return
                            val view = controller.parser
                            val excelView = controller.excelView
                            getViewModel()
                                .formulaText
                                .setValue("=ROUND()")
                            // The inserted text is "=ROUND()" and the pair is (FORMULA,
                            // "ROUND()").
                            view.updateCell(activeCell, "=ROUND()", Pair(FormulaType.FORMULA, "ROUND()"))
                            excelView.invalidate()
                        }

                    }

                }
            ),

            OperationsRichTitleBean(
                selfItemBody = "将数字朝零的方向向下舍入",
                selfItemTitle = "ROUNDDOWN",
                selfItemClickListener = object : ItemClickListener {
                    override fun onItemClick(
                        bean: OperationsRichTitleBean,
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        val activeCell = getViewModel().selectedCell.value
                        if (activeCell != null) {
                            val controller =
                                getViewModel().controller.value ?: return
                            val view = controller.parser
                            val excelView = controller.excelView
                            getViewModel()
                                .formulaText
                                .setValue("=ROUNDDOWN()")
                            // The pair's text is the cell text minus its first character:
                            // "=ROUNDDOWN()" becomes "ROUNDDOWN()".
                            view.updateCell(activeCell, "=ROUNDDOWN()", Pair(FormulaType.FORMULA, "ROUNDDOWN()"))
                            excelView.invalidate()
                        }

                    }

                }
            ),

            OperationsRichTitleBean(
                selfItemBody = "将数值向下舍入到最接近的整数",
                selfItemTitle = "INT",
                selfItemClickListener = object : ItemClickListener {
                    override fun onItemClick(
                        bean: OperationsRichTitleBean,
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        val activeCell = getViewModel().selectedCell.value
                        if (activeCell != null) {
                            val controller =
                                getViewModel().controller.value ?: return
                            val view = controller.parser
                            val excelView = controller.excelView
                            getViewModel()
                                .formulaText
                                .setValue("=INT()")
                            // The inserted text is "=INT()" and the pair is (FORMULA, "INT()").
                            view.updateCell(activeCell, "=INT()", Pair(FormulaType.FORMULA, "INT()"))
                            excelView.invalidate()
                        }

                    }

                }
            ),

            OperationsRichTitleBean(
                selfItemBody = "将数字截断为整数",
                selfItemTitle = "TRUNC",
                selfItemClickListener = object : ItemClickListener {
                    override fun onItemClick(
                        bean: OperationsRichTitleBean,
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        val activeCell = getViewModel().selectedCell.value
                        if (activeCell != null) {
                            val controller =
                                getViewModel().controller.value ?: return
                            val view = controller.parser
                            val excelView = controller.excelView
                            getViewModel()
                                .formulaText
                                .setValue("=TRUNC()")
                            // The inserted text is "=TRUNC()" and the pair is (FORMULA,
                            // "TRUNC()").
                            view.updateCell(activeCell, "=TRUNC()", Pair(FormulaType.FORMULA, "TRUNC()"))
                            excelView.invalidate()
                        }

                    }

                }
            ),

            OperationsRichTitleBean(
                selfItemBody = "将数字从一种度量体系转换为另一种度量体系",
                selfItemTitle = "CONVERT",
                selfItemClickListener = object : ItemClickListener {
                    override fun onItemClick(
                        bean: OperationsRichTitleBean,
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        val activeCell = getViewModel().selectedCell.value
                        if (activeCell != null) {
                            val controller =
                                getViewModel().controller.value ?: return
                            val view = controller.parser
                            val excelView = controller.excelView
                            getViewModel()
                                .formulaText
                                .setValue("=CONVERT()")
                            // CONVERT is the last row, at index 10. It writes "=CONVERT()" with
                            // the pair (FORMULA, "CONVERT()").
                            view.updateCell(activeCell, "=CONVERT()", Pair(FormulaType.FORMULA, "CONVERT()"))
                            excelView.invalidate()
                        }

                    }

                }
            ),

            )
        // The list scrolls vertically, and the hosting activity serves as the layout manager's
        // Context.
        val rvRichTitle = binding!!.rvRichTitle
        rvRichTitle.layoutManager = LinearLayoutManager(activity)
        // submitList receives the same data instance that onItemClicked indexes into, which keeps
        // adapter positions equal to list indexes as long as neither is changed separately.
        val adapter = FunctionListAdapter().apply {
            submitList(data)
            // The lambda's adapter and view are the click callback's own arguments and shadow the
            // outer adapter value; they are passed through to the row's listener unchanged.
            setOnItemClickListener { adapter, view, position ->
                onItemClicked(data, adapter, view, position)
            }
        }
        // The adapter is attached only after the list and click listener are set, so the first
        // layout already has all eleven rows.
        rvRichTitle.adapter = adapter
    }

    /**
     * Every listener reaches the view model through this method, so selectedCell, controller and
     * formulaText are read from the current excelModel each time a row is tapped.
     */
    private fun getViewModel(): ExcelViewModel {
        return excelModel
    }

    /**
     * 点击条目
     */
    private fun onItemClicked(
        data: ArrayList<OperationsRichTitleBean>,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Looks up the bean at the clicked position and calls its listener with that bean and the
        // original click arguments. A position outside 0 to 10 throws IndexOutOfBoundsException;
        // position 0 is the header row built with EmptyItemClickListener.
        data[position].listener.onItemClick(data[position], adapter, view, position)
    }
}
