package app.formula

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * Click callback of a square button of an operations panel.
 */
fun interface SquareClickListener {
    fun onItemClick(bean: OperationsSquareBtnBean, adapter: BaseQuickAdapter<*, *>, v: View, position: Int)
}
