/*
 * Shows a list of text functions and writes a chosen function into the selected spreadsheet cell.
 * initViews builds fourteen OperationsRichTitleBean rows, each with its own ItemClickListener, and
 * submits them to a FunctionListAdapter on the rvRichTitle RecyclerView. A row tap goes through
 * handleItemClick, which looks the bean up by position and calls that bean's listener. A function
 * listener reads the selected cell and the ExcelController from excelModel, sets the formula input
 * text, then writes the same formula into the cell through the controller's parser and redraws the
 * excel view. The back arrow pops this fragment off the parent fragment manager's back stack.
 */
package com.my.androidexcelviewall.fragment.impl

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.formula.ItemClickListener
import app.formula.OperationsRichTitleBean
import com.my.androidexcelview.parser.FormulaType
import com.my.androidexcelviewall.adapter.FunctionListAdapter
import com.my.androidexcelviewall.fragment.ExcelModelFragment
import app.binding.ClearCellBinding
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * A screen of text functions. It relies on binding and excelModel from ExcelModelFragment, and
 * binding must be non-null whenever initViews runs, because every access uses !!.
 */
class InsertFunctionFragment3 : ExcelModelFragment() {

    /**
     * Returns the simple class name, "InsertFunctionFragment3", so the tag stays the same as long
     * as the class keeps its name.
     */
    override fun fragmentTag(): String = InsertFunctionFragment3::class.java.simpleName

    /**
     * The list is built before the RecyclerView is set up, because the same functionBeans instance
     * is handed to the adapter and to handleItemClick, and the two stay aligned by position.
     */
    override fun initViews() {
        binding!!.tvMainTitle.text = "插入函数"
        // Pressing back leaves the screen without touching the cell or the formula input.
        binding!!.ivBack.setOnClickListener {
            onBackClicked(this, it)
        }

        // Rows are shown in list order. The first entry is a section header whose
        // EmptyBeanClickListener ignores taps. Every other entry inserts its function name
        // followed by empty parentheses, e.g. "=LEN()", and leaves the arguments for the user to
        // type.
        val functionBeans = arrayListOf(
            // 文本函数
            OperationsRichTitleBean(title = "插入文本函数", listener = EmptyBeanClickListener()),
            OperationsRichTitleBean(title = "LEN", listener = object : ItemClickListener {
                // Both lookups must succeed before anything is written. If either is missing, the
                // tap changes nothing, not even the formula input.
                override fun onItemClick(
                    bean: OperationsRichTitleBean,
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // With no selected cell there is no target, so the method returns here and the
                    // formula input keeps its old text.
                    val cell = excelModel.getSelectedCell().value ?: return
                    // The parser and the excel view both come from this one controller, so the
                    // cell update and the redraw always act on the same sheet.
                    val excelController = excelModel.getExcelController().value ?: return
                    val excelParser = excelController.parser
                    val excelView = excelController.excelView

                    // The formula input is set before the cell, so it shows "=LEN()" even though
                    // the cell is written only afterwards.
                    excelModel.getFormulaInput().value = "=LEN()"
                    // The cell gets the text to display plus a Pair tagging it as FORMULA with the
                    // same text. Changing one of the three copies of the string without the others
                    // would make them disagree. The view is invalidated only after updateCell
                    // returns, so the new content is drawn.
                    excelParser.updateCell(
                        cell,
                        "=LEN()",
                        Pair(FormulaType.FORMULA, "LEN()")
                    ).also { excelView.invalidate() }
                }

            }, description = "返回文本字符串中的字符数"),
            OperationsRichTitleBean(title = "LENB", listener = object : ItemClickListener {
                // Same flow as LEN. The three strings differ only in the function name, and the
                // Pair's text is the cell text without its leading "=".
                override fun onItemClick(
                    bean: OperationsRichTitleBean,
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    val cell = excelModel.getSelectedCell().value ?: return
                    val excelController = excelModel.getExcelController().value ?: return
                    val excelParser = excelController.parser
                    val excelView = excelController.excelView

                    // The formula input and the cell text must both read "=LENB()" so that the
                    // input box matches what the cell holds.
                    excelModel.getFormulaInput().value = "=LENB()"
                    // For position 2 the cell gets "=LENB()" tagged Pair(FORMULA, "LENB()"). The
                    // value returned by updateCell is not used.
                    excelParser.updateCell(
                        cell,
                        "=LENB()",
                        Pair(FormulaType.FORMULA, "LENB()")
                    ).also { excelView.invalidate() }
                }

            }, description = "返回文本字符串中用于代表字符的字节数"),
            OperationsRichTitleBean(title = "FIND", listener = object : ItemClickListener {
                // Position 3 in the list. Only "=FIND()" is inserted, and the text to search and
                // the search text are left for the user to add.
                override fun onItemClick(
                    bean: OperationsRichTitleBean,
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    val cell = excelModel.getSelectedCell().value ?: return
                    val excelController = excelModel.getExcelController().value ?: return
                    val excelParser = excelController.parser
                    val excelView = excelController.excelView

                    // All the arguments FIND needs are left empty here, so what the cell shows
                    // until the user fills them in depends on how the parser handles an empty
                    // call.
                    excelModel.getFormulaInput().value = "=FIND()"
                    excelParser.updateCell(
                        cell,
                        "=FIND()",
                        Pair(FormulaType.FORMULA, "FIND()")
                    ).also { excelView.invalidate() }
                }

            }, description = "在一个文本中查找另一个（区分大小写）"),
            OperationsRichTitleBean(title = "MID", listener = object : ItemClickListener {
                // Position 4. It uses the same null checks and order of writes as the other
                // function rows.
                override fun onItemClick(
                    bean: OperationsRichTitleBean,
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    val cell = excelModel.getSelectedCell().value ?: return
                    val excelController = excelModel.getExcelController().value ?: return
                    val excelParser = excelController.parser
                    val excelView = excelController.excelView

                    excelModel.getFormulaInput().value = "=MID()"
                    excelParser.updateCell(
                        cell,
                        "=MID()",
                        Pair(FormulaType.FORMULA, "MID()")
                    ).also { excelView.invalidate() }
                }

            }, description = "从指定位置开始，返回文本字符串中特定数量的字符"),
            OperationsRichTitleBean(title = "LEFT", listener = object : ItemClickListener {
                // Position 5. It inserts "=LEFT()", with no character count given.
                override fun onItemClick(
                    bean: OperationsRichTitleBean,
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    val cell = excelModel.getSelectedCell().value ?: return
                    val excelController = excelModel.getExcelController().value ?: return
                    val excelParser = excelController.parser
                    val excelView = excelController.excelView

                    excelModel.getFormulaInput().value = "=LEFT()"
                    excelParser.updateCell(
                        cell,
                        "=LEFT()",
                        Pair(FormulaType.FORMULA, "LEFT()")
                    ).also { excelView.invalidate() }
                }

            }, description = "返回一个文本值的最左端字符"),
            OperationsRichTitleBean(title = "RIGHT", listener = object : ItemClickListener {
                // Position 6. It mirrors LEFT and differs only in the function name in its three
                // strings.
                override fun onItemClick(
                    bean: OperationsRichTitleBean,
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    val cell = excelModel.getSelectedCell().value ?: return
                    val excelController = excelModel.getExcelController().value ?: return
                    val excelParser = excelController.parser
                    val excelView = excelController.excelView

                    excelModel.getFormulaInput().value = "=RIGHT()"
                    excelParser.updateCell(
                        cell,
                        "=RIGHT()",
                        Pair(FormulaType.FORMULA, "RIGHT()")
                    ).also { excelView.invalidate() }
                }

            }, description = "返回一个文本值的最右端字符"),
            OperationsRichTitleBean(title = "REPLACE", listener = object : ItemClickListener {
                // Position 7. The REPLACE and SUBSTITUTE rows insert different names even though
                // their descriptions are alike.
                override fun onItemClick(
                    bean: OperationsRichTitleBean,
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    val cell = excelModel.getSelectedCell().value ?: return
                    val excelController = excelModel.getExcelController().value ?: return
                    val excelParser = excelController.parser
                    val excelView = excelController.excelView

                    excelModel.getFormulaInput().value = "=REPLACE()"
                    excelParser.updateCell(
                        cell,
                        "=REPLACE()",
                        Pair(FormulaType.FORMULA, "REPLACE()")
                    ).also { excelView.invalidate() }
                }

            }, description = "替换文本中的字符"),
            OperationsRichTitleBean(title = "SUBSTITUTE", listener = object : ItemClickListener {
                // Position 8. The cell becomes "=SUBSTITUTE()", and the Pair carries
                // "SUBSTITUTE()".
                override fun onItemClick(
                    bean: OperationsRichTitleBean,
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    val cell = excelModel.getSelectedCell().value ?: return
                    val excelController = excelModel.getExcelController().value ?: return
                    val excelParser = excelController.parser
                    val excelView = excelController.excelView

                    excelModel.getFormulaInput().value = "=SUBSTITUTE()"
                    excelParser.updateCell(
                        cell,
                        "=SUBSTITUTE()",
                        Pair(FormulaType.FORMULA, "SUBSTITUTE()")
                    ).also { excelView.invalidate() }
                }

            }, description = "在文本串中用新文本替换旧文本"),
            OperationsRichTitleBean(title = "CONCATENATE", listener = object : ItemClickListener {
                // Position 9. It inserts "=CONCATENATE()" with no text items, so the user adds as
                // many arguments as needed.
                override fun onItemClick(
                    bean: OperationsRichTitleBean,
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    val cell = excelModel.getSelectedCell().value ?: return
                    val excelController = excelModel.getExcelController().value ?: return
                    val excelParser = excelController.parser
                    val excelView = excelController.excelView

                    excelModel.getFormulaInput().value = "=CONCATENATE()"
                    excelParser.updateCell(
                        cell,
                        "=CONCATENATE()",
                        Pair(FormulaType.FORMULA, "CONCATENATE()")
                    ).also { excelView.invalidate() }
                }

            }, description = "将几个文本项合并为一个文本项"),
            OperationsRichTitleBean(title = "UPPER", listener = object : ItemClickListener {
                // Position 10. A new function row should copy this listener and change all three
                // strings together.
                override fun onItemClick(
                    bean: OperationsRichTitleBean,
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    val cell = excelModel.getSelectedCell().value ?: return
                    val excelController = excelModel.getExcelController().value ?: return
                    val excelParser = excelController.parser
                    val excelView = excelController.excelView

                    excelModel.getFormulaInput().value = "=UPPER()"
                    excelParser.updateCell(
                        cell,
                        "=UPPER()",
                        Pair(FormulaType.FORMULA, "UPPER()")
                    ).also { excelView.invalidate() }
                }

            }, description = "将文本转换为大写"),
            OperationsRichTitleBean(title = "LOWER", listener = object : ItemClickListener {
                // Position 11. It follows the same pattern as UPPER, with "LOWER" in each string.
                override fun onItemClick(
                    bean: OperationsRichTitleBean,
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    val cell = excelModel.getSelectedCell().value ?: return
                    val excelController = excelModel.getExcelController().value ?: return
                    val excelParser = excelController.parser
                    val excelView = excelController.excelView

                    excelModel.getFormulaInput().value = "=LOWER()"
                    excelParser.updateCell(
                        cell,
                        "=LOWER()",
                        Pair(FormulaType.FORMULA, "LOWER()")
                    ).also { excelView.invalidate() }
                }

            }, description = "将文本转换为小写"),
            OperationsRichTitleBean(title = "PROPER", listener = object : ItemClickListener {
                // Position 12. It follows the same pattern.
                override fun onItemClick(
                    bean: OperationsRichTitleBean,
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    val cell = excelModel.getSelectedCell().value ?: return
                    val excelController = excelModel.getExcelController().value ?: return
                    val excelParser = excelController.parser
                    val excelView = excelController.excelView

                    excelModel.getFormulaInput().value = "=PROPER()"
                    excelParser.updateCell(
                        cell,
                        "=PROPER()",
                        Pair(FormulaType.FORMULA, "PROPER()")
                    ).also { excelView.invalidate() }
                }

            }, description = "使一个文本值的每一个词的首字母大写"),
            OperationsRichTitleBean(title = "TEXT", listener = object : ItemClickListener {
                // Position 13, the last row. It inserts "=TEXT()" without a value or a format
                // text.
                override fun onItemClick(
                    bean: OperationsRichTitleBean,
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    val cell = excelModel.getSelectedCell().value ?: return
                    val excelController = excelModel.getExcelController().value ?: return
                    val excelParser = excelController.parser
                    val excelView = excelController.excelView

                    excelModel.getFormulaInput().value = "=TEXT()"
                    excelParser.updateCell(
                        cell,
                        "=TEXT()",
                        Pair(FormulaType.FORMULA, "TEXT()")
                    ).also { excelView.invalidate() }
                }

            }, description = "设置数字格式并将其转换为文本"),


        )
        // A vertical LinearLayoutManager lays the rows out top to bottom in list order, so the
        // adapter position equals the index in functionBeans.
        binding!!.rvRichTitle.run {
            layoutManager = LinearLayoutManager(activity)
            // Each call to initViews creates a new adapter, replacing any one set before on the
            // RecyclerView.
            adapter = FunctionListAdapter().apply {
                submitList(functionBeans)
                // The adapter's own listener is not used to dispatch directly. It forwards to
                // handleItemClick, which picks the per-row behaviour from the bean.
                setOnItemClickListener { adapter, view, position ->
                    handleItemClick(functionBeans, adapter, view, position)
                }
            }
        }

    }

    /**
     * The listener for header rows. Tapping the "插入文本函数" row at position 0 goes through
     * handleItemClick like any other row, and ends here with no effect.
     */
    class EmptyBeanClickListener : ItemClickListener {
        override fun onItemClick(
            bean: OperationsRichTitleBean,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // 空实现
        }
    }

    /**
     * Pops the top entry of the parent fragment manager's back stack, so this fragment must have
     * been added with addToBackStack for back to return to the earlier screen.
     */
    private fun onBackClicked(fragment: InsertFunctionFragment3, view: View) {
        fragment.parentFragmentManager.popBackStack()
    }

    /**
     * Looks up the row by index in the list that was passed in, not in the adapter's items. Both
     * must hold the same rows in the same order, or a tap would run another row's listener.
     */
    private fun handleItemClick(
        list: ArrayList<OperationsRichTitleBean>,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // A position outside the list, for example 14 in a list of fourteen rows, makes the
        // ArrayList lookup throw IndexOutOfBoundsException.
        val item = list[position]
        // The bean itself, the adapter, the tapped view and the position are passed on unchanged.
        // For example, position 1 runs the LEN listener with the LEN bean.
        item.listener.onItemClick(item, adapter, view, position)
    }
}
