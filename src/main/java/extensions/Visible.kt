package extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.semantics.clearAndSetSemantics

/**
 * 不可见时仍占位：整条修饰链（含其前面的背景）不绘制，也不参与无障碍语义。
 */
fun Modifier.visible(visible: Boolean): Modifier =
    if (visible) this else Modifier.alpha(0f).clearAndSetSemantics { }.then(this)
