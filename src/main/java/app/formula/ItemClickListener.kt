package app.formula

import android.view.View

import com.chad.library.adapter4.BaseQuickAdapter

/**
 * 列表条目交互回调接口，默认不做处理。
 * @param bean 当前条目数据 Bean。
 * @param adapter 触发回调的列表适配器。
 * @param view 触发点击的具体 View。
 * @param position 条目在列表中的索引。
 */
interface ItemClickListener {
    /**
     * The default body is empty, so implementers override it only when they need clicks.
     */
    fun onItemClick(
        bean: OperationsRichTitleBean,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ){}
}
