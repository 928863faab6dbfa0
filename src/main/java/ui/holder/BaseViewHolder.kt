/*
 * Wraps a RecyclerView row view, caches views looked up by id and offers setters that each return
 * this, so binding calls can be chained.
 */
package ui.holder

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Only views that were found are cached, so an id missing from the row is searched for again
     * on every call.
     */
    private val views = SparseArray<View>()

    constructor(layout: Int, parent: ViewGroup) : this(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
    )

    /**
     * Throws IllegalStateException when the id is not in the row, so every setter below fails at
     * once instead of silently skipping.
     */
    fun requireView(id: Int): View =
        checkNotNull(findView(id)) { "No view found with id $id" }

    fun findView(id: Int): View? {
        return views[id] ?: run {
            itemView.findViewById<View>(id)?.also { views.put(id, it) }
        }
    }

    fun setBackgroundRes(id: Int, res: Int): BaseViewHolder {
        requireView(id).setBackgroundResource(res)
        return this
    }

    fun setGone(id: Int, gone: Boolean): BaseViewHolder {
        requireView(id).visibility = if (gone) View.GONE else View.VISIBLE
        return this
    }

    /**
     * The cast throws ClassCastException if the id belongs to a view that is not an ImageView; the
     * TextView setters below fail the same way.
     */
    fun setImageRes(id: Int, res: Int): BaseViewHolder {
        (requireView(id) as ImageView).setImageResource(res)
        return this
    }

    fun setText2(id: Int, sequence: CharSequence?): BaseViewHolder {
        (requireView(id) as TextView).text = sequence
        return this
    }

    fun setTextColor(id: Int, color: Int): BaseViewHolder {
        (requireView(id) as TextView).setTextColor(color)
        return this
    }

    /**
     * INVISIBLE keeps the view's layout space, unlike setGone.
     */
    fun setVisibleOrInvisible(id: Int, visible: Boolean): BaseViewHolder {
        requireView(id).visibility = if (visible) View.VISIBLE else View.INVISIBLE
        return this
    }

}
