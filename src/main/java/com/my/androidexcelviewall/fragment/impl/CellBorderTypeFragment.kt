/*
 * Shows a list of spreadsheet border line styles and stores the tapped one as the border type in
 * the shared excel model. initViews turns each entry of borderStyleOptions into an
 * OperationsRichTitleBean through createOption, gives the list to a FunctionListAdapter, and sends
 * each row tap to that bean's own listener. The model's border type is read only while the beans
 * are built, so the check mark shows the value from when the screen opened. Choosing a style
 * writes it to the model and pops this fragment off the back stack.
 */
package com.my.androidexcelviewall.fragment.impl

import com.chad.library.adapter4.BaseQuickAdapter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ClearCellBinding
import app.formula.ItemClickListener
import app.formula.OperationsRichTitleBean
import app.selection.BorderStyle2
import com.ml.androidexcelviewall.R
import com.my.androidexcelviewall.adapter.FunctionListAdapter
import com.my.androidexcelviewall.fragment.ExcelModelFragment

class CellBorderTypeFragment : ExcelModelFragment() {

    override fun fragmentTag(): String {
        return "CellBorderTypeFragment"
    }

    override fun initViews() {
        // The layout must be a ClearCellBinding; any other binding makes this cast throw.
        val viewBinding = binding as ClearCellBinding
        viewBinding.tvMainTitle.text = "设置边框样式"
        viewBinding.ivBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Entries keep the order of borderStyleOptions, so list position n maps to option n; the
        // copy made by toList is the same list that click dispatch indexes into.
        val dats = arrayListOf<OperationsRichTitleBean>().apply {
            borderStyleOptions.forEach { add(createOption(it)) }
        }.toList()

        viewBinding.rvRichTitle.let {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = FunctionListAdapter().also { adapter ->
                adapter.submitList(dats)
                // Taps are forwarded by position to the listener stored in the tapped bean, which
                // for every entry here is the one built in createOption.
                adapter.setOnItemClickListener { adapter, view, position ->
                    dispatchItemClick(dats, adapter, view, position)
                }
            }
        }
    }

    /**
     * Builds one row for a border style; both the check-mark test and the click action use
     * option.borderType.
     */
    fun createOption(option: BorderStyleOption): OperationsRichTitleBean {
        return OperationsRichTitleBean(
            icon = option.icon,
            title = option.title,
            // The currently chosen border type (thin by default) shows a check mark.
            rightIcon = if ((getViewModel(this).borderType().value ?: BorderStyle2.THIN) == option.borderType) {
                { getSelectedIcon() }
            } else null,
            listener = object : ItemClickListener {
                override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // The chosen type is stored in the model first and then the fragment closes;
                    // no other state is changed here.
                    getViewModel(this@CellBorderTypeFragment).borderType().setValue(option.borderType)
                    parentFragmentManager.popBackStack()
                }
            }
        )
    }

    data class BorderStyleOption(
        val icon: Int,
        val title: String,
        val borderType: BorderStyle2
    )

    /**
     * Thirteen styles, shown in this order; THIN comes first and is also the entry that gets the
     * check mark when the model holds no value.
     */
    private val borderStyleOptions = listOf(
        BorderStyleOption(R.mipmap.ico_cell_border_style, "实线", BorderStyle2.THIN),
        BorderStyleOption(R.mipmap.ico_cell_border_style_medium, "粗实线", BorderStyle2.MEDIUM),
        BorderStyleOption(R.mipmap.ico_cell_border_style_thick, "厚粗实线", BorderStyle2.THICK),
        BorderStyleOption(R.mipmap.ico_cell_border_style_double, "双实线", BorderStyle2.DOUBLE),
        BorderStyleOption(R.mipmap.ico_cell_border_style_dashed, "虚线", BorderStyle2.DASHED),
        BorderStyleOption(R.mipmap.ico_cell_border_style_dotted, "点虚线", BorderStyle2.DOTTED),
        BorderStyleOption(R.mipmap.ico_cell_border_style_hair, "细点线", BorderStyle2.HAIR),
        BorderStyleOption(R.mipmap.ico_cell_border_style_medium_dashed, "粗虚线", BorderStyle2.MEDIUM_DASHED),
        BorderStyleOption(R.mipmap.ico_cell_border_style_dash_dot, "点划线", BorderStyle2.DASH_DOT),
        BorderStyleOption(R.mipmap.ico_cell_border_style_medium_dash_dot, "粗点划线", BorderStyle2.MEDIUM_DASH_DOT),
        BorderStyleOption(R.mipmap.ico_cell_border_style_dash_dot_dot, "双点划线", BorderStyle2.DASH_DOT_DOT),
        BorderStyleOption(R.mipmap.ico_cell_border_style_medium_dash_dot_dot, "粗双点划线", BorderStyle2.MEDIUM_DASH_DOT_DOT),
        BorderStyleOption(R.mipmap.ico_cell_border_style_slanted_dash_dot, "倾斜点划线", BorderStyle2.SLANTED_DASH_DOT)
    )

    companion object {

        /**
         * Drawable id for the right-hand check mark; createOption passes it wrapped in a lambda
         * rather than as a plain id.
         */
        fun getSelectedIcon() = R.drawable.ico_border_selected

        private fun dispatchItemClick(
            list: List<OperationsRichTitleBean>,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int,
        ) {
            // The same bean is passed both as the receiver and as the first argument, so the
            // listener gets the row that was tapped; position must lie within the list.
            list[position].listener.onItemClick(list[position], adapter, view, position)
        }

        /**
         * Returns the fragment's excelModel, which both the check-mark test and the click handler
         * read.
         */
        private fun getViewModel(fragment: CellBorderTypeFragment) = fragment.excelModel
    }
}
