/*
 * Slides a view in from one edge while fading it in. Every branch first moves the view off by its
 * full width or height and sets alpha to 0, then animates back to zero offset and full alpha over
 * duration milliseconds, 300 by default.
 */
package app.selection2

import android.view.View

object ViewSlideAnimator {

    fun slideIn(view: View, type: PictureType, duration: Long = 300) {
        // The view becomes visible before any animation, so it shows even if the animation is
        // cancelled.
        view.visibility = View.VISIBLE
        when (type) {
            PictureType.LEFT_TO_RIGHT -> {
                // Width is read at call time: a view 200 wide starts at -200 and moves right to 0,
                // and a view not laid out yet only fades.
                view.translationX = -view.width.toFloat()
                view.alpha = 0f
                view.animate()
                    .translationX(0f)
                    .alpha(1f)
                    .setDuration(duration)
                    .start()
            }
            PictureType.RIGHT_TO_LEFT -> {
                view.translationX = view.width.toFloat()
                view.alpha = 0f
                view.animate()
                    .translationX(0f)
                    .alpha(1f)
                    .setDuration(duration)
                    .start()
            }
            PictureType.TOP_TO_BOTTOM -> {
                view.translationY = -view.height.toFloat()
                view.alpha = 0f
                view.animate()
                    .translationY(0f)
                    .alpha(1f)
                    .setDuration(duration)
                    .start()
            }
            PictureType.BOTTOM_TO_TOP -> {
                // A view 300 high starts 300 below its place and moves up.
                view.translationY = view.height.toFloat()
                view.alpha = 0f
                view.animate()
                    .translationY(0f)
                    .alpha(1f)
                    .setDuration(duration)
                    .start()
            }
        }
    }
}
