/*
 * Holds an avatar seed number, a display name and a product label.
 */
package com.tordevik.miretro.ui.screen.pay.component

data class PurchaseToastInfo(
    val avatarSeed: Int,
    val displayName: String,
    val productLabel: String
)
