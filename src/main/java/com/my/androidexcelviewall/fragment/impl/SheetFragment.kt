/*
 * Shows the workbook's sheets as a horizontal tab strip. It lets the user select, add, rename,
 * reorder, move and delete sheets, and keeps the shared view model's `sheetNames` and
 * `selectedIndex` in step with the workbook held by `excelModel.reader`. A hand-made touch
 * listener turns a long press into one of two things: a drag once the finger moves far enough
 * sideways, or an action sheet if it is released in place. During a drag, only the adapter list is
 * reordered; the workbook is changed once, in `finishDrag`. After any change, `selectSheet`
 * re-reads the names and picks the selection again.
 */
package com.my.androidexcelviewall.fragment.impl

import android.app.AlertDialog
import android.text.InputFilter
import android.text.InputType
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ml.androidexcelviewall.R
import com.my.androidexcelviewall.adapter.SheetTabAdapter
import com.my.androidexcelviewall.fragment.BindingFragmentExtra
import app.binding.FragmentSheetBinding
import app.excel.ExcelViewModel
import selection.SelectionChangeEvent
import kotlin.math.abs

class SheetFragment : BindingFragmentExtra<FragmentSheetBinding>() {
    /**
     * Created in `initViews`. Because it is `lateinit`, the drag callback and the observers must
     * not run before that call.
     */
    lateinit var sheetAdapter: SheetTabAdapter
    private lateinit var itemTouchHelper: ItemTouchHelper
    private val excelModel: ExcelViewModel by activityViewModels()
    /**
     * Workbook index where the current drag began, or `NO_POSITION` when no drag is in progress.
     */
    private var dragFromIndex = RecyclerView.NO_POSITION
    /**
     * Last target index reported by `onMove`. With `dragFromIndex`, it gives the single workbook
     * move applied when the drag ends.
     */
    private var dragToIndex = RecyclerView.NO_POSITION
    /**
     * Name of the selected sheet when the drag began, so the selection can follow that sheet to
     * its new index.
     */
    private var selectedSheetNameBeforeDrag: String? = null
 
    // ========== 工作表拖动排序回调 ==========
    private val sheetDragCallback: ItemTouchHelper.Callback = object : ItemTouchHelper.Callback() {
        // Allows only horizontal dragging and no swipe directions, which suits a horizontal tab
        // strip.
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            return makeMovementFlags(
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                0
            )
        }

        // Built-in long-press dragging is off. Drags are started from the custom touch listener
        // only after a long press plus enough sideways movement.
        override fun isLongPressDragEnabled(): Boolean = false

        override fun isItemViewSwipeEnabled(): Boolean = false

        // Fires for each step of a drag. It only reorders the adapter's items and records the
        // latest target, so one drag across several tabs produces one workbook move from the
        // original position to the final one.
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            // Rejects holders that are not bound, as well as no-op moves. Returning false leaves
            // the list as it was.
            if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION || from == to) return false
            sheetAdapter.move(from, to)
            dragToIndex = to
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // Do nothing
        }

        // Runs when the dragged item is released or its drag is cancelled. This is where the
        // adapter order is committed to the workbook.
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            finishDrag()
        }
    }

    override fun createBinding(inflater: LayoutInflater): FragmentSheetBinding {
        return FragmentSheetBinding.inflate(inflater)
    }

    override fun fragmentTag(): String = "SheetFragment"

    override fun initViews() {
        // Created before the RecyclerView setup because both `attachToRecyclerView` and the touch
        // listener's `startDrag` rely on it.
        itemTouchHelper = ItemTouchHelper(sheetDragCallback)
        binding!!.run {
            rvSheet.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
                this@SheetFragment.activity, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false
            )
            sheetAdapter = SheetTabAdapter()
            sheetAdapter.setOnItemClickListener { _, _, position -> onSheetClicked(position) }
            rvSheet.adapter = sheetAdapter
            itemTouchHelper.attachToRecyclerView(rvSheet)
            // 使用 RecyclerView.OnItemTouchListener + GestureDetector 实现长按拖动
            rvSheet.addOnItemTouchListener(createTouchListener(rvSheet))
            // The two observers follow the view lifecycle, so a recreated view gets fresh
            // callbacks and does not leak the old binding.
            excelModel.sheetNames.observe(viewLifecycleOwner, { onSheetNamesLoaded(it) })
            excelModel.selectedIndex.observe(viewLifecycleOwner, { onSelectedIndexChanged(it) })
            ivSheetAdd.setOnClickListener {
                val reader = excelModel.reader.value
                val workbook = reader?.workbook
                if (reader == null || workbook == null) {
                    Toast.makeText(requireContext(), "工作簿还未加载完成", Toast.LENGTH_SHORT).show()
                } else {
                    // The new sheet is added straight to the workbook. `selectSheet` then re-reads
                    // the names, which refreshes the tabs, and keeps the current selection.
                    workbook.createSheet()
                    selectSheet(excelModel.selectedIndex.value ?: 0, false)
                }
            }
        }
    }
 
    /**
     * The returned listener only observes events and always returns false, so normal taps and the
     * ItemTouchHelper still receive every event. The local variables below are state captured by
     * both the gesture detector and the listener, and each call creates its own set.
     */
    private fun createTouchListener(recyclerView: RecyclerView): RecyclerView.OnItemTouchListener {
        // 手动滑动检测阈值（像素）：超过此距离才强制进入拖动
        val moveThreshold = (20 * resources.displayMetrics.density)
        var downX = 0f
        var downY = 0f
        var longPressedPosition = RecyclerView.NO_POSITION
        var isLongPressing = false
        var didDrag = false

        val gestureDetector = GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            // Returning true from `onDown` keeps the detector tracking the gesture, which it needs
            // before it can report a long press.
            override fun onDown(e: MotionEvent): Boolean = true
            override fun onLongPress(e: MotionEvent) {
                // Looks up the tab under the recorded down point rather than the event's point, so
                // the long-pressed tab is the one first touched.
                val child = recyclerView.findChildViewUnder(downX, downY)
                if (child != null) {
                    val pos = recyclerView.getChildViewHolder(child).bindingAdapterPosition
                    if (pos != RecyclerView.NO_POSITION) {
                        longPressedPosition = pos
                        isLongPressing = true
                        didDrag = false
                        // Stops ancestor views from taking over the gesture while the user may
                        // still start a drag.
                        recyclerView.parent?.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
        })

        return object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Every event is fed to the detector first, so long-press timing sees the full
                // stream, including the `DOWN` that resets the state below.
                gestureDetector.onTouchEvent(e)
                when (e.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = e.x; downY = e.y
                        isLongPressing = false; didDrag = false; longPressedPosition = RecyclerView.NO_POSITION
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Only horizontal distance from the down point counts. For example, with a
                        // 60 px threshold, moving from x=100 to x=161 starts a drag, while moving
                        // to x=150 does not.
                        if (isLongPressing && !didDrag) {
                            val dx = abs(e.x - downX)
                            if (dx >= moveThreshold) {
                                // If no tab lies under the original touch point, the event is not
                                // intercepted and no drag starts.
                                val child = rv.findChildViewUnder(downX, downY) ?: return false
                                val vh = rv.getChildViewHolder(child)
                                val pos = vh.bindingAdapterPosition
                                if (pos != RecyclerView.NO_POSITION) {
                                    // `beginDrag` must run before `startDrag` so that the starting
                                    // index and the selected name are recorded before the first
                                    // `onMove`.
                                    beginDrag(pos)
                                    itemTouchHelper.startDrag(vh)
                                    didDrag = true
                                }
                            }
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        // 长按后未拖动则弹出工作表操作菜单
                        if (isLongPressing && !didDrag) {
                            if (longPressedPosition != RecyclerView.NO_POSITION) {
                                showSheetActions(longPressedPosition)
                            }
                        }
                        isLongPressing = false; didDrag = false; longPressedPosition = RecyclerView.NO_POSITION
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        isLongPressing = false; didDrag = false; longPressedPosition = RecyclerView.NO_POSITION
                    }
                }
                // Never intercepting leaves the RecyclerView's own scrolling and click handling
                // working normally.
                return false
            }
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        }
    }
 
    private fun beginDrag(position: Int) {
        // Without a reader, nothing is recorded and `dragFromIndex` stays unset, so `finishDrag`
        // later skips the workbook move.
        val reader = excelModel.reader.value ?: return
        val sheetNames = reader.getSheetNames()
        dragFromIndex = position
        dragToIndex = position
        selectedSheetNameBeforeDrag =
            sheetNames.getOrNull(excelModel.selectedIndex.value ?: 0)
    }

    /**
     * Posts the old and new indexes as a `SelectionChangeEvent` before changing `selectedIndex`.
     * Observers of `selectionChange` therefore see the event before the index update. Clicking the
     * already-selected tab only refreshes the highlight.
     */
    private fun onSheetClicked(position: Int) {
        val current = excelModel.selectedIndex.value ?: 0
        if (position != current) {
            excelModel.selectionChange.setValue(SelectionChangeEvent(excelModel.selectedIndex, current, position))
            excelModel.selectedIndex.value = position
        }
        sheetAdapter.setSelectedPosition(position)
    }

    private fun onSheetNamesLoaded(list: List<String>) {
        // Submits a copy so that later changes to the LiveData's list cannot alter the adapter's
        // data.
        sheetAdapter.submitList(ArrayList(list))
        val idx = excelModel.selectedIndex.value ?: 0
        if (list.isNotEmpty()) {
            // Clamps a stale index to the new list; for example, a selected index of 5 with three
            // names highlights index 2. An empty list leaves the highlight as it was.
            sheetAdapter.setSelectedPosition(idx.coerceIn(0, list.size - 1))
        }
    }

    private fun onSelectedIndexChanged(index: Int) {
        sheetAdapter.setSelectedPosition(index)
    }

    /**
     * Builds the actions from the workbook's current names. If the pressed position no longer
     * exists, nothing is shown.
     */
    private fun showSheetActions(position: Int) {
        val reader = excelModel.reader.value ?: return
        val sheetNames = reader.getSheetNames()
        val sheetName = sheetNames.getOrNull(position) ?: return

        val dialog = BottomSheetDialog(requireContext())
        val view = layoutInflater.inflate(R.layout.dialog_sheet_actions, null)
        val titleView = view.findViewById<TextView>(R.id.tv_sheet_action_title)
        val renameView = view.findViewById<TextView>(R.id.tv_sheet_action_rename)
        val movePrevView = view.findViewById<TextView>(R.id.tv_sheet_action_move_prev)
        val moveNextView = view.findViewById<TextView>(R.id.tv_sheet_action_move_next)
        val deleteView = view.findViewById<TextView>(R.id.tv_sheet_action_delete)
        val cancelView = view.findViewById<TextView>(R.id.tv_sheet_action_cancel)

        titleView.text = sheetName
        // Move-left is disabled on the first sheet, move-right on the last, and delete when only
        // one sheet remains.
        setActionEnabled(movePrevView, position > 0)
        setActionEnabled(moveNextView, position < sheetNames.size - 1)
        setActionEnabled(deleteView, sheetNames.size > 1)

        renameView.setOnClickListener {
            dialog.dismiss()
            showRenameDialog(position, sheetName)
        }
        movePrevView.setOnClickListener {
            dialog.dismiss()
            moveSheet(position, position - 1)
        }
        moveNextView.setOnClickListener {
            dialog.dismiss()
            moveSheet(position, position + 1)
        }
        deleteView.setOnClickListener {
            dialog.dismiss()
            showDeleteDialog(position, sheetName)
        }
        cancelView.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(view)
        dialog.show()
    }

    private fun setActionEnabled(view: TextView, enabled: Boolean) {
        view.isEnabled = enabled
        // Disabled actions stay visible but are dimmed to 35% opacity.
        view.alpha = if (enabled) 1f else 0.35f
    }

    private fun showRenameDialog(position: Int, oldName: String) {
        val input = EditText(requireContext()).apply {
            setText(oldName)
            selectAll()
            inputType = InputType.TYPE_CLASS_TEXT
            // The length filter stops input past 31 characters as the user types.
            // `validateSheetName` checks the length again.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_SHEET_NAME_LENGTH))
        }
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle("重命名工作表")
            .setView(input)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定", null)
            .create()
        // The positive button's listener is replaced after the dialog is shown, because
        // `getButton` needs a shown dialog. The dialog then stays open when validation or the
        // rename fails, instead of closing as a plain builder listener would make it.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val newName = input.text.toString().trim()
                val message = validateSheetName(position, newName)
                if (message != null) {
                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                } else if (excelModel.reader.value?.renameSheet(position, newName) == true) {
                    dialog.dismiss()
                    selectSheet(excelModel.selectedIndex.value ?: position, false)
                } else {
                    Toast.makeText(requireContext(), "重命名工作表失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
        dialog.show()
    }

    /**
     * Records the selected sheet's name before moving, then looks it up again afterwards so the
     * selection stays on the same sheet. If the name is not found, the previous index is kept.
     */
    private fun moveSheet(fromIndex: Int, toIndex: Int) {
        val reader = excelModel.reader.value ?: return
        val sheetNames = reader.getSheetNames()
        val selectedSheetName = sheetNames.getOrNull(excelModel.selectedIndex.value ?: 0)
        if (!reader.moveSheet(fromIndex, toIndex)) {
            Toast.makeText(requireContext(), "移动工作表失败", Toast.LENGTH_SHORT).show()
            return
        }
        val movedSelectedIndex = selectedSheetName?.let { reader.getSheetNames().indexOf(it).takeIf { i -> i >= 0 } }
            ?: (excelModel.selectedIndex.value ?: 0)
        selectSheet(movedSelectedIndex, false)
    }

    /**
     * The drag fields are cleared before anything else, so a second `clearView` for the same drag
     * finds no drag to commit.
     */
    private fun finishDrag() {
        val reader = excelModel.reader.value
        val fromIndex = dragFromIndex
        val toIndex = dragToIndex
        val selectedSheetName = selectedSheetNameBeforeDrag
        dragFromIndex = RecyclerView.NO_POSITION
        dragToIndex = RecyclerView.NO_POSITION
        selectedSheetNameBeforeDrag = null
        if (reader == null || fromIndex == RecyclerView.NO_POSITION || toIndex == RecyclerView.NO_POSITION) return
        if (fromIndex != toIndex) {
            if (!reader.moveSheet(fromIndex, toIndex)) {
                Toast.makeText(requireContext(), "移动工作表失败", Toast.LENGTH_SHORT).show()
            }
        }
        // Runs even when the tab was dropped where it started. This re-pushes the names and
        // restores the selection by the name recorded in `beginDrag`.
        val nextSelectedIndex = selectedSheetName?.let { reader.getSheetNames().indexOf(it).takeIf { i -> i >= 0 } }
            ?: (excelModel.selectedIndex.value ?: 0)
        selectSheet(nextSelectedIndex, false)
    }

    /**
     * The one-sheet check is done before asking the user to confirm.
     */
    private fun showDeleteDialog(position: Int, sheetName: String) {
        val reader = excelModel.reader.value ?: return
        if (reader.getSheetNames().size <= 1) {
            Toast.makeText(requireContext(), "至少保留一张工作表", Toast.LENGTH_SHORT).show()
            return
        }
        AlertDialog.Builder(requireContext())
            .setTitle("删除工作表")
            .setMessage("确定删除“${sheetName}”吗？")
            .setNegativeButton("取消", null)
            .setPositiveButton("删除") { _, _ -> deleteSheet(position) }
            .show()
    }

    /**
     * The one-sheet check is repeated here because the workbook can change while the confirmation
     * dialog is open.
     */
    private fun deleteSheet(position: Int) {
        val reader = excelModel.reader.value ?: return
        val sheetNames = reader.getSheetNames()
        if (sheetNames.size <= 1) {
            Toast.makeText(requireContext(), "至少保留一张工作表", Toast.LENGTH_SHORT).show()
            return
        }
        val currentIndex = excelModel.selectedIndex.value ?: 0
        val selectedSheetName = sheetNames.getOrNull(currentIndex)
        val wasSelected = currentIndex == position
        if (!reader.removeSheet(position)) {
            Toast.makeText(requireContext(), "删除工作表失败", Toast.LENGTH_SHORT).show()
            return
        }
        val nextIndexByName = selectedSheetName?.let { reader.getSheetNames().indexOf(it).takeIf { i -> i >= 0 } }
        // If the deleted sheet was selected, the tab now at its position is selected; for example,
        // deleting index 3 of 4 selects min(3, 2) = 2. Otherwise the selection follows the
        // selected sheet by name, so deleting index 0 while index 2 is selected moves the
        // selection to 1.
        val nextIndex = when {
            wasSelected -> minOf(position, reader.getSheetNames().size - 1)
            nextIndexByName != null -> nextIndexByName
            else -> currentIndex
        }
        // Passing `wasSelected` as `reload` forces `selectedIndex` to be set again even when the
        // number is unchanged, because a different sheet now sits at that index.
        selectSheet(nextIndex, wasSelected)
    }

    /**
     * Returns a message for the first rule the name breaks, checked in the order shown, or null
     * when the name is acceptable.
     */
    private fun validateSheetName(position: Int, sheetName: String): String? {
        val reader = excelModel.reader.value ?: return "工作簿还未加载完成"
        if (sheetName.isEmpty()) return "工作表名称不能为空"
        if (sheetName.length > MAX_SHEET_NAME_LENGTH) return "工作表名称不能超过31个字符"
        if (sheetName.any { it in INVALID_CHARS }) return "工作表名称不能包含 : \\ / ? * [ ]"
        // Duplicates are matched ignoring case. The sheet being renamed is skipped, so a change in
        // case alone is allowed.
        reader.getSheetNames().forEachIndexed { index, name ->
            if (index != position && name.equals(sheetName, ignoreCase = true)) return "工作表名称不能重复"
        }
        return null
    }

    /**
     * Clamps the index to the workbook's current sheet range. It pushes a fresh copy of the names,
     * which also triggers `onSheetNamesLoaded`. `selectedIndex` is changed only when it differs or
     * when `reload` is set, so its observers are not triggered needlessly.
     */
    private fun selectSheet(selectIndex: Int, reload: Boolean) {
        val reader = excelModel.reader.value ?: return
        val sheetNames = reader.getSheetNames()
        if (sheetNames.isEmpty()) return
        val targetIndex = selectIndex.coerceIn(0, sheetNames.size - 1)
        excelModel.sheetNames.setValue(ArrayList(sheetNames))
        sheetAdapter.setSelectedPosition(targetIndex)
        if (reload || excelModel.selectedIndex.value == null || excelModel.selectedIndex.value != targetIndex) {
            excelModel.selectedIndex.value = targetIndex
        }
    }

    companion object {
        /**
         * Also used by the input filter in `showRenameDialog` and by the length check in
         * `validateSheetName`.
         */
        private const val MAX_SHEET_NAME_LENGTH = 31
        /**
         * Any of these characters makes `validateSheetName` reject a name.
         */
        private val INVALID_CHARS = charArrayOf(':', '\\', '/', '?', '*', '[', ']')
    }
}
