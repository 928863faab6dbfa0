/*
 * Base for panels that use the ClearCellBinding layout and the activity-scoped ExcelViewModel. It
 * holds an optional ClassCallback that subclasses hand values to, and lets subclasses reset the
 * scroll area's height once their content is set.
 */
package com.my.androidexcelviewall.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.binding.ClearCellBinding
import app.excel.ExcelViewModel

abstract class ExcelModelFragment : BaseBindingFragment<ClearCellBinding>() {
    @JvmField
    protected var listener: ClassCallback? = null
    val excelModel: ExcelViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater): ClearCellBinding =
        ClearCellBinding.inflate(inflater)

    override fun initViews() {

    }

    fun getListener(): ClassCallback? {
        return listener
    }

    fun setListener(listener: ClassCallback) {
        this.listener = listener
    }

    fun resizeScrollContent() {
        // Needs the view to exist, because binding!! throws once onDestroyView has cleared the
        // binding.
        val layoutParams = binding!!.svContent.layoutParams
        // WRAP_CONTENT lets svContent size to its content; the params are assigned back so the
        // view picks up the change.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding!!.svContent.layoutParams = layoutParams
    }
}
