/*
 * Pairs a drawable resource id with an optional label, absent by default.
 */
package com.tordevik.miretro.ui.screen.pay.component

import androidx.annotation.DrawableRes

data class FeatureStripItem(
    @DrawableRes val resId: Int,
    val label: String? = null
)
