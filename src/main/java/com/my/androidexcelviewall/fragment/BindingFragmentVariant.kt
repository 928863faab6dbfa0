/*
 * BaseBindingFragment subclass with no members, so it only inherits the base behaviour.
 */
package com.my.androidexcelviewall.fragment

import androidx.viewbinding.ViewBinding

abstract class BindingFragmentVariant<T : ViewBinding> : BaseBindingFragment<T>() {}
