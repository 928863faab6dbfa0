/*
 * Small drawing helpers: text height taken from the bounds of a capital A, and a
 * point-outside-circle test.
 */
package com.my.androidexcelview.utils

import android.graphics.Paint
import android.graphics.Rect
import kotlin.math.pow

object TextMetrics {

    fun getTextHeight(paint: Paint, rect: Rect): Int {
        paint.getTextBounds("A", 0, 1, rect)
        return rect.height()
    }

    fun isOutsideCircle(x: Float, y: Float, centerX: Float, centerY: Float, radius: Float): Boolean {
        // A point exactly on the edge counts as outside: with centre (0,0) and radius 5, the point
        // (3,4) gives 25 < 25, which is false, so the result is true.
        return !((x - centerX).pow(2) + (y - centerY).pow(2) < radius.pow(2))
    }
}
