/*
 * Shows a list of statistical functions. Tapping one writes an empty call of that function into
 * the selected cell. initViews builds the rows in display order, and each row carries its own
 * listener. It gives the rows to a FunctionListAdapter, whose row-tap callback goes through
 * onItemClicked to the listener of the tapped row. Every function row takes the same path: it sets
 * the model's formula text, then updates the cell through the controller's parser, then redraws
 * the sheet view. The header row and the back arrow do not change the sheet.
 */
package com.my.androidexcelviewall.fragment.impl

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ClearCellBinding
import com.my.androidexcelview.parser.FormulaType
import com.my.androidexcelviewall.adapter.FunctionListAdapter
import com.my.androidexcelviewall.fragment.ExcelModelFragment
import app.formula.ItemClickListener
import app.formula.OperationsRichTitleBean
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * Lists the statistical functions; tapping a row writes an empty call such as "=COUNT()" into the
 * selected cell.
 */
class InsertFunctionFragment2 : ExcelModelFragment() {

    /**
     * The tag string differs from the class name, so anything that finds this fragment by tag has
     * to use this exact text.
     */
    override fun fragmentTag(): String = "InsertStatisticalFunctionFragment"

    /**
     * binding is cast to ClearCellBinding each time it is used. The layout supplies the title, the
     * back arrow and the rvRichTitle list that this fragment fills.
     */
    override fun initViews() {
        (binding as ClearCellBinding).tvMainTitle.text = "插入函数"
        (binding as ClearCellBinding).ivBack.setOnClickListener { onBackClicked(it) }

        // The order of this list is the order of the rows on screen, and onItemClicked uses the
        // adapter position as an index into it. Position 0 is the section header, so the functions
        // start at position 1.
        val rateData = arrayListOf<OperationsRichTitleBean>(
            OperationsRichTitleBean(listener = object : ItemClickListener {
                // The header row only has a main title and no subtitle, so its listener does
                // nothing when tapped.
                override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Section header, nothing to insert
                }
            }, mainTitle = "插入统计函数"),
            OperationsRichTitleBean(listener = object : ItemClickListener {
                override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // A tap only has an effect when both a selected cell and a controller are
                    // present. If either value is null, the tap is ignored with no message.
                    excelModel.selectedCell.value?.let {
                        excelModel.excelController.value?.let { controller ->
                            excelModel.formulaText.setValue("=COUNT()")
                            // The parser gets the full text with the leading "=" and a pair that
                            // marks it as a formula. The pair's second value is the body without
                            // "=", for example "COUNT()" for "=COUNT()".
                            controller.parser.updateCell(
                                it,
                                "=COUNT()",
                                Pair(FormulaType.FORMULA, "COUNT()")
                            )
                            // Requests a redraw so the new cell content appears on the sheet.
                            controller.excelView.invalidate()
                        }
                    }
                }
            }, mainTitle = "COUNT", subTitle = "计算单元格中数字的个数"),
            OperationsRichTitleBean(listener = object : ItemClickListener {
                override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // The COUNTA row follows the same three steps as COUNT, with only the function
                    // name changed.
                    excelModel.selectedCell.value?.let {
                        excelModel.excelController.value?.let { controller ->
                            excelModel.formulaText.setValue("=COUNTA()")
                            controller.parser.updateCell(
                                it,
                                "=COUNTA()",
                                Pair(FormulaType.FORMULA, "COUNTA()")
                            )
                            controller.excelView.invalidate()
                        }
                    }
                }
            }, mainTitle = "COUNTA", subTitle = "计算单元格中值的个数"),
            OperationsRichTitleBean(listener = object : ItemClickListener {
                override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // COUNTBLANK is inserted with empty parentheses, so the range argument must be
                    // typed in afterwards.
                    excelModel.selectedCell.value?.let {
                        excelModel.excelController.value?.let { controller ->
                            excelModel.formulaText.setValue("=COUNTBLANK()")
                            controller.parser.updateCell(
                                it,
                                "=COUNTBLANK()",
                                Pair(FormulaType.FORMULA, "COUNTBLANK()")
                            )
                            controller.excelView.invalidate()
                        }
                    }
                }
            }, mainTitle = "COUNTBLANK", subTitle = "计算在一定范围内的空单元格数量"),
            OperationsRichTitleBean(listener = object : ItemClickListener {
                override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // COUNTIF follows the same steps. The range and criteria arguments are left
                    // empty for the user to fill in.
                    excelModel.selectedCell.value?.let {
                        excelModel.excelController.value?.let { controller ->
                            excelModel.formulaText.setValue("=COUNTIF()")
                            controller.parser.updateCell(
                                it,
                                "=COUNTIF()",
                                Pair(FormulaType.FORMULA, "COUNTIF()")
                            )
                            controller.excelView.invalidate()
                        }
                    }
                }
            }, mainTitle = "COUNTIF", subTitle = "计算某个区域中满足给定条件的单元格数量"),
            OperationsRichTitleBean(listener = object : ItemClickListener {
                override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // AVERAGEIF follows the same steps: formula text first, then the parser, then
                    // the redraw.
                    excelModel.selectedCell.value?.let {
                        excelModel.excelController.value?.let { controller ->
                            excelModel.formulaText.setValue("=AVERAGEIF()")
                            controller.parser.updateCell(
                                it,
                                "=AVERAGEIF()",
                                Pair(FormulaType.FORMULA, "AVERAGEIF()")
                            )
                            controller.excelView.invalidate()
                        }
                    }
                }
            }, mainTitle = "AVERAGEIF", subTitle = "返回区域内满足给定条件的所有单元格的平均值"),
            OperationsRichTitleBean(listener = object : ItemClickListener {
                override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // SUMIF follows the same steps, writing "=SUMIF()" with the FORMULA type.
                    excelModel.selectedCell.value?.let {
                        excelModel.excelController.value?.let { controller ->
                            excelModel.formulaText.setValue("=SUMIF()")
                            controller.parser.updateCell(
                                it,
                                "=SUMIF()",
                                Pair(FormulaType.FORMULA, "SUMIF()")
                            )
                            controller.excelView.invalidate()
                        }
                    }
                }
            }, mainTitle = "SUMIF", subTitle = "根据给定的标准，对指定的单元格求和"),
            OperationsRichTitleBean(listener = object : ItemClickListener {
                override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // COUNTIFS follows the same steps, with no condition pairs filled in.
                    excelModel.selectedCell.value?.let {
                        excelModel.excelController.value?.let { controller ->
                            excelModel.formulaText.setValue("=COUNTIFS()")
                            controller.parser.updateCell(
                                it,
                                "=COUNTIFS()",
                                Pair(FormulaType.FORMULA, "COUNTIFS()")
                            )
                            controller.excelView.invalidate()
                        }
                    }
                }
            }, mainTitle = "COUNTIFS", subTitle = "计算某个区域中满足多个条件的单元格数目"),
            OperationsRichTitleBean(listener = object : ItemClickListener {
                override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // MODE is the last row and follows the same steps as the others.
                    excelModel.selectedCell.value?.let {
                        excelModel.excelController.value?.let { controller ->
                            excelModel.formulaText.setValue("=MODE()")
                            controller.parser.updateCell(
                                it,
                                "=MODE()",
                                Pair(FormulaType.FORMULA, "MODE()")
                            )
                            controller.excelView.invalidate()
                        }
                    }
                }
            }, mainTitle = "MODE", subTitle = "返回在数据集内出现次数最多的值"),
        )

        (binding as ClearCellBinding).rvRichTitle.layoutManager = LinearLayoutManager(activity)
        // A single adapter holds the header and all the function rows.
        val adapter = FunctionListAdapter()
        // The same rateData list is submitted here and indexed in onItemClicked, so an adapter
        // position maps directly to its bean.
        adapter.submitList(rateData)
        // Row taps go through onItemClicked, which forwards to the listener stored on the tapped
        // bean.
        adapter.setOnItemClickListener { btnAdapter, view, position ->
            onItemClicked(rateData, btnAdapter, view, position)
        }
        (binding as ClearCellBinding).rvRichTitle.adapter = adapter
    }


    /**
     * Looks up the bean at the tapped position and calls its own listener with that bean. A
     * position outside the list would throw IndexOutOfBoundsException.
     */
    private fun onItemClicked(data: ArrayList<OperationsRichTitleBean>, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        data[position].listener.onItemClick(data[position], adapter, view, position)
    }

    /**
     * Pops the top entry of the parent fragment manager's back stack, which returns to the
     * previous panel. FragmentManager carries out the pop asynchronously.
     */
    private fun onBackClicked(view: View) {
        parentFragmentManager.popBackStack()
    }

}
