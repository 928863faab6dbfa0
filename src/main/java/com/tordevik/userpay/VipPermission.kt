/*
 * Decides whether a gated feature may be used, trying in turn VIP status, a current activity, a
 * trial check and a paid state; only when all fail and the paid state is expired is the buy
 * callback run.
 */
package com.tordevik.userpay

import android.app.Activity
import app.core.ActivityTracker
import com.my.probabilitymodule.paycomment.PayCommentProb

/**
 * @Description:会员权限判断
 */
object VipPermission {
    @JvmStatic
    fun checkPermission(): Boolean { //验证权限
        return checkPermissionWithCallback() // 默认验证
    }

    /**
     * By default the prompt goes to UserPayManager.goPayCallback, which does nothing until init2
     * sets it.
     */
    @JvmStatic
    fun checkPermissionWithCallback(mustBuyVipCallback: (Activity) -> Unit = { activity -> notifyMustBuyVip(activity) }): Boolean { //验证权限
        if (isVipUser()) return true // VIP直接放行

        val activity = ActivityTracker.currentActivity ?: return false // 无Activity则拒绝

        if (PayCommentProb.checkTrial(activity)) return true

        val (hasPaid, isExpired) = PayCommentProb.resolvePayState(activity)
        if (hasPaid) return true

        if (isExpired) {
            mustBuyVipCallback.invoke(activity)
        }

        return false
    }

    private fun notifyMustBuyVip(activity: Activity) { //回调
        UserPayManager.goPayCallback?.invoke(activity)
    }

    @JvmStatic
    fun isVipUser(): Boolean {
        return UserPayManager.isVip()
    }
}
