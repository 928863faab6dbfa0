/*
 * Models one benefit cell as either text with an optional color, or an image resource with an
 * optional description.
 */
package com.tordevik.miretro.ui.screen.pay.component

import androidx.compose.ui.graphics.Color

sealed interface BenefitContent {
    /**
     * 文本内容
     */
    data class TextContent(val value: String, val color: Color? = null): BenefitContent {
        /**
         * toString prints the short prefix Text instead of TextContent.
         */
        override fun toString(): String = "Text(value=$value, color=$color)"
    }

    /**
     * 图片资源
     */
    data class ImageContent(val resId: Int, val contentDescription: String? = null):
        BenefitContent {
        override fun toString(): String = "Image(resId=$resId, contentDescription=$contentDescription)"
    }
}
