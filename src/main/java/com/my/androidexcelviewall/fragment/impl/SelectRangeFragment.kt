/*
 * Lets the user type a start and an end cell address, then selects that range on the sheet.
 * richTitleBeans holds two input rows prefilled with the selected cell's address. They are rebuilt
 * when the views are set up and each time the fragment is shown again. The confirm button calls
 * confirmSelection, which turns both texts into zero-based indices with parseCellAddress and
 * checks them against the loaded sheet. It then hides the keyboard, closes the more-tools panel
 * and selects the range. Any failed step shows a toast and leaves the selection as it was.
 */
package com.my.androidexcelviewall.fragment.impl

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ClearCellBinding
import com.my.androidexcelviewall.adapter.BottomButtonAdapter
import com.my.androidexcelviewall.adapter.FunctionListAdapter
import com.my.androidexcelviewall.fragment.ExcelModelFragment
import app.formula.ButtonClickListener
import app.formula.ItemClickListener
import app.formula.OperationsBottomBtnBean
import app.formula.OperationsRichTitleBean
import org.apache.poi.ss.util.CellReference
import com.chad.library.adapter4.BaseQuickAdapter
import java.util.Locale

class SelectRangeFragment : ExcelModelFragment() {

    /**
     * Holds zero-based indices; "A1" becomes (0, 0) and "C5" becomes (4, 2).
     */
    data class CellAddress(val rowIndex: Int, val colIndex: Int)

    /**
     * Assigned in initViews. refreshTitleBeans checks that it is initialized before using it.
     */
    private lateinit var richAdapter: FunctionListAdapter

    /**
     * Accepts an optional "$" before the letters and before the digits, one to three letters, and
     * a row number with no leading zero. So "A0" and "A01" are rejected, while "$B$12" passes.
     */
    private val cellAddressPattern = Regex("^\\$?[A-Za-z]{1,3}\\$?[1-9][0-9]*$")

    /**
     * Empty until the first refresh. confirmSelection reads indexes 0 and 1 with getOrNull, so an
     * empty list yields empty strings and the fill-in toast.
     */
    private var richTitleBeans: List<OperationsRichTitleBean> = emptyList()

    override fun fragmentTag(): String = "SelectRangeFragment"

    override fun initViews() {
        (binding as ClearCellBinding).tvMainTitle.text = "选择区域"
        (binding as ClearCellBinding).ivBack.setOnClickListener { onBackClicked(it) }

        richAdapter = FunctionListAdapter()
        (binding as ClearCellBinding).rvRichTitle.layoutManager = LinearLayoutManager(activity)
        (binding as ClearCellBinding).rvRichTitle.adapter = richAdapter

        (binding as ClearCellBinding).rvBtns.layoutManager = LinearLayoutManager(activity)
        val btnAdapter = BottomButtonAdapter()
        // There is one button, which sits at position 0, and it only calls confirmSelection.
        val btnBeans = arrayListOf(
            OperationsBottomBtnBean("确认", object : ButtonClickListener {
                override fun onButtonClick(bean: OperationsBottomBtnBean, adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
                    confirmSelection()
                }
            })
        )
        btnAdapter.submitList(btnBeans)
        btnAdapter.setOnItemClickListener { adapter, view, position ->
            onBtnItemClicked(btnBeans, adapter, view, position)
        }
        (binding as ClearCellBinding).rvBtns.adapter = btnAdapter

        // The rows are filled only after the adapter is attached, because refreshTitleBeans
        // returns early until richAdapter is set.
        refreshTitleBeans()
        resizeScrollContent()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Rebuilds the rows whenever the fragment becomes visible after a hide, so the prefilled
        // address follows the current selection.
        if (!hidden) {
            refreshTitleBeans()
        }
    }

    fun refreshTitleBeans() {
        // The guard returns early if this runs before initViews or while binding is null, which
        // avoids touching the uninitialized lateinit adapter.
        if (binding == null || !::richAdapter.isInitialized) return

        val currentCellText = getCurrentCellText()

        val mStartCellClickListener = StartCellClickListener()
        val mEndCellClickListener = EndCellClickListener()
        // Both rows get the same prefill. If C5 is selected, both show "C5", and confirming them
        // unchanged selects that single cell. Each refresh builds new beans, so input text held by
        // the previous beans is replaced.
        richTitleBeans = listOf(
            OperationsRichTitleBean(listener = mStartCellClickListener, mainTitle = "起始单元格", inputText = currentCellText),
            OperationsRichTitleBean(listener = mEndCellClickListener, mainTitle = "结束单元格", inputText = currentCellText)
        )
        richAdapter.submitList(richTitleBeans)
    }

    class StartCellClickListener : ItemClickListener {

    }
    class EndCellClickListener : ItemClickListener {

    }

    private fun onBtnItemClicked(data: ArrayList<OperationsBottomBtnBean>, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        data[position].listener.onButtonClick(data[position], adapter, view, position)
    }

    private fun onBackClicked(view: View) {
        parentFragmentManager.popBackStack()
    }

    fun confirmSelection() {
        // Trims the text and turns a missing row or a null input into an empty string.
        val startCellText = richTitleBeans.getOrNull(0)?.inputText?.trim().orEmpty()
        val endCellText = richTitleBeans.getOrNull(1)?.inputText?.trim().orEmpty()
        if (startCellText.isEmpty() || endCellText.isEmpty()) {
            Toast.makeText(requireContext(), "请填写起始和结束单元格", Toast.LENGTH_SHORT).show()
            return
        }

        // A null result from either parse means a bad format, and the toast shows example
        // addresses.
        val start = parseCellAddress(startCellText)
        val end = parseCellAddress(endCellText)
        if (start == null || end == null) {
            Toast.makeText(requireContext(), "请输入如 A1、C5", Toast.LENGTH_SHORT).show()
            return
        }


        // The elvis branch runs only when the controller is null. The let block always returns
        // Unit, which is non-null.
        excelModel.excelController.value?.let { controller ->
            if (controller.excelView.isLoaded()) {
                // Each endpoint is checked first, then the range as a whole. Both kinds of failure
                // show the same out-of-range message.
                if (controller.excelView.isValidCell(start.rowIndex, start.colIndex) &&
                    controller.excelView.isValidCell(end.rowIndex, end.colIndex)
                ) {
                    if (!controller.excelView.isValidRange(start.rowIndex, start.colIndex, end.rowIndex, end.colIndex)) {
                        Toast.makeText(requireContext(), "超出表格范围", Toast.LENGTH_SHORT).show()
                    } else {
                        // Hides the keyboard and the tools panel before the view moves, so the
                        // range is not covered.
                        hideKeyboard()
                        excelModel.moreToolsVisible.setValue(false)
                        // Scrolls to the start cell, then selects the whole range; the view
                        // reports the selection to the model as a dragged one.
                        controller.excelView.locateCell(start.rowIndex, start.colIndex)
                        controller.excelView.refreshMergedRange(start.rowIndex, start.colIndex, end.rowIndex, end.colIndex)
                    }
                } else {
                    Toast.makeText(requireContext(), "超出表格范围", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(requireContext(), "表格还未加载完成", Toast.LENGTH_SHORT).show()
            }
        } ?: Toast.makeText(requireContext(), "表格还未加载完成", Toast.LENGTH_SHORT).show()
    }

    fun getCurrentCellText(): String {
        // Returns an empty string when no cell is selected or an index is negative, which leaves
        // both inputs blank.
        val cell = excelModel.selectedCell.value ?: return ""
        val rowIndex = cell.rowIndex
        val colIndex = cell.colIndex
        if (rowIndex < 0 || colIndex < 0) return ""
        // The column index is zero-based and the row index is shifted by one, so row 4 and column
        // 27 become "AB5".
        return CellReference.convertNumToColString(colIndex) + (rowIndex + 1).toString()
    }

    fun parseCellAddress(text: String): CellAddress? {
        // Uppercasing with Locale.US keeps letter mapping the same in every device locale, for
        // example the Turkish dotted i.
        val normalized = text.trim().uppercase(Locale.US)
        if (!cellAddressPattern.matches(normalized)) return null

        return try {
            // CellReference ignores the "$" markers and gives zero-based values: "$B$12" becomes
            // row 11, column 1. Its column is a Short, so it is widened with toInt.
            val cellRef = CellReference(normalized)
            val rowIndex = cellRef.row
            val colIndex = cellRef.col.toInt()

            if (rowIndex < 0 || colIndex < 0) return null

            CellAddress(
                rowIndex,
                colIndex
            )
        } catch (_: Exception) {
            // Any parse exception is treated like a failed pattern match, and the caller shows the
            // format toast.
            null
        }
    }

    fun hideKeyboard() {
        // Falls back to the root view when nothing has focus, and does nothing if neither is
        // available.
        val focusedView = activity?.currentFocus ?: binding?.root ?: return
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // A null InputMethodManager skips the call, so hiding the keyboard is best effort.
        imm?.hideSoftInputFromWindow(focusedView.windowToken, 0)
    }

}
