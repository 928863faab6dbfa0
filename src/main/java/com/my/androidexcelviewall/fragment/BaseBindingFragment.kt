/*
 * Base fragment that inflates its ViewBinding through createBinding in onCreateView, runs
 * initViews, and returns the binding root as the view. The binding is set to null in both
 * onDestroyView and onDestroy, so binding is only non-null while the view exists.
 */
package com.my.androidexcelviewall.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.selection2.FragmentLifecycleHook

/**
 * Fragment 基类
 * 泛型 T 为 ViewBinding 类型
 */
abstract class BaseBindingFragment<T : ViewBinding> : Fragment(), FragmentLifecycleHook {
    private var _binding: T? = null
    val binding: T? get() = _binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = createBinding(inflater)
        // Runs after _binding is assigned, so subclasses may use binding inside initViews.
        initViews()
        return _binding?.root
    }

    // 抽象方法
    abstract fun createBinding(inflater: LayoutInflater): T
    abstract fun initViews()

    // 生命周期钩子，防止内存泄漏
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
