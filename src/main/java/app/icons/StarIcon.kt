/*
 * Builds the filled five-pointed star vector on the first call and keeps it in the companion
 * field, so every later call returns that same ImageVector. The 24-unit viewport matches the 24 dp
 * default size, so path units equal dp at that size. The one closed path is filled solid black
 * with no stroke.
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
abstract class StarIcon {
    companion object {
        private var star: ImageVector? = null
        @JvmStatic
        fun getStar(icons: Icons.Filled): ImageVector {
            // After the first build, the cached vector is returned without rebuilding.
            if (star != null) return star!!
            star = ImageVector.Builder(
                name = "Filled.Star",
                defaultWidth = Dp(24f),
                defaultHeight = Dp(24f),
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                addPath(
                    PathBuilder().apply {
                        // The ten vertices alternate outer points and inner corners. (12,17.27)
                        // goes to the bottom-right point (18.18,21), then to (16.54,13.97), then
                        // to the right point (22,9.24). It continues to (14.81,8.63), the top
                        // (12,2), and (9.19,8.63). It then reaches the left point (2,9.24),
                        // (7.46,13.97), and the bottom-left point (5.82,21), and closes back at
                        // the start.
                        moveTo(12f, 17.27f)
                        lineTo(18.18f, 21f)
                        lineToRelative(-1.64f, -7.03f)
                        lineTo(22f, 9.24f)
                        lineToRelative(-7.19f, -0.61f)
                        lineTo(12f, 2f)
                        lineTo(9.19f, 8.63f)
                        lineTo(2f, 9.24f)
                        lineToRelative(5.46f, 4.73f)
                        lineTo(5.82f, 21f)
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
            return star!!
        }
    }
}
