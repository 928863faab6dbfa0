package com.my.androidexcelview.parser

/**
 * 工作簿来源：assets 路径、本地文件路径或网络 URL。
 */
enum class LoadFileMode {
    ASSETS, INTERNAL_STORAGE, NETWORK
}
