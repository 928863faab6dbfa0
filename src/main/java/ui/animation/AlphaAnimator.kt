/*
 * Supplies an appearance animation for list items that fades a view's alpha linearly from a
 * configurable start value to fully opaque.
 */
package ui.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.chad.library.adapter4.animation.ItemAnimator

/**
 * 渐显动画
 */
class AlphaAnimator(
    private val duration: Long = 300L,
    private val mFrom: Float = DEFAULT_ALPHA_FROM
) : ItemAnimator {
    private val interpolator: LinearInterpolator = LinearInterpolator()

    override fun animator(view: View): Animator {
        // Animates the view's alpha property by name; with the defaults it runs from 0 to 1 over
        // 300 ms.
        val animator = ObjectAnimator.ofFloat(view, "alpha", mFrom, 1f)
        animator.duration = duration
        animator.interpolator = interpolator
        return animator
    }

    companion object {
        private const val DEFAULT_ALPHA_FROM = 0f
    }
}
