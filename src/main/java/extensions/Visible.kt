package extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent

/**
 * 不可见时仍占位，只是不绘制内容。
 */
fun Modifier.visible(visible: Boolean): Modifier = drawWithContent {
    if (visible) drawContent()
}
