package com.my.androidexcelviewall.fragment.impl

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ItemAdapter
import app.binding.ClearCellBinding
import app.cell.CellValue
import app.excel.ExcelViewModel
import app.formula.ItemClickListener
import app.formula.OperationsRichTitleBean
import com.my.androidexcelview.controller.BaseExcelController
import com.my.androidexcelview.parser.FormulaType
import com.my.androidexcelviewall.adapter.FunctionListAdapter
import com.my.androidexcelviewall.fragment.ExcelModelFragment

/**
 * Lists the number functions a user can insert. Tapping a row writes that function's formula text
 * into the active cell of the sheet.
 */
class InsertNumberFunctionFragment : ExcelModelFragment<ClearCellBinding>() {
    override fun getFragmentName(): String {
        return "InsertNumberFunctionFragment"
    }


    override fun initViews() {
        binding!!.tvMainTitle.text = "插入函数"
        binding!!.ivBack.setOnClickListener {
            parentFragmentManager.W0()
        }

        // This order is the display order. onItemClicked indexes straight into this list by
        // position, so the adapter must be given this same list. The first entry is a section
        // header whose listener does nothing.
        val data = arrayListOf(
            OperationsRichTitleBean(
                selfItemTitle = "插入数字函数",
                selfItemClickListener = EmptyItemClickListener()
            ),

            OperationsRichTitleBean(
                selfItemBody = "返回0和1之间的一个随机数",
                selfItemTitle = "RAND",
                selfItemClickListener = object : ItemClickListener {
                    // Every handler below runs the same steps and differs only in the formula
                    // text. Within a handler, keep the three copies of that text identical.
                    override fun onItemClick(
                        bean: OperationsRichTitleBean,
                        adapter: ItemAdapter,
                        view: View,
                        position: Int
                    ) {
                        // With no active cell, the tap is ignored and nothing is written.
                        val activeCell = getViewModel().Q().e()
                        if (activeCell != null) {
                            // A null controller ends the handler early. A non-null value of
                            // another type makes this cast throw ClassCastException rather than
                            // return.
                            val controller =
                                getViewModel().J().e() as BaseExcelController? ?: return
                            val view = controller.g()
                            val excelView = controller.d()
                            // The text is the bare function name with empty parentheses, for
                            // example "RAND()". No arguments or cell ranges are added.
                            getViewModel()
                                .I()
                                .k("RAND()")
                            // The same text goes in both as the displayed string and as a
                            // CellValue tagged FormulaType.FORMULA.
                            view.M(activeCell, "RAND()", CellValue(FormulaType.FORMULA, "RAND()"))
                            // This is called only after the cell is written, so the next draw
                            // picks up the new content.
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
                        adapter: ItemAdapter,
                        view: View,
                        position: Int
                    ) {
                        val activeCell = getViewModel().Q().e()
                        if (activeCell != null) {
                            val controller =
                                getViewModel().J().e() as BaseExcelController? ?: return
                            val view = controller.g()
                            val excelView = controller.d()
                            getViewModel()
                                .I()
                                .k("MAX()")
                            view.M(activeCell, "MAX()", CellValue(FormulaType.FORMULA, "MAX()"))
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
                        adapter: ItemAdapter,
                        view: View,
                        position: Int
                    ) {
                        val activeCell = getViewModel().Q().e()
                        if (activeCell != null) {
                            val controller =
                                getViewModel().J().e() as BaseExcelController? ?: return
                            val view = controller.g()
                            val excelView = controller.d()
                            getViewModel()
                                .I()
                                .k("MIN()")
                            view.M(activeCell, "MIN()", CellValue(FormulaType.FORMULA, "MIN()"))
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
                        adapter: ItemAdapter,
                        view: View,
                        position: Int
                    ) {
                        val activeCell = getViewModel().Q().e()
                        if (activeCell != null) {
                            val controller =
                                getViewModel().J().e() as BaseExcelController? ?: return
                            val view = controller.g()
                            val excelView = controller.d()
                            getViewModel()
                                .I()
                                .k("LARGE()")
                            view.M(activeCell, "LARGE()", CellValue(FormulaType.FORMULA, "LARGE()"))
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
                        adapter: ItemAdapter,
                        view: View,
                        position: Int
                    ) {
                        val activeCell = getViewModel().Q().e()
                        if (activeCell != null) {
                            val controller =
                                getViewModel().J().e() as BaseExcelController? ?: return
                            val view = controller.g()
                            val excelView = controller.d()
                            getViewModel()
                                .I()
                                .k("SMALL()")
                            view.M(activeCell, "SMALL()", CellValue(FormulaType.FORMULA, "SMALL()"))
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
                        adapter: ItemAdapter,
                        view: View,
                        position: Int
                    ) {
                        val activeCell = getViewModel().Q().e()
                        if (activeCell != null) {
                            val controller =
                                getViewModel().J().e() as BaseExcelController? ?: return
                            val view = controller.g()
                            val excelView = controller.d()
                            getViewModel()
                                .I()
                                .k("ROUND()")
                            view.M(activeCell, "ROUND()", CellValue(FormulaType.FORMULA, "ROUND()"))
                            excelView.invalidate()
                        }

                    }

                }
            ),

            OperationsRichTitleBean(
                selfItemBody = "将数字向远离零的方向向上舍入",
                selfItemTitle = "ROUNDDOWN",
                selfItemClickListener = object : ItemClickListener {
                    override fun onItemClick(
                        bean: OperationsRichTitleBean,
                        adapter: ItemAdapter,
                        view: View,
                        position: Int
                    ) {
                        val activeCell = getViewModel().Q().e()
                        if (activeCell != null) {
                            val controller =
                                getViewModel().J().e() as BaseExcelController? ?: return
                            val view = controller.g()
                            val excelView = controller.d()
                            getViewModel()
                                .I()
                                .k("ROUNDDOWN()")
                            view.M(activeCell, "ROUNDDOWN()", CellValue(FormulaType.FORMULA, "ROUNDDOWN()"))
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
                        adapter: ItemAdapter,
                        view: View,
                        position: Int
                    ) {
                        val activeCell = getViewModel().Q().e()
                        if (activeCell != null) {
                            val controller =
                                getViewModel().J().e() as BaseExcelController? ?: return
                            val view = controller.g()
                            val excelView = controller.d()
                            getViewModel()
                                .I()
                                .k("INT()")
                            view.M(activeCell, "INT()", CellValue(FormulaType.FORMULA, "INT()"))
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
                        adapter: ItemAdapter,
                        view: View,
                        position: Int
                    ) {
                        val activeCell = getViewModel().Q().e()
                        if (activeCell != null) {
                            val controller =
                                getViewModel().J().e() as BaseExcelController? ?: return
                            val view = controller.g()
                            val excelView = controller.d()
                            getViewModel()
                                .I()
                                .k("TRUNC()")
                            view.M(activeCell, "TRUNC()", CellValue(FormulaType.FORMULA, "TRUNC()"))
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
                        adapter: ItemAdapter,
                        view: View,
                        position: Int
                    ) {
                        val activeCell = getViewModel().Q().e()
                        if (activeCell != null) {
                            val controller =
                                getViewModel().J().e() as BaseExcelController? ?: return
                            val view = controller.g()
                            val excelView = controller.d()
                            getViewModel()
                                .I()
                                .k("CONVERT()")
                            view.M(activeCell, "CONVERT()", CellValue(FormulaType.FORMULA, "CONVERT()"))
                            excelView.invalidate()
                        }

                    }

                }
            ),

            )
        val rvRichTitle = binding!!.rvRichTitle
        rvRichTitle.layoutManager = LinearLayoutManager(activity)
        // Row clicks go through onItemClicked, which runs the listener of the bean at the clicked
        // position.
        val adapter = FunctionListAdapter().apply {
            f(data)
            E { adapter, view, position ->
                onItemClicked(data, adapter, view, position)
            }
        }
        rvRichTitle.adapter = adapter
    }

    /**
     * Shortcut to the excelModel inherited from ExcelModelFragment.
     */
    private fun getViewModel(): ExcelViewModel {
        return excelModel
    }

    /**
     * 点击条目
     */
    private fun onItemClicked(
        data: ArrayList<OperationsRichTitleBean>,
        adapter: ItemAdapter,
        view: View,
        position: Int
    ) {
        // position comes from the adapter and must be inside data, or the lookup throws
        // IndexOutOfBoundsException. The header row lands in EmptyItemClickListener here.
        data[position].selfItemClickListener.onItemClick(data[position], adapter, view, position)
    }
}
