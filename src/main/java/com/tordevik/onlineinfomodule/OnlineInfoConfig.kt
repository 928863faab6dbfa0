/*
 * Holds the Application and channel set once by init, which also initializes PreferenceStore;
 * reading context or getChannel before init throws, since both are lateinit.
 */
package com.tordevik.onlineinfomodule

import android.app.Application

import app.onlineinfo.PreferenceStore

/**
 * 在线信息模块配置
 */
object OnlineInfoConfig {
    lateinit var context: Application
        private set
    private lateinit var channel: String

    /**
     * 初始化配置
     * @param context Application 上下文
     */
    @JvmStatic
    fun init(context: Application, channel: String) {
        this.context = context
        this.channel = channel
        PreferenceStore.init(context);
    }

    fun getChannel(): String {
        return channel
    }
}
