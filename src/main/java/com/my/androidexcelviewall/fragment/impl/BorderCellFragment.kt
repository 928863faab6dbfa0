/*
 * Builds the border panel of the spreadsheet editor. Two grids of buttons apply a border mode to
 * the current selection, and two list rows open a color picker and a line style list. The border
 * color and style are kept in excelModel's borderColor and borderStyle. initViews fills them with
 * defaults and then overwrites them with the border already on the selection; applyBorderStatic
 * writes back what it just applied. Every grid button passes through createBorderStyleItem to
 * applyBorderStatic, which resolves the selection, calls the controller's parser and redraws the
 * sheet view. Observers on both values refresh the matching list rows.
 */
package com.my.androidexcelviewall.fragment.impl

import android.graphics.Color
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ClearCellBinding
import app.formula.ItemClickListener
import app.formula.OperationsRichTitleBean
import app.formula.OperationsSquareBtnBean
import app.formula.SquareClickListener
import app.formula.SquareTypeAreaBean
import app.selection.BorderStyle2
import app.selection.SelectedRange
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.ml.androidexcelviewall.R
import com.my.androidexcelview.parser.BorderMode
import com.my.androidexcelviewall.adapter.FunctionListAdapter
import com.my.androidexcelviewall.adapter.SquareTypeAreaAdapter
import com.my.androidexcelviewall.fragment.ExcelModelFragment
import com.chad.library.adapter4.BaseQuickAdapter

class BorderCellFragment : ExcelModelFragment() {
    /**
     * This color is used when the model holds no color, both when the panel opens and when a
     * border is applied.
     */
    private val defaultBorderColor = "#000000"
    /**
     * These eleven colors are offered as presets in the color picker; they do not limit what the
     * user can choose.
     */
    private val borderColorPresets: IntArray = intArrayOf(
        Color.BLACK, Color.DKGRAY, Color.GRAY, Color.LTGRAY, Color.WHITE, Color.RED,
        Color.rgb(255, 153, 0), Color.YELLOW, Color.rgb(0, 176, 80), Color.rgb(0, 112, 192), Color.rgb(112, 48, 160)
    )
    /**
     * The !! throws a NullPointerException if binding is null, so only use this while the panel's
     * view exists.
     */
    private val viewBinding get() = binding!!

    // Set while the line style list is open above this panel, whose view is then made anew.
    private var pickingStyle = false

    override fun fragmentTag(): String = "BorderCellFragment"

    override fun initViews() {
        viewBinding.tvMainTitle.text = "\u8bbe\u7f6e\u8fb9\u6846"
        viewBinding.ivBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // 先填入默认颜色与样式，再从选区读取已有的边框
        excelModel.borderColor.setValue(excelModel.borderColor.value ?: defaultBorderColor)
        // THIN is the fallback style. The same fallback is repeated in applyBorderStatic.
        val initialBorderStyle = excelModel.borderStyle.value ?: BorderStyle2.THIN
        excelModel.borderStyle.setValue(initialBorderStyle)
        // This runs after the defaults above, so an existing border on the selection overrides
        // them. If it returns early, the defaults stay. Back from the line style list, the style
        // just picked stays.
        if (!pickingStyle) syncBorderFromRange()
        // The flag is cleared on every pass, so only the first rebuild after opening the style
        // list skips the sync.
        pickingStyle = false

        // Each button captures its own mode. The third row also fixes the line style, so those
        // buttons ignore the remembered style.
        val squareList = arrayListOf(
            // 第一行: 常用边框（使用当前选中的边框样式）
            SquareTypeAreaBean("\u5e38\u7528\u8fb9\u6846", arrayListOf(
                createBorderStyleItem("\u4e0a\u8fb9\u6846", R.mipmap.ico_top_border, BorderMode.TOP),
                createBorderStyleItem("\u4e0b\u8fb9\u6846", R.mipmap.ico_bottom_border, BorderMode.BOTTOM),
                createBorderStyleItem("\u5de6\u8fb9\u6846", R.mipmap.ico_left_border, BorderMode.LEFT),
                createBorderStyleItem("\u53f3\u8fb9\u6846", R.mipmap.ico_right_border, BorderMode.RIGHT),
                createBorderStyleItem("\u6240\u6709\u8fb9\u6846", R.mipmap.ico_all_border, BorderMode.ALL),
                createBorderStyleItem("\u5916\u4fa7\u6846\u7ebf", R.mipmap.ico_out_border, BorderMode.OUTSIDE)
            )),
            // 第二行: 内部与清除
            SquareTypeAreaBean("\u5185\u90e8\u4e0e\u6e05\u9664", arrayListOf(
                createBorderStyleItem("\u5185\u90e8\u6a2a\u7ebf", R.drawable.ico_inside_horizontal_border, BorderMode.INSIDE_HORIZONTAL),
                createBorderStyleItem("\u5185\u90e8\u7ad6\u7ebf", R.drawable.ico_inside_vertical_border, BorderMode.INSIDE_VERTICAL),
                createBorderStyleItem("\u65e0\u6846\u7ebf", R.drawable.ico_no_border, BorderMode.CLEAR)
            )),
            // 第三行: 快捷样式
            SquareTypeAreaBean("\u5feb\u6377\u6837\u5f0f", arrayListOf(
                createBorderStyleItem("\u7c97\u5323\u6846\u7ebf", R.drawable.ico_thick_box_border, BorderMode.OUTSIDE, fixedBorderType = BorderStyle2.THICK),
                createBorderStyleItem("\u7c97\u5e95\u6846\u7ebf", R.drawable.ico_thick_bottom_border, BorderMode.BOTTOM, fixedBorderType = BorderStyle2.THICK),
                createBorderStyleItem("\u5e95\u7aef\u53cc\u6846", R.drawable.ico_double_bottom_border, BorderMode.BOTTOM, fixedBorderType = BorderStyle2.DOUBLE)
            ))
        )

        val modeRecyclerView = viewBinding.rvSquareTypeArea
        val layoutManager = LinearLayoutManager(activity)
        modeRecyclerView.layoutManager = layoutManager
        val modeAdapter = SquareTypeAreaAdapter().apply {
            submitList(squareList)
        }
        modeRecyclerView.adapter = modeAdapter

        val richTitleList = arrayListOf(
            OperationsRichTitleBean(
                R.mipmap.ico_border_color,
                iconWidth = R.drawable.bg_circle_shape,
                itemTitle = "\u8fb9\u6846\u989c\u8272",
                itemValue = 36,
                itemValueColor = 36,
                itemValueBgCct = 10,
                itemValueBgVct = 10,
                right2Icon = { R.mipmap.ico_clear_cell },
                bindingValue = { excelModel.borderColor.value },
                listener = object : ItemClickListener {
                    // The ColorPickerDialog library reports the chosen color together with this
                    // dialog id, so whoever receives it can tell this picker apart from others.
                    override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                        // 打开颜色选择器，初始颜色为当前边框颜色
                        ColorPickerDialog
                            .newBuilder()
                            .setDialogId(ColorTarget.SETING_BORDER_COLOR.ordinal)
                            .setColor(getBorderColorInt())
                            .setAllowPresets(true)
                            .setPresets(borderColorPresets)
                            .setShowAlphaSlider(false)
                            .show(activity)
                    }
                }
            ),
            OperationsRichTitleBean(
                R.mipmap.ico_border_type,
                itemTitle = "\u8fb9\u6846\u6837\u5f0f",
                right2Icon = {
                    when (excelModel.borderStyle.value) {
                        // A null style and NONE share the THIN icon, so the row never lacks an
                        // icon.
                        BorderStyle2.NONE, null -> R.mipmap.ico_cell_border_style
                        BorderStyle2.THIN -> R.mipmap.ico_cell_border_style
                        BorderStyle2.MEDIUM -> R.mipmap.ico_cell_border_style_medium
                        BorderStyle2.DASHED -> R.mipmap.ico_cell_border_style_dashed
                        BorderStyle2.DOTTED -> R.mipmap.ico_cell_border_style_dotted
                        BorderStyle2.THICK -> R.mipmap.ico_cell_border_style_thick
                        BorderStyle2.DOUBLE -> R.mipmap.ico_cell_border_style_double
                        BorderStyle2.HAIR -> R.mipmap.ico_cell_border_style_hair
                        BorderStyle2.MEDIUM_DASHED -> R.mipmap.ico_cell_border_style_medium_dashed
                        BorderStyle2.DASH_DOT -> R.mipmap.ico_cell_border_style_dash_dot
                        BorderStyle2.MEDIUM_DASH_DOT -> R.mipmap.ico_cell_border_style_medium_dash_dot
                        BorderStyle2.DASH_DOT_DOT -> R.mipmap.ico_cell_border_style_dash_dot_dot
                        BorderStyle2.MEDIUM_DASH_DOT_DOT -> R.mipmap.ico_cell_border_style_medium_dash_dot_dot
                        BorderStyle2.SLANTED_DASH_DOT -> R.mipmap.ico_cell_border_style_slanted_dash_dot
                    }
                },
                listener = object : ItemClickListener {
                    override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                        // The flag is set only when there is a listener to open the style list. If
                        // there is none, the next initViews still reads the border from the
                        // selection.
                        pickingStyle = listener != null
                        listener?.accept(CellBorderTypeFragment::class.java)
                    }
                }
            )
        )
        val richRecyclerView = viewBinding.rvRichTitle
        val layoutManager2 = LinearLayoutManager(activity)
        richRecyclerView.layoutManager = layoutManager2
        val richAdapter = FunctionListAdapter().apply {
            submitList(richTitleList)
            // A click is routed by its position in richTitleList. The list must stay in the same
            // order as the submitted list, and the observers below rely on that order too.
            setOnItemClickListener { adapter: BaseQuickAdapter<*, *>,  view: View, i: Int ->
                richTitleList[i].listener.onItemClick(richTitleList[i], adapter, view, i)
            }
        }
        richRecyclerView.adapter = richAdapter

        // Index 0 is the color row and index 1 is the style row. Reordering richTitleList means
        // these indexes must change as well.
        excelModel.borderColor.observe(viewLifecycleOwner) { viewBinding.rvRichTitle.adapter?.notifyItemChanged(0) }
        excelModel.borderStyle.observe(viewLifecycleOwner) { viewBinding.rvRichTitle.adapter?.notifyItemChanged(1) }

        resizeScrollContent()
    }

    /**
     * The stored color string is parsed for the picker's starting color. For example, "#000000"
     * gives black, and a string that fails to parse also falls back to black instead of throwing.
     */
    private fun getBorderColorInt(): Int {
        val color = excelModel.borderColor.value ?: defaultBorderColor
        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            Color.BLACK
        }
    }

    /**
     * @param fixedBorderType 非 null 时用此类型应用（用于快捷样式）；null 时用当前 borderStyle。
     */
    private fun applyBorderStatic(mode: BorderMode, fixedBorderType: BorderStyle2? = null) {
        // Without a selection, a short toast is shown and nothing is applied.
        val selectedRange = getSelectedRange() ?: run {
            Toast.makeText(requireContext(), "\u8bf7\u5148\u9009\u4e2d\u4e00\u4e2a\u5355\u5143\u683c", Toast.LENGTH_SHORT).show()
            return
        }
        val ctrl = excelModel.excelController.value ?: run {
            Toast.makeText(requireContext(), "\u8868\u683c\u8fd8\u672a\u52a0\u8f7d\u5b8c\u6210", Toast.LENGTH_SHORT).show()
            return
        }
        // The style is chosen in this order: the fixed style, then the remembered style, then
        // THIN. For example, the thick-bottom button always applies THICK, even when DASHED is
        // remembered.
        val borderType = fixedBorderType ?: excelModel.borderStyle.value ?: BorderStyle2.THIN
        val borderColor = excelModel.borderColor.value ?: defaultBorderColor
        // The result is treated as a success flag.
        val usedType = ctrl.parser.applyBorder(
            selectionRange = selectedRange,
            mode = mode,
            borderType = borderType,
            borderColor = borderColor
        )
        // 应用成功且不是清除时，记住本次使用的样式与颜色
        if (usedType && mode != BorderMode.CLEAR) {
            // A quick-style button also changes the remembered style. After using the thick box,
            // the ordinary buttons draw THICK lines until the user picks another style.
            excelModel.borderStyle.setValue(borderType)
            excelModel.borderColor.setValue(borderColor)
        }
        // The sheet is redrawn whether or not the parser reported success.
        ctrl.excelView.invalidate()
    }

    /**
     * The returned button ignores the clicked bean and position; the captured mode and
     * fixedBorderType alone decide what is applied.
     */
    private fun createBorderStyleItem(
        title: String,
        iconRes: Int,
        mode: BorderMode,
        fixedBorderType: BorderStyle2? = null
    ): OperationsSquareBtnBean =
        OperationsSquareBtnBean(title, iconRes, object : SquareClickListener {
            override fun onItemClick(
                bean: OperationsSquareBtnBean,
                adapter: BaseQuickAdapter<*, *>,
                v: View,
                i: Int
            ) {
                applyBorderStatic(mode, fixedBorderType)
            }
        })

    private fun getSelectedRange(): SelectedRange? {
        val range = excelModel.selectedRange.value
        // A range is preferred when all four of its indexes are non-negative.
        if (range != null && isValidRange(range)) {
            return range
        }
        val selectedCell = excelModel.selectedCell.value
        // Otherwise the single selected cell becomes a 1×1 range. For example, a cell at row 3,
        // column 2 gives rows 3 to 3 and columns 2 to 2.
        if (selectedCell != null && selectedCell.rowIndex >= 0 && selectedCell.colIndex >= 0) {
            return SelectedRange(
                startRow = selectedCell.rowIndex,
                endRow = selectedCell.rowIndex,
                startCol = selectedCell.colIndex,
                endCol = selectedCell.colIndex
            )
        }
        // Null means neither a usable range nor a usable cell exists, and callers then stop.
        return null
    }

    private fun isValidRange(range: SelectedRange): Boolean {
        // Only negative indexes are rejected. The check does not require start to be at most end.
        return range.startRow >= 0 && range.endRow >= 0 && range.startCol >= 0 && range.endCol >= 0
    }

    /**
     * 从表格中读取选区的边框样式与颜色，并写入 ExcelModel。
     */
    private fun syncBorderFromRange() {
        // Any early return here leaves the defaults set in initViews.
        val range = getSelectedRange() ?: return
        val ctrl = excelModel.excelController.value ?: return
        // The parser yields the style first and the color second. A null result means no border
        // was read, and the model is left unchanged.
        val pair = ctrl.parser.getBorderStyleAndColor(range) ?: return
        excelModel.borderStyle.setValue(pair.first)
        excelModel.borderColor.setValue(pair.second)
    }
}
