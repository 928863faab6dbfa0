/*
 * Builds the filled right-chevron vector on the first call and keeps it in the companion field, so
 * every later call returns that same ImageVector. The 24-unit viewport matches the 24 dp default
 * size, so one path unit is one dp. The single path is filled solid black with no stroke, and it
 * is drawn untrimmed from 0 to 1.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.material.icons.Icons
import androidx.compose.ui.unit.Dp

@Suppress("ObjectPropertyName", "ClassName")
abstract class KeyboardArrowRightIcon {
    companion object {
        private var keyboardArrowRight: ImageVector? = null
        @JvmStatic
        fun getKeyboardArrowRight(icons: Icons.Filled): ImageVector {
            // After the first build, the cached vector is returned without rebuilding.
            if (keyboardArrowRight != null) return keyboardArrowRight!!
            keyboardArrowRight = ImageVector.Builder(
                name = "Filled.KeyboardArrowRight",
                defaultWidth = Dp(24f),
                defaultHeight = Dp(24f),
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                addPath(
                    PathBuilder().apply {
                        // The outline goes from (8.59,16.59) to the inner tip (13.17,12) and up to
                        // (8.59,7.41). It crosses to (10,6), then moves relatively to the outer
                        // tip (16,12) and down to (10,18). It steps back by (-1.41,-1.41) to the
                        // start, so the chevron is about 1.41 units thick.
                        moveTo(8.59f, 16.59f)
                        lineTo(13.17f, 12f)
                        lineTo(8.59f, 7.41f)
                        lineTo(10f, 6f)
                        lineToRelative(6f, 6f)
                        lineToRelative(-6f, 6f)
                        lineToRelative(-1.41f, -1.41f)
                        close()
                    }.nodes,
                    pathFillType = DefaultFillType,
                    fill = SolidColor(Color.Black),
                    fillAlpha = 1f,
                    stroke = null, strokeAlpha = 1f,
                    strokeLineWidth = 1f, strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1f,
                    trimPathStart = 0f,
                    trimPathEnd = 1f,
                    trimPathOffset = 0f
                )
            }.build()
            return keyboardArrowRight!!
        }
    }
}
