/*
 * Concrete open fragment that inflates ExcelFormBinding, leaves initViews empty and reports the
 * tag "ExcelFormFragment".
 */
package com.my.androidexcelviewall.fragment.impl

import android.view.LayoutInflater
import app.binding.ExcelFormBinding
import com.my.androidexcelviewall.fragment.BindingFragmentBase

open class ExcelFormFragment: BindingFragmentBase<ExcelFormBinding>() {

    /**
     * fragmentTag is required by FragmentLifecycleHook, which the base class implements.
     */
    override fun fragmentTag(): String {
        return "ExcelFormFragment"
    }

    override fun createBinding(inflater: LayoutInflater): ExcelFormBinding = ExcelFormBinding.inflate(inflater)
    override fun initViews() {

    }
}
