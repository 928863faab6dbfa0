/*
 * Panel with two actions that delete the selected cell's row or its column, built on the
 * ClearCellBinding layout from ExcelModelFragment. Each action reads the selected cell and the
 * controller from the activity-shared ExcelViewModel and calls the parser's removeRow or removeCol
 * with the cell's index. It redraws the sheet when that call returns true and shows a toast when
 * it returns false. Rows are dispatched through the same position-to-listener lookup used by
 * InsertFunctionFragment.
 */
package com.my.androidexcelviewall.fragment.impl

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import app.formula.ItemClickListener
import app.formula.OperationsRichTitleBean
import com.ml.androidexcelviewall.R
import com.my.androidexcelviewall.adapter.FunctionListAdapter
import com.my.androidexcelviewall.fragment.ExcelModelFragment

class InsertRowColFragment: ExcelModelFragment() {
    override fun fragmentTag(): String {
        return "InsertRowColFragment"
    }

    override fun initViews() {
        binding!!.tvMainTitle.text = "删除行列"
        binding!!.ivBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Position 0 deletes the row and position 1 the column, and the click handler below
        // depends on this order.
        val managers = arrayListOf(
            OperationsRichTitleBean(
                icon = R.mipmap.ico_delete_row, title = "删除选中行",
                listener = object : ItemClickListener {
                    override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        // If no cell is selected or the controller is null, the tap does nothing
                        // and shows no message.
                        excelModel.getSelectedCell().value?.also { cell ->
                            //已选择一个单元格再处理
                            excelModel.getController().value?.also { controller ->
                                val ifyParser = controller.parser
                                val ivExcelView = controller.excelView
                                // Uses the selected cell's rowIndex, and the parser's boolean
                                // result decides between a redraw and a toast.
                                if (ifyParser.removeRow(cell.rowIndex)) {
                                    //删除成功
                                    ivExcelView.invalidate()
                                } else {
                                    Toast.makeText(context, "删除选中行失败", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                }
            ),
            OperationsRichTitleBean(
                icon = R.mipmap.ico_delete_col, title = "删除选中列",
                listener = object : ItemClickListener {
                    override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        excelModel.getSelectedCell().value?.also { cell ->
                            //已选择一个单元格再处理
                            excelModel.getController().value?.also { controller ->
                                val ifyParser = controller.parser
                                val ivExcelView = controller.excelView
                                // Same flow as the row action but keyed by colIndex; for example,
                                // a selected cell whose colIndex is 2 passes 2 to removeCol.
                                if (ifyParser.removeCol(cell.colIndex)) {
                                    //删除成功
                                    ivExcelView.invalidate()
                                } else {
                                    Toast.makeText(context, "删除选中列失败", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                }
            ),
        )

        binding!!.rvRichTitle.layoutManager = LinearLayoutManager(activity)
        val adapter = FunctionListAdapter()
        adapter.submitList(managers)
        // pos indexes managers directly, so the list passed to submitList must not be reordered or
        // filtered.
        adapter.setOnItemClickListener { itemView, view, pos ->
            managers[pos].listener.onItemClick(managers[pos], itemView, view, pos)
        }
        binding!!.rvRichTitle.adapter = adapter

        // Called last, after the adapter is attached, to set svContent back to WRAP_CONTENT.
        resizeScrollContent()
    }
}
