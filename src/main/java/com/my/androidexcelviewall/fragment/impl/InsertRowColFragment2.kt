/*
 * Builds a list for inserting rows or columns around the current cell of the shared excel model.
 * The list holds six beans: a row count input, insert above and below, a column count input, and
 * insert left and right. Each insert handler reads its count from an input bean at a fixed adapter
 * position and parses it. It then takes the current cell's index, calls the controller's parser,
 * and redraws the excel view on success or shows a toast on failure. The adapter's click listener
 * sends each tap to the bean at the tapped position.
 */
package com.my.androidexcelviewall.fragment.impl

import com.chad.library.adapter4.BaseQuickAdapter
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ClearCellBinding
import app.formula.ItemClickListener
import app.formula.OperationsRichTitleBean
import app.selection.Cell2
import com.ml.androidexcelviewall.R
import com.my.androidexcelview.controller.BaseExcelController
import com.my.androidexcelviewall.adapter.FunctionListAdapter
import com.my.androidexcelviewall.fragment.ExcelModelFragment

class InsertRowColFragment2 : ExcelModelFragment() {

    override fun fragmentTag(): String {
        return "InsertRowColFragment"
    }

    override fun initViews() {
        val viewBinding = binding as ClearCellBinding
        viewBinding.tvMainTitle.text = "插入行列"
        viewBinding.ivBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // Order matters: the insert handlers read the row count from adapter position 0 and the
        // column count from position 3, so adding, removing or moving an entry before these
        // changes which bean is read.
        val datas = arrayListOf<OperationsRichTitleBean>().apply {
            // Starts at "1", so one row is inserted unless the user enters another number; its
            // listener ignores taps.
            add(OperationsRichTitleBean(title = "插入行数", inputText = "1", listener = RowCountInputListener()))
            add(OperationsRichTitleBean(icon = R.mipmap.ico_top_add_row, title = "上方插入行", listener = object : ItemClickListener {
                override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // A missing item or a null inputText becomes an empty string, which then fails
                    // to parse and reaches the error toast below.
                    val countText = (adapter.getItem(0) as OperationsRichTitleBean?)?.inputText ?: ""
                    val count: Int
                    try {
                        // Surrounding spaces are removed first, so " 3 " gives 3; text such as
                        // "3a" or "" throws NumberFormatException. Zero or negative values are not
                        // rejected here and go to insertRows as typed.
                        count = countText.trim().toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(context, "您输入的行数不是数字, 请重新输入", Toast.LENGTH_SHORT).show()
                        return
                    }
                    // With no current cell the tap is ignored without a message; a null controller
                    // likewise skips the insert without a toast.
                    val cell = getViewModel(this@InsertRowColFragment2).currentCell().value ?: return
                    // Inserting at the current row index puts the new rows at the cell's own row:
                    // with the cell on row 4 and a count of 2, insertRows gets index 4.
                    getViewModel(this@InsertRowColFragment2).controller().value?.let { controller ->
                        val result = controller.parser.insertRows(cell.rowIndex, count)
                        // insertRows reports success as a Boolean; only on true is the view
                        // invalidated so it redraws with the new rows.
                        if (result) {
                            controller.excelView.invalidate()
                        } else {
                            Toast.makeText(context, "上方插入行失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }))
            add(OperationsRichTitleBean(icon = R.mipmap.ico_bottom_add_row, title = "下方插入行", listener = object : ItemClickListener {
                override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Parsing is the same as in the handler above, and the count again comes from
                    // position 0.
                    val countText = (adapter.getItem(0) as OperationsRichTitleBean?)?.inputText ?: ""
                    val count: Int
                    try {
                        count = countText.trim().toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(context, "您输入的行数不是数字, 请重新输入", Toast.LENGTH_SHORT).show()
                        return
                    }
                    val cell = getViewModel(this@InsertRowColFragment2).currentCell().value ?: return
                    // rowIndex + 1 puts the rows just below the current cell: row 4 with a count
                    // of 2 inserts at index 5.
                    getViewModel(this@InsertRowColFragment2).controller().value?.let { controller ->
                        val result = controller.parser.insertRows(cell.rowIndex + 1, count)
                        if (result) {
                            controller.excelView.invalidate()
                        } else {
                            Toast.makeText(context, "下方插入行失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }))
            add(OperationsRichTitleBean(title = "插入列数", inputText = "1", listener = ColCountInputListener()))
            add(OperationsRichTitleBean(icon = R.mipmap.ico_left_add_col, title = "左边插入列", listener = object : ItemClickListener {
                override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // The column count is read from position 3, the second input bean, and the
                    // error toast here names columns instead of rows.
                    val countText = (adapter.getItem(3) as OperationsRichTitleBean?)?.inputText ?: ""
                    val count: Int
                    try {
                        count = countText.trim().toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(context, "您输入的列数不是数字, 请重新输入", Toast.LENGTH_SHORT).show()
                        return
                    }
                    val cell = getViewModel(this@InsertRowColFragment2).currentCell().value ?: return
                    // Columns go in at the current column index, to its left: column 2 with a
                    // count of 1 inserts at index 2.
                    getViewModel(this@InsertRowColFragment2).controller().value?.let { controller ->
                        val result = controller.parser.insertColumns(cell.colIndex, count)
                        if (result) {
                            controller.excelView.invalidate()
                        } else {
                            Toast.makeText(context, "左边插入列失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }))
            add(OperationsRichTitleBean(icon = R.mipmap.ico_right_add_col, title = "右边插入列", listener = object : ItemClickListener {
                override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val countText = (adapter.getItem(3) as OperationsRichTitleBean?)?.inputText ?: ""
                    val count: Int
                    try {
                        count = countText.trim().toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(context, "您输入的列数不是数字, 请重新输入", Toast.LENGTH_SHORT).show()
                        return
                    }
                    val cell = getViewModel(this@InsertRowColFragment2).currentCell().value ?: return
                    // colIndex + 1 places the new columns after the current one: column 2 inserts
                    // at index 3.
                    getViewModel(this@InsertRowColFragment2).controller().value?.let { controller ->
                        val result = controller.parser.insertColumns(cell.colIndex + 1, count)
                        if (result) {
                            controller.excelView.invalidate()
                        } else {
                            Toast.makeText(context, "右边插入列失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }))
        }
        viewBinding.rvRichTitle.let {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = FunctionListAdapter().also { adpter ->
                adpter.submitList(datas)
                // Every row's tap goes to its own bean's listener; the two input rows have
                // listeners that do nothing.
                adpter.setOnItemClickListener { adapter, view, position ->
                    datas[position].listener.onItemClick(datas[position], adapter, view, position)
                }
            }
        }
        resizeScrollContent()
    }

    companion object {

        /**
         * Returns the fragment's excelModel; the handlers read the current cell and the controller
         * from it on each tap, so they use the values at tap time.
         */
        private fun getViewModel(fragment: InsertRowColFragment2) = fragment.excelModel
    }
}
