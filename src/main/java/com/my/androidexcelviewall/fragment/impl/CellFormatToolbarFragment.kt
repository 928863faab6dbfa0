/*
 * Runs the spreadsheet's formatting toolbar. It has an edit bar that writes its text into the
 * selected cell as the user types, buttons that toggle font style, alignment and wrap across every
 * selected cell, and two slots that hold child panels for font size and more tools. Shared state
 * lives in excelModel LiveData: click handlers mostly flip a flag, and the observers registered in
 * initViews do the visible work, so a value set from anywhere has the same effect as a click. Each
 * formatting action writes through the controller's parser, then refreshToolbarState re-tints the
 * buttons from the focused cell and the excel view is invalidated. The editing flag gates the text
 * watcher, so text set by code is not written back as a user edit.
 */
package com.my.androidexcelviewall.fragment.impl

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.binding.ToolBarBinding
import app.selection.Cell2
import app.selection2.ExcelSelectionUtils
import app.selection2.FragmentReplacer
import app.selection2.PictureType
import app.selection2.ViewSlideAnimator
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.ml.androidexcelviewall.R
import com.my.androidexcelview.controller.BaseExcelController
import com.my.androidexcelview.parser.CellFormat
import com.my.androidexcelview.parser.CellTemplate
import com.my.androidexcelview.parser.FormulaType
import com.my.androidexcelview.utils.TextMetrics
import com.my.androidexcelviewall.fragment.ClassCallback
import com.my.androidexcelviewall.fragment.ExcelModelBindingFragment
import undo.CellChangeCommand
import undo.CellSnapshot
import java.util.LinkedHashSet

class CellFormatToolbarFragment : ExcelModelBindingFragment<ToolBarBinding>() {
    /**
     * Tint for an active toggle or the chosen alignment; inactive buttons are tinted Color.BLACK.
     */
    private val statusSelectedColor = Color.parseColor("#3EAB46")
    /**
     * Computed once, on first read, and then cached for the life of this fragment.
     */
    private val oneTextHeight by lazy { measureOneTextHeight() }
    /**
     * Child panels are created lazily and then reused, so each instance keeps whatever state it
     * holds across repeated show and hide cycles; the routing listeners in initViews hand out
     * these same instances.
     */
    val fontSizeFragment by lazy { FontSizeFragment() }
    val operationsFragment by lazy { OperationsFragment() }
    val clearCellFragment by lazy { ClearCellFragment() }
    val borderCellFragment by lazy { BorderCellFragment() }
    val cellBorderTypeFragment by lazy { CellBorderTypeFragment() }
    val formatCellFragment by lazy { FormatCellFragment() }
    val selectRangeFragment by lazy { SelectRangeFragment() }
    /**
     * Property names do not follow class names here: the InsertRowColFragment2 instance is
     * insertRowColFragment, InsertRowColFragment is deleteRowColFragment and InsertRowColFragment3
     * is resizeRowColFragment; the class-token routing in initViews depends on this exact pairing.
     */
    val insertRowColFragment by lazy { InsertRowColFragment2() }
    val insertFunctionFragment by lazy { InsertFunctionFragment() }
    val insertStatisticalFunctionFragment by lazy { InsertFunctionFragment2() }
    val insertNumberFunctionFragment by lazy { InsertNumberFunctionFragment() }
    val insertTextFunctionFragment by lazy { InsertFunctionFragment3() }
    val insertLogicFunctionFragment by lazy { FormulaInsertFragment() }
    val insertFindFunctionFragment by lazy { InsertFunctionFragment4() }
    val deleteRowColFragment by lazy { InsertRowColFragment() }
    val resizeRowColFragment by lazy { InsertRowColFragment3() }
    val dataFillFragment by lazy { DataFillFragment() }
    val freezePaneFragment by lazy { FreezePaneFragment() }

    /**
     * Non-null view binding; the !! throws if it is read while binding is null, so use it only
     * while the view exists.
     */
    private val toolBar
        get() = binding!!

    /**
     * Fixed tag string handed to the base class.
     */
    override fun fragmentTag(): String = "toolBarFragment"

    override fun createBinding(inflater: LayoutInflater): ToolBarBinding = ToolBarBinding.inflate(inflater)

    /**
     * Sets editing to true first so typing in etEdit counts as a user edit, then wires the
     * child-panel routing, the LiveData observers and the click listeners.
     */
    override fun initViews() {
        excelModel.editing.value = true
        // Routes the operations menu to its sub-panels: the callback receives a class token, and
        // the matching lazily created instance replaces the content of flMoreOptionsContent with
        // addToBackStack set. Tokens are compared with ==, so a caller must pass exactly the class
        // of the panel it wants; a token with no match does nothing.
        operationsFragment.setListener(object : ClassCallback {
            override fun accept(fragmentCls: Class<*>) {
                if (fragmentCls == ClearCellFragment::class.java) {
                    FragmentReplacer.replace2(
                        childFragmentManager,
                        toolBar.flMoreOptionsContent.id,
                        clearCellFragment,
                        true,
                        true,
                        addToBackStack = true
                    )
                }
                if (fragmentCls == BorderCellFragment::class.java) {
                    FragmentReplacer.replace2(
                        childFragmentManager,
                        toolBar.flMoreOptionsContent.id,
                        borderCellFragment,
                        true,
                        true,
                        addToBackStack = true
                    )
                }
                if (fragmentCls == FormatCellFragment::class.java) {
                    FragmentReplacer.replace2(
                        childFragmentManager,
                        toolBar.flMoreOptionsContent.id,
                        formatCellFragment,
                        true,
                        true,
                        addToBackStack = true
                    )
                }
                if (fragmentCls == SelectRangeFragment::class.java) {
                    FragmentReplacer.replace2(
                        childFragmentManager,
                        toolBar.flMoreOptionsContent.id,
                        selectRangeFragment,
                        true,
                        true,
                        addToBackStack = true
                    )
                }
                if (fragmentCls == InsertRowColFragment2::class.java) {
                    FragmentReplacer.replace2(
                        childFragmentManager,
                        toolBar.flMoreOptionsContent.id,
                        insertRowColFragment,
                        true,
                        true,
                        addToBackStack = true
                    )
                }
                if (fragmentCls == InsertFunctionFragment::class.java) {
                    FragmentReplacer.replace2(
                        childFragmentManager,
                        toolBar.flMoreOptionsContent.id,
                        insertFunctionFragment,
                        true,
                        true,
                        addToBackStack = true
                    )
                }
                // The InsertRowColFragment token opens deleteRowColFragment, not
                // insertRowColFragment.
                if (fragmentCls == InsertRowColFragment::class.java) {
                    FragmentReplacer.replace2(
                        childFragmentManager,
                        toolBar.flMoreOptionsContent.id,
                        deleteRowColFragment,
                        true,
                        true,
                        addToBackStack = true
                    )
                }
                if (fragmentCls == InsertRowColFragment3::class.java) {
                    FragmentReplacer.replace2(
                        childFragmentManager,
                        toolBar.flMoreOptionsContent.id,
                        resizeRowColFragment,
                        true,
                        true,
                        addToBackStack = true
                    )
                }
                if (fragmentCls == DataFillFragment::class.java) {
                    FragmentReplacer.replace2(
                        childFragmentManager,
                        toolBar.flMoreOptionsContent.id,
                        dataFillFragment,
                        true,
                        true,
                        addToBackStack = true
                    )
                }
                if (fragmentCls == FreezePaneFragment::class.java) {
                    FragmentReplacer.replace2(
                        childFragmentManager,
                        toolBar.flMoreOptionsContent.id,
                        freezePaneFragment,
                        true,
                        true,
                        addToBackStack = true
                    )
                }
            }

        })
        // The format panel can open the same insertFunctionFragment instance that the operations
        // menu opens.
        formatCellFragment.setListener(object : ClassCallback {
            override fun accept(fragmentCls: Class<*>) {
                if (fragmentCls == InsertFunctionFragment::class.java) {
                    FragmentReplacer.replace2(
                        childFragmentManager,
                        toolBar.flMoreOptionsContent.id,
                        insertFunctionFragment,
                        true,
                        true,
                        addToBackStack = true
                    )
                }
            }

        })
        // Function categories form a second level under insertFunctionFragment; the else-if chain
        // shows at most one sub-panel per callback.
        insertFunctionFragment.setListener(object : ClassCallback {
            override fun accept(fragmentCls: Class<*>) {
                if (fragmentCls == InsertFunctionFragment2::class.java) {
                    FragmentReplacer.replace2(
                        childFragmentManager,
                        toolBar.flMoreOptionsContent.id,
                        insertStatisticalFunctionFragment,
                        true,
                        true,
                        addToBackStack = true
                    )
                } else if (fragmentCls == InsertNumberFunctionFragment::class.java) {
                    FragmentReplacer.replace2(
                        childFragmentManager,
                        toolBar.flMoreOptionsContent.id,
                        insertNumberFunctionFragment,
                        true,
                        true,
                        addToBackStack = true
                    )
                } else if (fragmentCls == InsertFunctionFragment3::class.java) {
                    FragmentReplacer.replace2(
                        childFragmentManager,
                        toolBar.flMoreOptionsContent.id,
                        insertTextFunctionFragment,
                        true,
                        true,
                        addToBackStack = true
                    )
                } else if (fragmentCls == FormulaInsertFragment::class.java) {
                    FragmentReplacer.replace2(
                        childFragmentManager,
                        toolBar.flMoreOptionsContent.id,
                        insertLogicFunctionFragment,
                        true,
                        true,
                        addToBackStack = true
                    )
                } else if (fragmentCls == InsertFunctionFragment4::class.java) {
                    FragmentReplacer.replace2(
                        childFragmentManager,
                        toolBar.flMoreOptionsContent.id,
                        insertFindFunctionFragment,
                        true,
                        true,
                        addToBackStack = true
                    )
                }
            }

        })
        // The border panel leads on to the border-type chooser, placed in the same container.
        borderCellFragment.setListener(object : ClassCallback {
            override fun accept(fragmentCls: Class<*>) {
                if (fragmentCls == CellBorderTypeFragment::class.java) {
                    FragmentReplacer.replace2(
                        childFragmentManager,
                        toolBar.flMoreOptionsContent.id,
                        cellBorderTypeFragment,
                        true,
                        true,
                        addToBackStack = true
                    )
                }
            }

        })
        // Observers use this fragment as lifecycle owner; LiveData also hands a newly active
        // observer the latest value if one was set, so the toolbar syncs with the model when it
        // first appears.
        excelModel.selectedCell.observe(this) { onCellSelected(it) }
        excelModel.editText.observe(this) { onEditTextUpdated(it) }
        excelModel.editBarVisible.observe(this) { onEditBarVisibilityChanged(it) }
        excelModel.fastOptionsVisible.observe(this) { toggleFastOptionsFragment(it) }
        excelModel.moreToolsVisible.observe(this) { toggleMoreOptionsMenu(it) }
        setupListeners()
    }

    /**
     * Shows or hides fontSizeFragment in flFastOptionsContent; the two branches differ only in the
     * first boolean passed to replace2, and neither passes addToBackStack.
     */
    private fun toggleFastOptionsFragment(shouldVisible: Boolean) {
        if (shouldVisible) {
            FragmentReplacer.replace2(
                childFragmentManager,
                toolBar.flFastOptionsContent.id,
                fontSizeFragment,
                true,
                true
            )
        } else {
            FragmentReplacer.replace2(
                childFragmentManager,
                toolBar.flFastOptionsContent.id,
                fontSizeFragment,
                false,
                true
            )
        }
    }

    /**
     * Switches the icon to the close image while the operations panel is shown and back to the
     * menu image when it is hidden, so the icon tracks moreToolsVisible.
     */
    private fun toggleMoreOptionsMenu(shouldVisible: Boolean) {
        if (shouldVisible) {
            toolBar.ivMoreToolsMenu.setImageResource(R.mipmap.ico_top_to_bottom_close)
            FragmentReplacer.replace2(
                childFragmentManager,
                toolBar.flMoreOptionsContent.id,
                operationsFragment,
                true,
                true
            )
        } else {
            toolBar.ivMoreToolsMenu.setImageResource(R.mipmap.ico_operation_menu)
            FragmentReplacer.replace2(
                childFragmentManager,
                toolBar.flMoreOptionsContent.id,
                operationsFragment,
                false,
                true
            )
        }
    }

    private fun setupListeners() {
        // The done button is tinted with the active color once and keeps that tint.
        toolBar.ivEditComplete.imageTintList = ColorStateList.valueOf(statusSelectedColor)
        toolBar.ivEditComplete.setOnClickListener { completeEdit(it) }
        toolBar.ivMoreToolsMenu.setOnClickListener { toggleMoreToolsMenu(it) }
        toolBar.ivEdit.setOnClickListener { openEditBar(it) }
        toolBar.ivFontBold.setOnClickListener { toggleBold(it) }
        toolBar.ivFontItalic.setOnClickListener { toggleItalic(it) }
        toolBar.ivFontUnderLine.setOnClickListener { toggleUnderline(it) }
        toolBar.ivFontDeleteLine.setOnClickListener { toggleDeleteLine(it) }
        toolBar.ivAlignLeft.setOnClickListener { onAlignLeftClicked(it) }
        toolBar.ivAlignCenter.setOnClickListener { onAlignCenterClicked(it) }
        toolBar.ivAlignRight.setOnClickListener { onAlignRightClicked(it) }
        toolBar.ivAlignTop.setOnClickListener { onAlignTopClicked(it) }
        toolBar.ivAlignMiddle.setOnClickListener { onAlignMiddleClicked(it) }
        toolBar.ivAlignBottom.setOnClickListener { onAlignBottomClicked(it) }
        toolBar.ivFontSize.setOnClickListener { toggleFontSizePanel(it) }
        toolBar.llFontColor.setOnClickListener { showFontColorPicker(it) }
        toolBar.llFillBg.setOnClickListener { showFillColorPicker(it) }
        toolBar.ivAutoWrap.setOnClickListener { toggleAutoWrap(it) }
        toolBar.etEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Acts only while editing is true. setEditTextValue clears the flag around its
            // setText, so selecting a cell does not write that cell's own text back or record an
            // undo step. The keystroke needs a selected cell and a controller whose parser has
            // both a workbook and a sheet; otherwise the model is left unchanged.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (excelModel.editing.value == true) {
                    val cell = excelModel.selectedCell.value
                    cell?.let {
                        val excelController = excelModel.excelController.value
                        excelController?.let { excelController ->
                            cell.toString()
                            val parser = excelController.parser
                            val workbook = parser.workbook
                            val sheet = parser.sheet
                            if (null != workbook && null != sheet) {
                                val excelView = excelController.excelView
                                val row = cell.rowIndex
                                val col = cell.colIndex
                                val formatType = cell.valueFormat
                                // Cells that are BLANK, UNKNOWN or ERROR become TEXT before the
                                // value is stored. This happens before the before-snapshot is
                                // taken, so the type change is not part of the recorded undo diff.
                                when (formatType) {
                                    FormulaType.BLANK, FormulaType.UNKNOWN, FormulaType.ERROR -> {
                                        cell.valueFormat = FormulaType.TEXT
                                    }

                                    else -> {}
                                }
                                val valueStr = s.toString()
                                // Wrapped cells and multi-line text take up more height rather
                                // than width, so such a row is highlighted and the column is not
                                // widened.
                                val shouldHighlight = cell.isAutoWrap || valueStr.contains('\n')
                                if (shouldHighlight) {
                                    excelView.highlightRows(listOf(row))
                                }
                                // Measures the widest line with a default Paint: for "ab\nlonger"
                                // the bounds of "ab" and of "longer" are taken and the larger
                                // width is kept.
                                val textList = s.toString().split("\n")
                                var maxTextWidth = 0
                                val paint = Paint()
                                textList.forEach { text ->
                                    val rect = Rect()
                                    paint.getTextBounds(text, 0, text.length, rect)
                                    val width = rect.width()
                                    if (width > maxTextWidth) {
                                        maxTextWidth = width
                                    }

                                }
                                // Snapshots the cell before and after the edit. The edits between
                                // the snapshots run inside runWithoutRecording, and at most one
                                // CellChangeCommand is recorded per keystroke.
                                val before = CellSnapshot.fromCell(cell)
                                var isChange = false
                                excelModel.undoManager.runWithoutRecording {
                                    // Example: a column 80 wide and a single line measuring 120
                                    // calls resizeCell with 120f and sets isChange; a line
                                    // measuring 60 leaves the width alone.
                                    if (!shouldHighlight) {
                                        val width = parser.getColumnWidth(col)
                                        if (width < maxTextWidth) {
                                            // Grow the cell to fit the widest line
                                            parser.resizeCell(cell, maxTextWidth.toFloat())
                                            isChange = true
                                        }
                                    }
                                    parser.setCellValue(cell, s.toString())
                                    //强制收入所有\n 换行
                                    if (valueStr.contains('\n') && !cell.isAutoWrap) {
                                        parser.setCellWrap(cell, true)
                                    }
                                    // A highlighted row is selected on its own. After a width
                                    // change, every row from 0 until getRowCount() is selected,
                                    // because the column change spans all of them.
                                    if (shouldHighlight) {
                                        excelView.setSelectedRows(listOf(cell.rowIndex))
                                    } else if (isChange) {
                                        excelView.setSelectedRows(0.until(parser.getRowCount()))
                                    }
                                }
                                val after = CellSnapshot.fromCell(cell)
                                // A keystroke that leaves the cell's content unchanged adds no
                                // undo entry.
                                if (!before.hasSameContent(after)) {
                                    excelModel.undoManager.record(
                                        CellChangeCommand(
                                            parser,
                                            before,
                                            after
                                        )
                                    )
                                }
                                excelView.invalidate()
                            }
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                s.toString()
            }

        })
    }

    /**
     * Re-applies the selection to the view, loads the cell's editValue into the edit bar without
     * triggering the watcher, then re-tints the buttons for the new cell.
     */
    private fun onCellSelected(cell: Cell2) {
        val excelController = excelModel.excelController.value
        excelController?.let {
            ExcelSelectionUtils.applySelection(excelController.parser, it.excelView)
        }
        setEditTextValue(cell.editValue)
        refreshToolbarState()
    }

    /**
     * Text pushed from the model is shown the same way as a new selection, again without being
     * written back.
     */
    private fun onEditTextUpdated(text: String?) {
        setEditTextValue(text)
        refreshToolbarState()
    }

    /**
     * Passes the edit bar flag straight to setEditBarVisible.
     */
    private fun onEditBarVisibilityChanged(visibility: Boolean) {
        if (visibility) {
            setEditBarVisible(true)
        } else {
            setEditBarVisible(false)
        }
    }

    /**
     * Clears the view's selection and then re-applies it from the parser through applySelection.
     * Setting editBarVisible to false lets its observer close the edit bar and hide the keyboard.
     */
    private fun completeEdit(view: View) {
        val excelController = excelModel.excelController.value
        excelController?.let {
            val excelView = excelController.excelView
            excelView.clearSelection()
        }
        excelModel.excelController.value?.let {
            ExcelSelectionUtils.applySelection(it.parser, it.excelView)
        }
        excelModel.editBarVisible.value = false
    }

    /**
     * Only sets the flag; the editBarVisible observer opens the bar and requests the keyboard.
     */
    private fun openEditBar(view: View) {
        excelModel.editBarVisible.value = true
    }

    /**
     * Only flips moreToolsVisible; its observer, toggleMoreOptionsMenu, does the showing. A null
     * value counts as hidden, so the first click opens the menu.
     */
    private fun toggleMoreToolsMenu(view: View) {
        val v = excelModel.moreToolsVisible.value
        if (v == true) {
            excelModel.moreToolsVisible.value = false
        } else {
            excelModel.moreToolsVisible.value = true
        }
    }

    /**
     * The new state is the inverse of the focused cell's bold state, applied to every selected
     * cell alike. If the focused cell is bold, a mixed selection becomes entirely non-bold. With
     * no focused cell the state reads as false, so the click sets bold.
     */
    private fun toggleBold(view: View) {
        val excelController = excelModel.excelController.value
        excelController?.let {
            val currentCell = excelModel.selectedCell.value
            val isBold = currentCell?.isBold ?: false
            val isBoldFond = !isBold
            // The LinkedHashSet keeps each touched row once, in first-visit order, and these rows
            // go to setSelectedRows.
            val selectList = LinkedHashSet<Int>()
            ExcelSelectionUtils.forEachSelectedCell(excelModel) { cell ->
                applyBold(excelController, isBoldFond, selectList, cell)
            }
            excelController.excelView.setSelectedRows(selectList)
            refreshToolbarState()
            excelController.excelView.invalidate()

        }
    }

    /**
     * Sets bold through the parser and records the cell's row so it can be re-selected.
     */
    private fun applyBold(
        excelController: BaseExcelController,
        isBoldFond: Boolean,
        selectList: MutableSet<Int>,
        cell: Cell2
    ) {
        excelController.parser.setBold(cell, isBoldFond)
        selectList.add(cell.rowIndex)
    }

    private fun toggleItalic(view: View) {
        val excelController = excelModel.excelController.value
        excelController?.let {
            val currentCell = excelModel.selectedCell.value
            val isItalic = currentCell?.isItalic ?: false
            val isItalicFond = !isItalic
            val selectList = LinkedHashSet<Int>()
            ExcelSelectionUtils.forEachSelectedCell(excelModel) { cell ->
                applyItalic(excelController, isItalicFond, selectList, cell)
            }
            excelController.excelView.setSelectedRows(selectList)
            refreshToolbarState()
            excelController.excelView.invalidate()
        }
    }

    private fun applyItalic(
        excelController: BaseExcelController,
        isItalicFond: Boolean,
        selectList: MutableSet<Int>,
        cell: Cell2
    ) {
        excelController.parser.setItalic(cell, isItalicFond)
        selectList.add(cell.rowIndex)
    }

    /**
     * Uses the same inversion rule as toggleBold, but touched rows are not collected and
     * setSelectedRows is not called.
     */
    private fun toggleUnderline(view: View) {
        val excelController = excelModel.excelController.value
        excelController?.let {
            val currentCell = excelModel.selectedCell.value
            val isUnderLine = currentCell?.isUnderLine ?: false
            val isUnderLineFond = !isUnderLine
            ExcelSelectionUtils.forEachSelectedCell(excelModel) { cell ->
                applyUnderline(excelController, isUnderLineFond, cell)
            }
            refreshToolbarState()
            excelController.excelView.invalidate()
        }
    }

    private fun applyUnderline(
        excelController: BaseExcelController,
        isUnderLineFond: Boolean,
        cell: Cell2
    ) {
        excelController.parser.setCellUnderline(cell, isUnderLineFond)
    }

    /**
     * Follows the toggleUnderline pattern for strikethrough: the state is inverted from the
     * focused cell, and rows are not re-selected.
     */
    private fun toggleDeleteLine(view: View) {
        val excelController = excelModel.excelController.value
        excelController?.let {
            val currentCell = excelModel.selectedCell.value
            val isDeleteLine = currentCell?.isDeleteLine ?: false
            val isDeleteLineFond = !isDeleteLine
            ExcelSelectionUtils.forEachSelectedCell(excelModel) { cell ->
                applyDeleteLine(excelController, isDeleteLineFond, cell)
            }
            refreshToolbarState()
            excelController.excelView.invalidate()
        }
    }

    private fun applyDeleteLine(
        excelController: BaseExcelController,
        isDeleteLineFond: Boolean,
        cell: Cell2
    ) {
        excelController.parser.setCellStrikethrough(cell, isDeleteLineFond)
    }

    /**
     * Alignment buttons set a fixed value on every selected cell rather than toggling, so pressing
     * Left twice leaves the cells left-aligned.
     */
    private fun onAlignLeftClicked(view: View) {
        val excelController = excelModel.excelController.value
        excelController?.let {
            ExcelSelectionUtils.forEachSelectedCell(excelModel) { cell ->
                applyAlignLeft(excelController, cell)
            }
            refreshToolbarState()
            excelController.excelView.invalidate()
        }
    }

    private fun applyAlignLeft(
        excelController: BaseExcelController,
        cell: Cell2
    ) {
        excelController.parser.setCellAlignment(cell, CellFormat.LEFT)
    }

    private fun onAlignCenterClicked(view: View) {
        val excelController = excelModel.excelController.value
        excelController?.let {
            ExcelSelectionUtils.forEachSelectedCell(excelModel) { cell ->
                applyAlignCenter(excelController, cell)
            }
            refreshToolbarState()
            excelController.excelView.invalidate()
        }
    }

    private fun applyAlignCenter(
        excelController: BaseExcelController,
        cell: Cell2
    ) {
        excelController.parser.setCellAlignment(cell, CellFormat.CENTER)
    }

    private fun onAlignRightClicked(view: View) {
        val excelController = excelModel.excelController.value
        excelController?.let {
            ExcelSelectionUtils.forEachSelectedCell(excelModel) { cell ->
                applyAlignRight(excelController, cell)
            }
            refreshToolbarState()
            excelController.excelView.invalidate()
        }
    }

    private fun applyAlignRight(
        excelController: BaseExcelController,
        cell: Cell2
    ) {
        excelController.parser.setCellAlignment(cell, CellFormat.RIGHT)
    }

    /**
     * Vertical alignment goes through setCellVerticalAlignment with CellTemplate constants, while
     * horizontal alignment uses setCellAlignment with CellFormat constants.
     */
    private fun onAlignTopClicked(view: View) {
        val excelController = excelModel.excelController.value
        excelController?.let {
            ExcelSelectionUtils.forEachSelectedCell(excelModel) { cell ->
                applyAlignTop(excelController, cell)
            }
            refreshToolbarState()
            excelController.excelView.invalidate()
        }
    }

    private fun applyAlignTop(
        excelController: BaseExcelController,
        cell: Cell2
    ) {
        excelController.parser.setCellVerticalAlignment(cell, CellTemplate.TOP)
    }

    private fun onAlignMiddleClicked(view: View) {
        val excelController = excelModel.excelController.value
        excelController?.let {
            ExcelSelectionUtils.forEachSelectedCell(excelModel) { cell ->
                applyAlignMiddle(excelController, cell)
            }
            refreshToolbarState()
            excelController.excelView.invalidate()
        }
    }

    private fun applyAlignMiddle(
        excelController: BaseExcelController,
        cell: Cell2
    ) {
        excelController.parser.setCellVerticalAlignment(cell, CellTemplate.MIDDLE)
    }

    private fun onAlignBottomClicked(view: View) {
        val excelController = excelModel.excelController.value
        excelController?.let {
            ExcelSelectionUtils.forEachSelectedCell(excelModel) { cell ->
                applyAlignBottom(excelController, cell)
            }
            refreshToolbarState()
            excelController.excelView.invalidate()
        }
    }


    private fun applyAlignBottom(
        excelController: BaseExcelController,
        cell: Cell2
    ) {
        excelController.parser.setCellVerticalAlignment(cell, CellTemplate.BOTTOM)
    }

    /**
     * Flips fastOptionsVisible, whose observer adds or removes the font size panel; a null value
     * counts as hidden.
     */
    private fun toggleFontSizePanel(view: View) {
        if (excelModel.fastOptionsVisible.value == true) {
            excelModel.fastOptionsVisible.value = false
        } else {
            excelModel.fastOptionsVisible.value = true
        }
    }

    /**
     * The dialog id is the ColorTarget ordinal. The color picker library reports the chosen color
     * together with this id to the hosting activity, so the id is what separates font color from
     * fill color. The picker always opens on black, not on the cell's current color.
     */
    private fun showFontColorPicker(view: View) {
        ColorPickerDialog.newBuilder().setDialogId(ColorTarget.FONT_COLOR.ordinal).setColor(Color.BLACK)
            .show(activity)
    }

    private fun showFillColorPicker(view: View) {
        ColorPickerDialog.newBuilder().setDialogId(ColorTarget.FILL_COLOR.ordinal).setColor(Color.BLACK)
            .show(activity)
    }

    /**
     * Collects the selected cells first, then highlights their distinct rows, sets wrap on each
     * cell to the inverse of the focused cell's state, and re-selects the same rows. This
     * highlight, change, select order matches the text watcher. Example: cells in rows 2, 2 and 5
     * give rows [2, 5].
     */
    private fun toggleAutoWrap(view: View) {
        val excelController = excelModel.excelController.value
        excelController?.let {
            val currentCell = excelModel.selectedCell.value
            val isAutoWrap = currentCell?.isAutoWrap ?: false
            val isAutoWrapFond = !isAutoWrap
            val list = ArrayList<Cell2>()
            ExcelSelectionUtils.forEachSelectedCell(excelModel) { cell ->
                collectCell(list, cell)
            }
            val rows = list.map { it.rowIndex }.distinct()
            excelController.excelView.highlightRows(rows)
            list.forEach {
                excelController.parser.setCellWrap(it, isAutoWrapFond)
            }
            excelController.excelView.setSelectedRows(rows)
            refreshToolbarState()
            excelController.excelView.invalidate()
        }
    }

    /**
     * Gathers cells so the whole selection is known before any wrap flag changes.
     */
    private fun collectCell(
        list: MutableList<Cell2>,
        cell: Cell2
    ) {
        list.add(cell)
    }

    /**
     * Puts the cursor at selectionIndex if one is pending, clamped to the text: index 10 with text
     * length 4 gives 4, and -3 gives 0. The index is then cleared so it applies only once; with no
     * index pending, the cursor goes to the end.
     */
    private fun restoreEditSelection() {
        val et = toolBar.etEdit
        val length = et.text.length
        val index = excelModel.selectionIndex.value
        if (index != null) {
            val safeIndex = index.coerceIn(0, length)
            et.setSelection(safeIndex)
            excelModel.selectionIndex.value = null
        } else {
            et.setSelection(length)
        }
    }

    /**
     * Reads only the focused cell, so with a multi-cell selection the buttons show that one cell's
     * state. Does nothing when no cell is selected, which leaves the previous tints in place.
     */
    fun refreshToolbarState() {
        val cell = excelModel.selectedCell.value
        cell?.let {
            // bold/italic/underline/delete/autoWrap
            toolBar.ivFontBold.imageTintList = ColorStateList.valueOf(
                if (cell.isBold) statusSelectedColor else Color.BLACK
            )
            toolBar.ivFontItalic.imageTintList = ColorStateList.valueOf(
                if (cell.isItalic) statusSelectedColor else Color.BLACK
            )
            toolBar.ivFontUnderLine.imageTintList = ColorStateList.valueOf(
                if (cell.isUnderLine) statusSelectedColor else Color.BLACK
            )
            toolBar.ivFontDeleteLine.imageTintList = ColorStateList.valueOf(
                if (cell.isDeleteLine) statusSelectedColor else Color.BLACK
            )
            toolBar.ivAutoWrap.imageTintList = ColorStateList.valueOf(
                if (cell.isAutoWrap) statusSelectedColor else Color.BLACK
            )

            //水平alignment
            val halign = cell.hAlign
            // Exactly one horizontal button is active for LEFT, CENTER or RIGHT; any other value
            // leaves all three black.
            when (halign) {
                CellFormat.LEFT -> {
                    toolBar.ivAlignLeft.imageTintList =
                        ColorStateList.valueOf(statusSelectedColor)
                    toolBar.ivAlignCenter.imageTintList =
                        ColorStateList.valueOf(Color.BLACK)
                    toolBar.ivAlignRight.imageTintList =
                        ColorStateList.valueOf(Color.BLACK)
                }

                CellFormat.CENTER -> {
                    toolBar.ivAlignLeft.imageTintList =
                        ColorStateList.valueOf(Color.BLACK)
                    toolBar.ivAlignCenter.imageTintList =
                        ColorStateList.valueOf(statusSelectedColor)
                    toolBar.ivAlignRight.imageTintList =
                        ColorStateList.valueOf(Color.BLACK)
                }

                CellFormat.RIGHT -> {
                    toolBar.ivAlignLeft.imageTintList =
                        ColorStateList.valueOf(Color.BLACK)
                    toolBar.ivAlignCenter.imageTintList =
                        ColorStateList.valueOf(Color.BLACK)
                    toolBar.ivAlignRight.imageTintList =
                        ColorStateList.valueOf(statusSelectedColor)
                }

                else -> {
                    toolBar.ivAlignLeft.imageTintList =
                        ColorStateList.valueOf(Color.BLACK)
                    toolBar.ivAlignCenter.imageTintList =
                        ColorStateList.valueOf(Color.BLACK)
                    toolBar.ivAlignRight.imageTintList =
                        ColorStateList.valueOf(Color.BLACK)
                }
            }

            //垂直alignment
            val valign = cell.vAlign
            // TOP, MIDDLE and BOTTOM each light one button; any other value also lights Bottom, so
            // an unmatched vertical alignment shows as bottom.
            when (valign) {
                CellTemplate.TOP -> {
                    toolBar.ivAlignTop.imageTintList =
                        ColorStateList.valueOf(statusSelectedColor)
                    toolBar.ivAlignMiddle.imageTintList =
                        ColorStateList.valueOf(Color.BLACK)
                    toolBar.ivAlignBottom.imageTintList =
                        ColorStateList.valueOf(Color.BLACK)
                }

                CellTemplate.MIDDLE -> {
                    toolBar.ivAlignTop.imageTintList =
                        ColorStateList.valueOf(Color.BLACK)
                    toolBar.ivAlignMiddle.imageTintList =
                        ColorStateList.valueOf(statusSelectedColor)
                    toolBar.ivAlignBottom.imageTintList =
                        ColorStateList.valueOf(Color.BLACK)
                }

                CellTemplate.BOTTOM -> {
                    toolBar.ivAlignTop.imageTintList =
                        ColorStateList.valueOf(Color.BLACK)
                    toolBar.ivAlignMiddle.imageTintList =
                        ColorStateList.valueOf(Color.BLACK)
                    toolBar.ivAlignBottom.imageTintList =
                        ColorStateList.valueOf(statusSelectedColor)
                }

                else -> {
                    toolBar.ivAlignTop.imageTintList =
                        ColorStateList.valueOf(Color.BLACK)
                    toolBar.ivAlignMiddle.imageTintList =
                        ColorStateList.valueOf(Color.BLACK)
                    toolBar.ivAlignBottom.imageTintList =
                        ColorStateList.valueOf(statusSelectedColor)
                }
            }

            // Keeps the font size panel's selection in step with the cell's text size.
            fontSizeFragment.selectSize(cell.textSize)
        }
    }

    /**
     * Switches between edit mode (etEdit row shown, edit icon and fast tools hidden, keyboard
     * shown) and tool mode (the reverse, with the keyboard hidden). The visibility checks stop a
     * view that is already in its target state from replaying its slide animation.
     */
    fun setEditBarVisible(visible: Boolean) {
        if (visible) {
            if (toolBar.ivEdit.visibility != View.GONE) {
                toolBar.ivEdit.visibility = View.GONE
            }
            if (toolBar.hsvFastTools.visibility != View.GONE) {
                toolBar.hsvFastTools.visibility = View.GONE
            }
            if (toolBar.llEdit.visibility != View.VISIBLE) {
                ViewSlideAnimator.slideIn(toolBar.llEdit, PictureType.LEFT_TO_RIGHT)
            }
            // The keyboard is requested only if etEdit actually gained focus; the cursor is then
            // placed by a call posted 100 ms later rather than at once.
            val requestFocus = toolBar.etEdit.requestFocus()
            if (requestFocus) {
                val imm =
                    context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                imm.showSoftInput(
                    toolBar.etEdit, 0
                )
                toolBar.etEdit.postDelayed({
                    restoreEditSelection()
                }, 100)
            }
        } else {
            if (toolBar.llEdit.visibility != View.GONE) {
                toolBar.llEdit.visibility = View.GONE
            }
            if (toolBar.ivEdit.visibility != View.VISIBLE) {
                ViewSlideAnimator.slideIn(toolBar.ivEdit, PictureType.RIGHT_TO_LEFT)
            }
            if (toolBar.hsvFastTools.visibility != View.VISIBLE) {
                ViewSlideAnimator.slideIn(toolBar.hsvFastTools, PictureType.RIGHT_TO_LEFT)
            }
            val imm =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides the keyboard only when the input method reports itself active.
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(toolBar.etEdit.windowToken, 0)

            }
        }
    }

    /**
     * Passes a new default Paint and an empty Rect to TextMetrics.getTextHeight and returns the
     * rect's height, so the result is whatever bounds that call writes into the rect.
     */
    private fun measureOneTextHeight(): Int {
        val paint = Paint()
        val rect = Rect()
        TextMetrics.getTextHeight(paint, rect)
        return rect.height()
    }

    /**
     * A null text shows as an empty field. The prior editing value is restored rather than forced
     * to true, so a caller that had editing off keeps it off.
     */
    fun setEditTextValue(text: String?) {
        val currentEditing = excelModel.editing.value
        // Suppress the text watcher while the text is set programmatically
        excelModel.editing.value = false
        toolBar.etEdit.setText(text ?: "")
        excelModel.editing.value = currentEditing
    }
}
