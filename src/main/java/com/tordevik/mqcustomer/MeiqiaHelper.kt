/*
 * Wraps the Meiqia customer-service SDK. init sets global MQConfig switches and starts the SDK
 * with an app key. openCustomerService then launches the chat screen, passing optional client
 * info. init is meant to run first so the switches are set before any chat opens.
 */
package com.tordevik.mqcustomer

import android.app.Activity
import android.content.Context

import com.meiqia.core.callback.OnInitCallback
import com.meiqia.meiqiasdk.util.MQConfig
import com.meiqia.meiqiasdk.util.MQIntentBuilder

object MeiqiaHelper {
    private var context: Context? = null

    /**
     * 初始化美洽SDK。
     * @param ctx 上下文，内部保存其 Application Context。
     * @param key 美洽 AppKey。
     */

    @JvmStatic
    fun init(ctx: Context, key: String) {
        context = ctx.applicationContext
        //关闭语音消息
        MQConfig.isVoiceSwitchOpen = false;
        MQConfig.isSoundSwitchOpen = false;
        MQConfig.isPhotoSendOpen = true;
        MQConfig.isCameraImageSendOpen = false;
        MQConfig.init(ctx, key, object : OnInitCallback {
            override fun onSuccess(clientId: String?) {
                // Runs only after a successful init, and turns off video messages in the
                // enterprise config.
                MQConfig.getController(ctx).enterpriseConfig.isVideoMsgOpen = false
            }

            override fun onFailure(code: Int, message: String) {
            }
        })
    }

    @JvmStatic
    fun openCustomerService(activity: Activity, tel: String?) {
        MQConfig.getController(activity).enterpriseConfig.isVideoMsgOpen = false
        //设置客户资料
        val clientInfo: HashMap<String, String> = HashMap<String, String>()
        // A null tel leaves the client info map empty.
        if (tel != null) clientInfo["tel"] = tel
        activity.startActivity(
            MQIntentBuilder(activity).setClientInfo(clientInfo)
                .build()
        )
        MQConfig.getController(activity).enterpriseConfig.isVideoMsgOpen = false
    }
}
