/*
 * Empty abstract subclass of BaseBindingFragment that adds no behaviour of its own.
 */
package com.my.androidexcelviewall.fragment

import androidx.viewbinding.ViewBinding

abstract class BindingFragmentBase<T : ViewBinding> : BaseBindingFragment<T>() {}
