/*
 * Holds app-wide user and payment state and ties login, VIP status and order recovery together.
 * init2 must run first: it sets up the order cache, user store and API client, then refreshes the
 * user. After the refresh, a non-VIP user's cached orders are re-checked through PayTool; each
 * paid one upgrades the VIP through UserTool, and the order leaves OrderCache only once that
 * update reaches the cloud.
 */
package com.tordevik.userpay

import android.app.Activity
import android.app.Application
import app.core.AppLogger
import app.network.ApiClient
import app.pay.OrderCache
import app.pay.VipPlan
import com.tordevik.servermodule.bean.UserBean
import java.text.SimpleDateFormat
import java.util.Date

/**
 * @Description:用户支付管理
 */
object UserPayManager {
    private var mApplication: Application? = null
    /**
     * Used by VipPermission when a user must buy; null until init2 sets it.
     */
    var goPayCallback: ((Activity) -> Unit)? = null
        private set
    var channel: String = "" //渠道标识
        private set
    private var appName: String = ""

    private var loginClass: Class<*>? = null

    /**
     * Only the first call takes effect, with mApplication as the initialized flag; later calls
     * still turn logging off but change nothing else.
     */
    @JvmStatic
    fun init2(application: Application, channel: String, appName: String, baseUrl: String, goPayCallback: (Activity) -> Unit) {
        AppLogger.setDebug(false) //关闭log开关
        if (mApplication == null) {
            this.channel = channel
            mApplication = application
            this.appName = appName
            this.goPayCallback  = goPayCallback
            OrderCache.init(application)
            UserTool.initialize(application)
            // A system property maketable.url.user, when set, overrides the given base URL.
            ApiClient.setBaseUrl(System.getProperty("maketable.url.user", baseUrl))
            val curUser = UserTool.getCurrentUser()
            val token = curUser?.token
            ApiClient.setToken(token)
            fetchCloudData()
        }
    }

    /**
     * Throws NullPointerException until init2 has run.
     */
    fun getApplication(): Application {
        if (mApplication != null) {
            return mApplication!!
        } else {
            throw NullPointerException("UserTool not init()")
        }
    }

    @JvmStatic
    val userName: String
        get() {
            val curUser: UserBean? = UserTool.getCurrentUser()
            val userName: String? = curUser?.userName
            return if (userName != null) userName else ""
        }

    /**
     * Reads 0 whenever isVip is false, so an expired grade-30 user gives 0.
     */
    val vipGrade: Int
        get() {
            var grade = 0
            if (isVip()) {
                val curUser: UserBean? = UserTool.getCurrentUser()
                grade = curUser?.vipGrade ?: 0; // 使用 ?. 安全调用，提供默认值为 0
            }
            return grade
        }

    /**
     * VIP users skip the check, so cached orders are recovered only while the user isn't a VIP.
     */
    fun syncOrders() { //同步订单数据
        if (!isVip()) {
            PayTool.queryAllOrders { commodity: VipPlan?, orderId: String -> this.onPaymentSuccess(commodity, orderId) } //查询订单结果
        }
    }

    /**
     * A null plan is only logged, so its order stays cached.
     */
    fun onPaymentSuccess(commodity: VipPlan?, orderNo: String) { //支付成功
        AppLogger.printInfo("---", "用户支付了一个商品：$commodity")
        if (commodity != null) {
            UserTool.updateVipByCommodity(commodity) { result: SyncResult -> this.onCloudSync(orderNo, result) } //更新vip
        }
    }

    /**
     * Any result other than CLOUD_SUCCESS keeps the order in OrderCache for the next syncOrders
     * pass.
     */
    fun onCloudSync(orderNo: String, result: SyncResult) {
        when (result) {
            SyncResult.CLOUD_SUCCESS -> {
                OrderCache.removeOrders(orderNo) //成功云同步，删除这条记录
                AppLogger.printInfo("---", "数据已同步到云端,删除已处理的订单：$orderNo")
            }
            else -> {}
        }
    }

    fun fetchCloudData() { //从服务器获取最新数据
        AppLogger.printInfo("---", "获取云端数据")
        UserTool.refreshUser { syncOrders() } //查询订单数据
    }

    /**
     * True only with vipGrade above 0 and the current time strictly before vipExpiration; no
     * stored user gives false.
     */
    @JvmStatic
    fun isVip(): Boolean { //判断是否是会员
        val curUser: UserBean = UserTool.getCurrentUser() ?: return false
        if (curUser.vipGrade > 0) {
            val vipExpiration = curUser.vipExpiration
            val sp = SimpleDateFormat("yyyy-MM-dd")
            AppLogger.logInfo("本地数据VIP到期时间:" + sp.format(vipExpiration))
            if (Date().before(vipExpiration)) {
                return true
            }
        }
        return false
    }

    fun login(userName: String, pw: String?, code: String?, onNext: (Boolean, String?) -> Unit) {
        UserTool.logOn(userName, pw, code, onNext) //登录
    }

    @JvmStatic
    fun loadUserInfo(onNext: (Boolean, String?) -> Unit) {
        UserTool.logOff(onNext)
    }

    fun logout() {
        UserTool.logout()
    }

    @JvmStatic
    fun setLoginClass(classa: Class<*>) {
        loginClass = classa
    }

    /**
     * Throws NullPointerException until setLoginClass has been called.
     */
    fun getLoginClass(): Class<*> { //获取登录页面
        if (loginClass != null) {
            return loginClass!!
        } else {
            throw NullPointerException("loginClass = null")
        }
    }

    /**
     * Same test and log line as isVip.
     */
    val isUserVip: Boolean //判断是否是会员
        get() {
            val curUser: UserBean = UserTool.getCurrentUser() ?: return false
            if (curUser.vipGrade > 0) {
                val vipExpiration = curUser.vipExpiration
                val sp = SimpleDateFormat("yyyy-MM-dd")
                AppLogger.logInfo("本地数据VIP到期时间:" + sp.format(vipExpiration))

                if (Date().before(vipExpiration)) {
                    return true
                }
            }
            return false
        }
}
