package com.tordevik.miretro.ui.screen.pay

/**
 * 支付页的打开方式，flag 随 Intent 传递。
 */
enum class PayMode(val flag: String) {
    Normal("normal"),
    Splash("splash"),
}
