/*
 * A fragment for the top bar that drives undo and redo and runs a keyword search over the current
 * sheet. The enabled state of the undo and redo buttons follows the LiveData values of
 * undoRedoManager. Undo and redo clicks run through runAndRefresh, which wraps the operation in a
 * selection refresh. Search keeps a small cursor (nextResultIndex, lastKeyword and
 * lastSheetIndex), so repeated searches with the same keyword on the same sheet step through
 * matches and wrap around. A sheet change resets that cursor, and each match found is located in
 * the view and described in a dialog.
 */
package com.my.androidexcelviewall.fragment.impl

import android.app.AlertDialog
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import app.binding.TopActionBarBinding
import search.SearchResult
import search.SearchUtils
import app.selection.Cell2
import app.selection2.ExcelSelectionUtils
import com.my.androidexcelview.controller.BaseExcelController
import com.my.androidexcelviewall.fragment.ExcelModelBindingFragment

class TopActionBarFragment : ExcelModelBindingFragment<TopActionBarBinding>() {
    /**
     * The index in the result list of the next match to show; it is only meaningful together with
     * lastKeyword and lastSheetIndex.
     */
    private var nextResultIndex = 0
    private var lastKeyword = ""
    private var lastSheetIndex = -1

    override fun createBinding(inflater: LayoutInflater): TopActionBarBinding = TopActionBarBinding.inflate(inflater)

    override fun fragmentTag(): String = "TopActionBarFragment"

    override fun initViews() {
        // Both buttons start disabled until the undo manager's LiveData reports otherwise.
        setUndoEnabled(false)
        setRedoEnabled(false)
        excelModel.undoRedoManager.canUndo.observe(this) { onUndoChanged(it) }
        excelModel.undoRedoManager.canRedo.observe(this) { onRedoChanged(it) }

        // binding!! throws if the binding has not been created when initViews runs.
        binding!!.ivUndo.setOnClickListener { onUndoClick(it) }
        binding!!.ivRedo.setOnClickListener { onRedoClick(it) }
        binding!!.ivSearch.setOnClickListener { onSearchClick(it) }
        binding!!.etSearch.setOnEditorActionListener { v, actionId, event ->
            onSearchEditorAction(v, actionId, event)
        }

        // LiveData delivers its current value on observe, so resetSearch also runs once at start
        // when a sheet index is already set.
        excelModel.currentSheetIndex.observe(this) { onSheetIndexChanged(it) }
    }

    private fun onUndoChanged(enabled: Boolean?) {
        // A null value counts as false and disables the button.
        setUndoEnabled(enabled == true)
    }

    private fun onRedoChanged(enabled: Boolean?) {
        setRedoEnabled(enabled == true)
    }

    private fun onUndoClick(view: View) {
        runAndRefresh { performUndo() }
    }

    private fun performUndo(){
        excelModel.undoRedoManager.undo()
    }


    private fun onRedoClick(view: View) {
        runAndRefresh { performRedo() }
    }

    private fun performRedo(){
        excelModel.undoRedoManager.redo()
    }

    private fun onSearchClick(view: View) {
        searchNext()
    }

    private fun onSearchEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // The keyboard's search action comes without a key event. Enter's key events carry the
        // search action too, and only the key-up of Enter triggers a search, so one press does not
        // step two matches.
        val actionSearch = actionId == EditorInfo.IME_ACTION_SEARCH && event == null
        // Only the key-up of Enter triggers a search.
        val enterUp = event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP
        if (actionSearch || enterUp) {
            searchNext()
            return true
        }
        // The key-down of Enter is consumed without searching; every other event returns false and
        // is left to the editor.
        return event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
    }

    private fun onSheetIndexChanged(integer: Int?) {
        resetSearch()
    }

    fun refreshSelection() {
        val cell = excelModel.selectedCell.value
        if (cell != null) {
            // Copies the selected cell's edit value into the shared edit text, so the edit field
            // matches the cell after undo or redo.
            excelModel.cellEditText.setValue(cell.editValue)
        }
        val controller = excelModel.excelController.value
        if (controller != null) {
            ExcelSelectionUtils.applySelection(controller.parser, controller.excelView)
        }
    }

    fun searchNext() {
        // A null text becomes an empty string before normalizing, so it ends in the "please enter
        // search content" toast.
        val keyword = SearchUtils.normalizeKeyword(binding!!.etSearch.text?.toString().orEmpty())
        if (keyword.isEmpty()) {
            Toast.makeText(requireContext(), "请输入搜索内容", Toast.LENGTH_SHORT).show()
            return
        }

        val controller = excelModel.excelController.value
        val excelView = controller?.excelView
        if (excelView == null || excelView.getExcelData().isEmpty()) {
            Toast.makeText(requireContext(), "表格还未加载完成", Toast.LENGTH_SHORT).show()
            return
        }

        // A missing sheet index is treated as sheet 0.
        val sheetIndex = excelModel.currentSheetIndex.value ?: 0
        // A new keyword or another sheet starts again from the first match
        if (keyword != lastKeyword || sheetIndex != lastSheetIndex) {
            nextResultIndex = 0
        }
        // The search runs again on every press, so edits made between presses are reflected in the
        // results.
        val results = SearchUtils.search(excelView.getExcelData(), keyword)
        if (results.isEmpty()) {
            // After a miss, the keyword and sheet are still recorded, so the next press with them
            // starts again from index 0.
            resetSearch()
            lastKeyword = keyword
            lastSheetIndex = sheetIndex
            Toast.makeText(requireContext(), "未找到相关内容", Toast.LENGTH_SHORT).show()
            return
        }

        // Clamps a stale index when the results have shrunk; for example, an index of 5 with 3
        // results becomes 2.
        val resultIndex = nextResultIndex.coerceIn(0, results.size - 1)
        val result = results[resultIndex]
        // If locating the cell fails, the cursor is left unchanged, so the next press retries the
        // same match.
        if (excelView.locateCell(result.rowIndex, result.colIndex)) {
            lastKeyword = keyword
            lastSheetIndex = sheetIndex
            // Wraps around to the first match after the last one
            nextResultIndex = (resultIndex + 1) % results.size
            // Passes a 1-based position for display; for example, the third of 7 matches is shown
            // as 3.
            showSearchResult(result, resultIndex + 1, results.size)
        } else {
            Toast.makeText(requireContext(), "定位单元格失败", Toast.LENGTH_SHORT).show()
        }
    }

    fun showSearchResult(result: SearchResult, currentIndex: Int, total: Int) {
        AlertDialog.Builder(requireContext())
            .setMessage(
                "共找到 $total 个相关内容\n" +
                    "当前选中：第 $currentIndex 个\n" +
                    "完整内容：${result.content}\n" +
                    "所在单元格：第 ${result.rowIndex + 1} 行 第 ${result.colIndex + 1} 列（${toCellName(result.rowIndex, result.colIndex)}）"
            )
            .setPositiveButton("确定", null)
            .show()
    }

    // Builds a spreadsheet-style cell name such as "A1" or "AB12"
    fun toCellName(rowIndex: Int, colIndex: Int): String {
        // Works as bijective base 26; for example, colIndex 27 gives 27 % 26 = 1, so 'B', then
        // column = 0 gives 'A' and column = -1 stops, producing "AB".
        val letters = StringBuilder()
        var column = colIndex
        do {
            letters.insert(0, ('A'.code + column % 26).toChar())
            // Subtracting 1 is what makes column 26 map to "AA" rather than "BA", because there is
            // no zero digit.
            column = column / 26 - 1
        } while (column >= 0)
        return "$letters${rowIndex + 1}"
    }

    fun setRedoEnabled(enabled: Boolean) {
        binding!!.ivRedo.isEnabled = enabled
        // A disabled button stays visible but is dimmed to 32% opacity.
        binding!!.ivRedo.alpha = if (enabled) 1f else 0.32f
    }

    fun setUndoEnabled(enabled: Boolean) {
        binding!!.ivUndo.isEnabled = enabled
        binding!!.ivUndo.alpha = if (enabled) 1f else 0.32f
    }

    // Turns the flag off while the action runs and refreshes the selection before turning it back on
    fun runAndRefresh(action: () -> Unit){
        excelModel.selectionSyncEnabled.setValue(false)
        action.invoke()
        // The refresh runs while the flag is still off, and the flag is turned back on only as the
        // last step.
        refreshSelection()
        excelModel.selectionSyncEnabled.setValue(true)
    }

    fun resetSearch() {
        lastKeyword = ""
        // Clearing lastKeyword forces the next search to restart at index 0, since any non-empty
        // keyword differs from it.
        lastSheetIndex = excelModel.currentSheetIndex.value ?: -1
        nextResultIndex = 0
    }
}
