/*
 * Shows a Toast from any thread, posting it to the main thread through a coroutine when called
 * elsewhere.
 */
package com.tordevik.commonmodule.utils

import android.content.Context
import android.os.Looper
import android.widget.Toast
import appcontext.AppContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ToastUtils {
    /**
     * 显示提示（Toast）
     * @param msg 提示消息内容
     * @param duration 持续时间，为0表示短时间显示，建议使用[Toast.LENGTH_SHORT]，而不是1，更加语义化
     * @param context 上下文
     */
    @JvmStatic
    fun showToast(
        msg: String,
        duration: Int = Toast.LENGTH_SHORT,
        context: Context = AppContextHolder.getContext()
    ) {
        // The application context lets the Toast hold no reference to a short-lived caller context
        // such as an Activity.
        val applicationContext = context.applicationContext
        // ui线程时直接执行
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(applicationContext, msg, duration).show()
        } else {
            // 在其他线程时利用协程范围来主线程上执行
            GlobalScope.launch(Dispatchers.Main) {
                Toast.makeText(applicationContext, msg, duration).show()
            }
        }
    }
}
