/*
 * Shows a list of cell-format choices, plus one entry that opens the function-insertion screen,
 * and applies the chosen format to every selected cell. Each format choice is a function from a
 * cell and the sheet reader to a pair of value type and format string. The click handler passes
 * that pair to the parser's updateCell, along with the cell's unchanged edit value. The rows live
 * in one list that is both the adapter's items and the lookup table for clicks, so a tap at
 * position i runs the listener of list[i]. After all selected cells are updated, the sheet view is
 * redrawn once.
 */
package com.my.androidexcelviewall.fragment.impl

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ClearCellBinding
import app.formula.ItemClickListener
import app.formula.OperationsRichTitleBean
import app.selection.Cell2
import app.selection2.ExcelSelectionUtils
import com.my.androidexcelview.controller.BaseExcelController
import com.my.androidexcelview.parser.ExcelSheetReader
import com.my.androidexcelview.parser.FormulaType
import com.my.androidexcelviewall.adapter.FunctionListAdapter
import com.my.androidexcelviewall.fragment.ExcelModelFragment
import com.chad.library.adapter4.BaseQuickAdapter

class FormatCellFragment : ExcelModelFragment() {
    override fun fragmentTag(): String = "FormatCellFragment"

    override fun initViews() {
        // Throws if the binding is null, so this must run only while the view exists.
        val binding = binding!!
        binding.tvMainTitle.text = "单元格格式"
        binding.ivBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Each label is paired with a function reference, and map wraps it in a bean whose
        // listener captures that formatter.
        listOf(
            "常规" to ::makeGeneralFormatter,
            "数值" to ::makeNumberFormatter,
            "文本" to ::makeTextFormatter,
            "科学计数法" to ::makeScientificFormatter,
            "百分比" to ::makePercentFormatter,
            "货币" to ::makeCurrencyFormatter,
            "日期" to ::makeDateFormatter,
            "时间" to ::makeTimeFormatter,
        ).map { (n, formatter) ->
            OperationsRichTitleBean(title = n, listener = object : ItemClickListener {
                override fun onItemClick(
                    bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int
                ) {
                    // 重写点击事件
                    val controller = excelModel.controllerLiveData.value
                    // With no controller yet, the tap does nothing and no cell is touched.
                    if (controller != null) {
                        // 对每个选中的单元格应用格式
                        ExcelSelectionUtils.forEachSelectedCell(excelModel) { cell2 ->
                            controller.parser.updateCell(
                                cell2, cell2.editValue, formatter(cell2, controller.parser)
                            )
                        }
                        // Redraws once after the loop rather than once per cell.
                        controller.excelView.invalidate()
                    }
                }
            })
        }.toMutableList().apply {
            // Appended after the eight format rows, so it sits at position 8.
            add(OperationsRichTitleBean(title = "函数", listener = object : ItemClickListener {
                override fun onItemClick(
                    bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int
                ) {
                    // Hands the target fragment class to listener; if listener is null, the tap is
                    // ignored.
                    listener?.accept(InsertFunctionFragment::class.java)
                }
            }))
        }.also { list ->
            with(binding.rvRichTitle) {
                layoutManager = LinearLayoutManager(activity)
                adapter = FunctionListAdapter().apply {
                    this.items = list
                }.apply {
                    // Dispatches by position into the same list the adapter shows, so the two must
                    // stay identical in order.
                    setOnItemClickListener { adapter1: BaseQuickAdapter<*, *>, view1: View, i: Int ->
                        list[i].listener.onItemClick(
                            list[i], adapter1, view1, i
                        )
                    }
                }
            }
        }
        resizeScrollContent()
    }

    /**
     * The "General" format: a formula stays a formula, numbers and dates become plain numbers,
     * and text that reads as a number becomes one; everything else stays text.
     */
    fun makeGeneralFormatter(
        cell: Cell2, parser: ExcelSheetReader
    ) = Pair(
        when (cell.valueFormat) {
            FormulaType.FORMULA -> FormulaType.FORMULA
            // Example: a cell whose edit value is " 12.5 " trims to "12.5", parses as a BigDecimal
            // and becomes NUMBER, while "12a" becomes TEXT.
            FormulaType.NUMBER, FormulaType.DATE -> FormulaType.NUMBER
            else -> if (cell.editValue.trim().toBigDecimalOrNull() != null) FormulaType.NUMBER else FormulaType.TEXT
        }, "General"
    )

    /**
     * Changes only the type: the cell's existing format string is kept, so a "0.00%" cell stays
     * percent-formatted but is typed NUMBER.
     */
    fun makeNumberFormatter(
        cell: Cell2, parser: ExcelSheetReader
    ) = Pair(
        FormulaType.NUMBER, cell.valueFormatStr
    )

    fun makeTextFormatter(
        cell: Cell2, parser: ExcelSheetReader
    ) = Pair(
        FormulaType.TEXT, if (cell.valueFormat != FormulaType.TEXT) {
            // A non-text cell takes the parser's default format instead of keeping its number or
            // date pattern, while an already-TEXT cell keeps its own.
            parser.defaultDataFormat
        } else {
            cell.valueFormatStr
        }
    )

    /**
     * This builder and the ones after it ignore both arguments and return a fixed type and
     * pattern.
     */
    fun makeScientificFormatter(cell: Cell2, parser: ExcelSheetReader) =
        Pair(
            FormulaType.NUMBER, "0.00E+00"
        )

    fun makePercentFormatter(cell: Cell2, parser: ExcelSheetReader) =
        Pair(
            FormulaType.NUMBER, "0.00%"
        )

    fun makeCurrencyFormatter(cell: Cell2, parser: ExcelSheetReader) =
        Pair(
            FormulaType.NUMBER, "\\\u00A5#,##0.00_);[Red]\\(\\\u00A5#,##0.00\\)"
        )

    fun makeDateFormatter(cell: Cell2, parser: ExcelSheetReader) =
        Pair(
            FormulaType.DATE, "yyyy\"年\"m\"月\"d\"日\";@"
        )

    fun makeTimeFormatter(cell: Cell2, parser: ExcelSheetReader) =
        Pair(
            FormulaType.DATE, "h:mm:ss;@"
        )
}
