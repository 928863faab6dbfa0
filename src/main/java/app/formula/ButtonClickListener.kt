package app.formula

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * Click callback of a bottom button of an operations panel.
 */
interface ButtonClickListener {
    fun onButtonClick(bean: OperationsBottomBtnBean, adapter: BaseQuickAdapter<*, *>, v: View, position: Int)
}
