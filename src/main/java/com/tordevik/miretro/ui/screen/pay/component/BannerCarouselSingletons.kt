/*
 * Exposes one shared composable lambda that renders a purchase toast by passing each
 * PurchaseToastInfo to PurchaseToastContent.
 */
package com.tordevik.miretro.ui.screen.pay.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

object BannerCarouselSingletons {
    /**
     * 轮播横幅中切换显示的购买提示
     */
    val bannerToast: @Composable AnimatedContentScope.(PurchaseToastInfo) -> Unit = { toast ->
        PurchaseToastContent(toast)
    }
}
