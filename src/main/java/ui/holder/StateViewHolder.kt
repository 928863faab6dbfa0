/*
 * Gives a RecyclerView a row whose root is a full-size FrameLayout holding at most one content
 * view, which setContent can swap later. The default constructor argument builds this frame and
 * places the initial view in it before the superclass receives the frame.
 */
package ui.holder

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

class StateViewHolder(
    parent: ViewGroup,
    view: View?,
    private val stateLayout: FrameLayout = FrameLayout(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        /**
         * A null initial view leaves the frame empty.
         */
        replaceChild(this, view)
    }
) : RecyclerView.ViewHolder(stateLayout) {

    fun setContent(view: View?) {
        replaceChild(stateLayout, view)
    }

    companion object {
        /** Makes [view] the only child of [parent]; a null view just clears it. */
        fun replaceChild(parent: ViewGroup, view: View?) {
            if (view == null) {
                parent.removeAllViews()
                return
            }
            // Skips the remove-and-add when the view is already the frame's only child.
            if (parent.childCount == 1 && parent.getChildAt(0) == view) {
                return
            }
            (view.parent as? ViewGroup)?.removeView(view)
            // Only views without layout params get wrap-content size centered in the frame;
            // existing params are kept.
            if (view.layoutParams == null) {
                view.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply { gravity = Gravity.CENTER }
            }
            parent.removeAllViews()
            parent.addView(view)
        }
    }
}
