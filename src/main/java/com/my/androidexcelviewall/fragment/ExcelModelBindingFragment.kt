/*
 * Binding fragment base that adds an ExcelViewModel scoped to the host activity, so every fragment
 * of that activity shares one instance.
 */
package com.my.androidexcelviewall.fragment

import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.excel.ExcelViewModel

abstract class ExcelModelBindingFragment<T : ViewBinding> : BaseBindingFragment<T>() {
    val excelModel: ExcelViewModel by activityViewModels()
}
