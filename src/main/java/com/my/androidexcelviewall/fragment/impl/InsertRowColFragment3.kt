/*
 * Shows a panel for setting the row height and column width of the current selection in a
 * spreadsheet view. On setup it reads the selected cell's row height and column width from the
 * controller's parser, using 15 when there is no cell or parser, and lists them as two editable
 * entries. An observer on the selected cell rebuilds those entries from the sheet reader. The
 * single confirm button parses both entries and applies them to every row and column of the
 * selection range, in the parser and the view, then redraws. richTitleBeans is the state shared by
 * the observer and the button.
 */
package com.my.androidexcelviewall.fragment.impl

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ClearCellBinding
import app.formula.ButtonClickListener
import app.formula.ItemClickListener
import app.formula.OperationsBottomBtnBean
import app.formula.OperationsRichTitleBean
import app.selection2.ExcelSelectionUtils.createSelectionRange
import com.my.androidexcelviewall.adapter.BottomButtonAdapter
import com.my.androidexcelviewall.adapter.FunctionListAdapter
import com.my.androidexcelviewall.fragment.ExcelModelFragment
import com.chad.library.adapter4.BaseQuickAdapter

class InsertRowColFragment3() : ExcelModelFragment() {

    /**
     * Holds the row-height entry at index 0 and the column-width entry at index 1. The confirm
     * button reads whichever list is current at click time, so entries replaced by the observer
     * take effect.
     */
    lateinit var richTitleBeans: List<OperationsRichTitleBean>
    override fun fragmentTag(): String = "InsertRowColFragment"

    override fun initViews() {
        val b = binding as ClearCellBinding
        b.tvMainTitle.text = "调整宽高"
        b.ivBack.setOnClickListener { parentFragmentManager.popBackStack() }

        val cell = excelModel.selectedCell.value
        val reader = if (cell != null) excelModel.excelController.value?.parser else null
        // Falls back to 15 when nothing is selected or there is no controller parser, so a sheet
        // with no selection shows 15.0 in both entries.
        val initialRowHeight = if (cell != null && reader != null) reader.getRowHeight(cell.rowIndex) else 15f
        val initialColumnWidth = if (cell != null && reader != null) reader.getColumnWidth(cell.colIndex) else 15f
        richTitleBeans = arrayListOf(
            OperationsRichTitleBean(input = "行高", inputText = initialRowHeight.toString(), unit = "磅",listener = object : ItemClickListener {
                override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
                    // 点击时不做处理
                }
            }),
            OperationsRichTitleBean(input = "列宽", inputText = initialColumnWidth.toString(), unit = "磅",listener = object : ItemClickListener {
                override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
                    // 点击时不做处理
                }
            }),
        )

        val titleAdapter = FunctionListAdapter().apply {
            submitList(richTitleBeans)
            // Forwards the tap to the listener stored on that bean; both listeners here do
            // nothing.
            setOnItemClickListener { a, v, p ->
               richTitleBeans[p].listener.onItemClick(richTitleBeans[p],a,v,p)
            }
        }
        b.rvRichTitle.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = titleAdapter
        }

        // LiveData delivers its current value to a new active observer, so this can replace the
        // initial entries right after setup. It reads from sheetReader rather than the
        // controller's parser. When sheetReader is null, the list is left unchanged.
        excelModel.selectedCell.observe(viewLifecycleOwner) { c ->
            val excelReader = excelModel.sheetReader.value
            val rowHeight = if (excelReader != null) excelReader.getRowHeight(c.rowIndex) else 15f
            val columnWidth = if (excelReader != null) excelReader.getColumnWidth(c.colIndex) else 15f

            if (excelReader != null) {
                richTitleBeans = arrayListOf(
                    OperationsRichTitleBean(input = "行高", inputText = rowHeight.toString(), unit = "磅",listener = object : ItemClickListener {
                        override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
                            // 点击时不做处理
                        }
                    }),
                    OperationsRichTitleBean(input = "列宽", inputText = columnWidth.toString(), unit = "磅",listener = object : ItemClickListener {
                        override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
                            // 点击时不做处理
                        }
                    }),
                )
                titleAdapter.submitList(richTitleBeans)
            }
        }

        // 底部确定按钮
        val ds = arrayListOf(
            OperationsBottomBtnBean("确定",object :ButtonClickListener{
                override fun onButtonClick(bean: OperationsBottomBtnBean, adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
                    // The 15f default applies when inputText is null, empty or not a
                    // number.
                    val newRowHeight =richTitleBeans[0].inputText?.toFloatOrNull() ?: 15f
                    val newColumnWidth =  richTitleBeans[1].inputText?.toFloatOrNull() ?: 15f

                    // Without a selected cell or a controller, the click ends here, before any
                    // redraw.
                    val sel = excelModel.selectedCell.value ?: return
                    val controller = excelModel.excelController.value ?: return
                    val reader = controller.parser
                    val excelView = controller.excelView
                    // A null range skips both loops, so only the invalidate below runs.
                    val range = createSelectionRange(excelModel.selectedRange.value, sel)
                    if (range != null) {
                        // Each row gets the new height in both the parser and the view, so the
                        // displayed height changes at once.
                        for (r in range.rows) {
                            reader.setRowHeight(r, newRowHeight)
                            // 立即同步 UI 高度
                            excelView.applyRowHeight(r, newRowHeight)
                        }
                        for (c in range.columns) {
                            // Width is set through a cell. It uses the first existing cell of this
                            // column within the selected rows, or else the cell on the selected
                            // cell's row. A column with neither is left unchanged.
                            val anyCell = range.rows.asSequence()
                                .mapNotNull { r -> reader.getCell(r, c) }
                                .firstOrNull() ?: reader.getCell(sel.rowIndex, c)
                            if (anyCell != null) reader.resizeCell(anyCell, newColumnWidth)
                        }
                    }
                    excelView.invalidate()
                }
            })
        )
        b.rvBtns.apply {
            layoutManager = LinearLayoutManager(activity)
            val bAdapter = BottomButtonAdapter()
            bAdapter.submitList(ds)
            // Dispatches the tap to the listener stored on that button bean.
            bAdapter.setOnItemClickListener { a, v, p ->
                ds[p].listener.onButtonClick(ds[p],a,v,p)
            }
            adapter = bAdapter
        }

        resizeScrollContent()
    }
}
