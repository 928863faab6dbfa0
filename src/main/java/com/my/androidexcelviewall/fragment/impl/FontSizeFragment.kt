/*
 * Shows a horizontal strip of preset font sizes and applies the tapped size to every selected cell
 * of the sheet held by the activity-wide ExcelViewModel. Each entry pairs a size with a selected
 * flag. A tap writes the size through the controller's parser, lays out the affected rows again,
 * moves the flag with selectItem and redraws the sheet.
 */
package com.my.androidexcelviewall.fragment.impl

import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentFontSizeBinding
import app.excel.ExcelViewModel
import app.selection2.ExcelSelectionUtils
import com.my.androidexcelview.controller.BaseExcelController
import com.my.androidexcelviewall.adapter.FontSizeAdapter
import com.my.androidexcelviewall.fragment.BaseBindingFragment

class FontSizeFragment : BaseBindingFragment<FragmentFontSizeBinding>() {
    private var mFontSizeAdapter: FontSizeAdapter? = null
    /**
     * The pair as stored after flagging, e.g. (12, true), so selectItem can find it with indexOf
     * and unflag it; null before the first selection.
     */
    private var oldItem: Pair<Int, Boolean>? = null
    val excelModel: ExcelViewModel by activityViewModels()

    /**
     * Sizes in ascending order; once selectItem has run, exactly one pair carries true.
     */
    private val data: MutableList<Pair<Int, Boolean>> =
        mutableListOf(
            Pair(8, false),
            Pair(9, false),
            Pair(10, false),
            Pair(11, false),
            Pair(12, false),
            Pair(14, false),
            Pair(16, false),
            Pair(18, false),
            Pair(20, false),
            Pair(24, false),
            Pair(26, false),
            Pair(28, false),
            Pair(32, false),
            Pair(36, false),
            Pair(40, false),
            Pair(48, false),
            Pair(54, false),
            Pair(60, false),
            Pair(65, false),
            Pair(72, false),
            Pair(80, false),
            Pair(88, false),
            Pair(96, false),
        )

    override fun createBinding(inflater: LayoutInflater): FragmentFontSizeBinding {
        return FragmentFontSizeBinding.inflate(inflater)
    }

    override fun fragmentTag(): String {
        return "FontSizeFragment"
    }

    override fun initViews() {
        binding!!.ivClose.setOnClickListener {
            excelModel.fontSizeVisible.setValue(false)
        }
        mFontSizeAdapter = FontSizeAdapter()
        // Without a controller the tap does nothing, not even a highlight change; the size comes
        // from data[position], so the sixth entry applies 14.
        mFontSizeAdapter!!.setOnItemClickListener { _, _, position ->
            excelModel.controller.value?.let { controller ->
                val mergedRows: MutableSet<Int> = mutableSetOf()
                // The set keeps each row once even when several selected cells share it.
                ExcelSelectionUtils.forEachSelectedCell(excelModel) {
                    controller.parser.setFontSize(it, data[position].first)
                    mergedRows.add(it.rowIndex)
                }
                // Rows holding resized cells have to be laid out again
                controller.excelView.refreshRows(mergedRows)
                selectItem(position)
                controller.excelView.invalidate()
            }
        }
        mFontSizeAdapter?.submitList(data)
        binding!!.rvFontSize.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding!!.rvFontSize.adapter = mFontSizeAdapter
    }

    /**
     * Matches only an unflagged pair, so a size that is already highlighted, or one not listed
     * such as 13, gives -1 and is ignored.
     */
    fun selectSize(size: Int) {
        val position: Int = data.indexOf(Pair(size, false))
        if (position != -1) {
            selectItem(position)
        }
    }

    /**
     * Unflags the previous pick before flagging the new one; choosing the same entry twice ends
     * with it still flagged.
     */
    fun selectItem(position: Int) {
        oldItem?.let {
            val indexOf: Int = data.indexOf(it)
            data[indexOf] = data[indexOf].copy(second = false)
        }
        data[position] = data[position].copy(second = true)
        oldItem = data[position]
        // The same mutated list is passed back, and the full notify redraws the moved highlight.
        mFontSizeAdapter?.submitList(data)
        mFontSizeAdapter?.notifyDataSetChanged()
    }
}
