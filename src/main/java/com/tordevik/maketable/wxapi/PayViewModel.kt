/*
 * Backs the VIP purchase screen by holding one MireTroState flow that the UI observes and mutating
 * it through small setters. The init block seeds the state from the coupon timer, the stored
 * agreement flag and the current VIP status, then starts three coroutines on viewModelScope: a
 * purchase-toast rotator, a coupon countdown and a user observer. startPay checks the
 * preconditions, works out the discount and hands off to PayTool. The payment result, or the
 * orders found by registerPayCallback, then upgrade the user through UserTool, and cached orders
 * are dropped once the cloud sync succeeds.
 */
package com.tordevik.maketable.wxapi

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coupon.CouponTimer
import app.core.AgreementStore
import app.core.AppLogger
import app.core.RateLimiter
import app.pay.OrderCache
import app.pay.PayChannel
import app.pay.PayResult
import app.pay.VipPlan
import app.miretro.state.ContentTab
import app.miretro.state.MireTroState
import app.miretro.state.VipGuideData
import app.util.AppInstalls
import com.tordevik.commonmodule.utils.ToastUtils
import com.tordevik.login.ServerLoginActivity
import com.tordevik.maketable.activity.MainActivity
import com.tordevik.payaboutpage.ui.activity.agreement.AgreementActivity
import com.tordevik.payaboutpage.ui.activity.ask.AskEveryoneActivity
import com.tordevik.payaboutpage.ui.activity.reviews.AllReviewsActivity
import com.tordevik.payaboutpage.ui.activity.reviews.component.ReviewItem
import com.tordevik.miretro.ui.screen.pay.PayMode
import com.tordevik.userpay.PayTool
import com.tordevik.userpay.SyncResult
import com.tordevik.userpay.UserPayManager
import com.tordevik.userpay.UserTool
import com.tordevik.userpay.VipPermission
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

class PayViewModel : ViewModel() {

    /**
     * Assigned in init before any coroutine starts, because all three launched loops read and
     * update it.
     */
    private var _uiState: MutableStateFlow<MireTroState>
    val uiState: StateFlow<MireTroState>

    val uiStateValue: MireTroState
        get() = _uiState.value

    init {
        val isCouponEnable = CouponTimer.isEnabled()
        val isAgree = AgreementStore.INSTANCE.isAgreeVipAgreement
        val isVip = VipPermission.isVipUser()

        _uiState = MutableStateFlow(
            MireTroState(
                isVip = isVip,
                couponClaimed = isCouponEnable,
                agreementChecked = isAgree
            )
        )
        uiState = _uiState.asStateFlow()
        startPolling()
        startCountdown()
        observeUser()
    }

    /**
     * Properties initialize in declaration order, so this list is still unset while init runs and
     * must not be read from init.
     */
    private val needLoginBuyChannels: List<String> = listOf("vivo")

    /**
     * Called for each order returned by PayTool.queryAllOrders; a null plan is skipped, and users
     * who are already VIP get no upgrade.
     */
    private fun onOrderPaid(vipType: VipPlan?, orderId: String) {
        if (vipType == null) return
        AppLogger.logInfo("用户支付了一个商品：$vipType")
        if (!isVip()) UserTool.updateVipByCommodity(vipType) {
            onCloudSyncedForOrder(orderId, it)
        }
    }

    /**
     * Only a CLOUD_SUCCESS sync removes the single processed order, so failed syncs leave it
     * cached for the next query.
     */
    private fun onCloudSyncedForOrder(orderId: String, it: SyncResult) {
        when (it) {
            SyncResult.CLOUD_SUCCESS -> {
                OrderCache.removeOrders(orderId)
                AppLogger.printInfo("---", "数据已同步到云端,删除已处理的订单：$orderId")
            }

            else -> {}
        }
    }

    /**
     * Used on the direct payment path, where a successful cloud sync clears every cached order
     * rather than one id.
     */
    private fun onCloudSynced(it: SyncResult) {
        when (it) {
            SyncResult.CLOUD_SUCCESS -> {
                OrderCache.clearOrders()
                AppLogger.printInfo("---", "数据已同步到云端,删除订单")
            }

            else -> {}
        }
    }

    /**
     * The success toast shows even when the upgrade is skipped because the user is already VIP;
     * PAY_UNK and RUN_FAIL produce no feedback.
     */
    private fun onPayResult(vipType: VipPlan, it: PayResult) {
        when (it) {
            PayResult.PAY_CANCEL -> {
                ToastUtils.showToast("取消支付")
            }

            PayResult.PAY_SUCCESS -> {
                AppLogger.logInfo("用户支付了一个商品：$vipType")
                if (!isVip()) UserTool.updateVipByCommodity(vipType) {
                    onCloudSynced(it)
                }
                ToastUtils.showToast("支付成功")
            }

            PayResult.PAY_UNK, PayResult.RUN_FAIL -> {}
        }
    }

    fun openAskEveryone(context: Context) {
        AskEveryoneActivity.start(context)
    }

    fun openAgreement(context: Context) {
        AgreementActivity.openVipAgreement(context)
    }

    fun openMainAndFinish(context: Activity) {
        context.startActivity(Intent(context, MainActivity::class.java))
        context.finish()
    }

    fun openLogin(context: Context) {
        ServerLoginActivity.go(context)
    }


    fun openAgreementDetail(context: Context) {
        AgreementActivity.openAutoRenewAgreement(context)
    }

    fun isVip(): Boolean {
        return VipPermission.isVipUser()
    }

    private fun observeUser() {
        viewModelScope.launch {
            // Each user emission re-reads UserPayManager.isVip() instead of using the emitted
            // value.
            UserTool.appUserFlow.collect {
                _uiState.update { state ->
                    state.copy(isVip = UserPayManager.isVip())
                }
            }
        }
    }

    fun startPay(activity: Activity,isById:Boolean=false,payType: PayChannel = uiStateValue.paymentMethod,vipType: VipPlan = uiStateValue.selectedPlan) {
        // Returns early unless RateLimiter reports that the 1000 interval has elapsed for the
        // "pay" key, which blocks repeated taps from starting duplicate payments.
        if (!RateLimiter.isIntervalElapsed("pay", 1000)) return
        if (payType == PayChannel.WX && !(AppInstalls.isWechatInstalled())) {
            ToastUtils.showToast("请先安装微信")
            return
        }
        // Login is required when the user name is blank and either the fixed channel name appears
        // in needLoginBuyChannels or the plan is the continuous monthly one.
        if (("tencent" in needLoginBuyChannels
                    || vipType == VipPlan.VIP_30_CONTINUOUS)
            && UserPayManager.userName.isBlank()
        ) {
            ToastUtils.showToast("请先登录")
            openLogin(activity)

        } else {
            // The price argument is passed on as the discount; for example, a plan priced 68 with
            // the coupon claimed gets 10, an unclaimed coupon without isById gets 0, and any plan
            // priced 40 or less gets 0.
            launchPay(
                activity = activity,
                vipType = vipType,
                payType =payType,
                price = if (vipType.price <= 40) 0
                else if (!uiStateValue.couponClaimed &&!isById) 0
                else if (vipType.price - 10 < 0) 0
                else 10,
                channel = "tencent"
            )
        }
    }

    /**
     * setVipPlan resets couponClaimed to false, so it must run before the update that sets it back
     * to true.
     */
    fun activateEternalVip() {
        setVipPlan(VipPlan.VIP_ETERNAL)
        CouponTimer.setEnabled(true)
        _uiState.update {
            it.copy(
                couponClaimed = true
            )
        }
    }

    private fun startCountdown() {
        // 启动协程以更新剩余时间
        viewModelScope.launch {
            // Refreshes about every 16 ms, building a string such as "01:05:09:042" with two-digit
            // hours, minutes and seconds and three-digit milliseconds.
            while (CouponTimer.getRemainingMillis() > 0) {
                val timeString =
                    "${
                        CouponTimer.getHours().toString().padStart(2, '0')
                    }:${
                        CouponTimer.getMinutes().toString().padStart(2, '0')
                    }:${
                        CouponTimer.getSeconds().toString().padStart(2, '0')
                    }:${
                        CouponTimer.getMillis().toString().padStart(3, '0')
                    }"
                _uiState.update { state ->
                    state.copy(countDown = timeString)
                }
                delay(16.milliseconds) // 每16毫秒更新
            }
            // 计时结束时的处理
            _uiState.update { state ->
                state.copy(
                    countDown = "00:00:00:000"
                )
            }
        }
    }


    private fun startPolling() {
        //初始化之后，第一次触发定时器的时间
        viewModelScope.launch {
            // Waits 2000 ms before the first toast, then loops every 2000 ms until viewModelScope
            // is cancelled.
            delay(2000.milliseconds)
            while (true) {
                _uiState.update { state ->
                    val currentToast = state.purchaseToast.avatarSeed
                    // Passes the current toast's avatarSeed so VipGuideData can choose the next
                    // entry relative to it.
                    val nextToast = VipGuideData.INSTANCE.getNextToast(currentToast)
                    state.copy(purchaseToast = nextToast)
                }
                delay(2000.milliseconds)
            }
        }
    }

    /**
     * From the splash flow, back always goes home; in normal mode, VIP users leave, and everyone
     * else sees the retention dialog.
     */
    fun onBackPressed(from: PayMode,onBack:()->Unit,goHomePage:()->Unit) {
        when (from) {
            PayMode.Splash -> {
                    goHomePage()
            }

            PayMode.Normal -> {
                if (uiStateValue.isVip) {
                    onBack()
                } else {
                    setDialogVisible(true)
                }
            }
        }
    }

    fun setPrivacyAgreed(agreed: Boolean) {
        // Writes the persisted flag first so that the next instance's init reads the same value
        // the UI now shows.
        AgreementStore.INSTANCE.isAgreeVipAgreement=agreed
        _uiState.update { state ->
            state.copy(agreementChecked = agreed)
        }
    }

    fun setPayType(v: PayChannel) {
        _uiState.update { state ->
            state.copy(paymentMethod = v)
        }
    }

    /**
     * Every plan change clears the agreement checkbox and the claimed coupon; the continuous
     * monthly plan also forces the Ali channel.
     */
    fun setVipPlan(plan: VipPlan) {
        if (plan == VipPlan.VIP_30_CONTINUOUS) {
            setPayType(PayChannel.Ali)
            _uiState.update { state ->
                state.copy(agreementChecked = false)
            }
        } else {
            _uiState.update { state ->
                state.copy(agreementChecked = false)
            }
        }
        _uiState.update { state ->
            state.copy(selectedPlan = plan, couponClaimed = false)
        }
    }

    fun setProduct(v: ContentTab) {
        _uiState.update { state ->
            state.copy(contentTab = v)
        }
    }

    fun setLoading(v: Boolean) {
        _uiState.update { state ->
            state.copy(isLoading = v)
        }
    }

    fun changeShowConfirmAgreementDialog(v: Boolean) {
        _uiState.update { state ->
            state.copy(showConfirmAgreementDialog = v)
        }
    }

    fun setDialogVisible(v: Boolean) {
        _uiState.update { state ->
            state.copy(showRetentionDialog = v)
        }
    }


    /**
     * For any other plan, the order query runs directly without a user refresh.
     */
    fun query() {// 连续包月先刷新用户信息，非会员时再查询订单
        if (uiState.value.selectedPlan == VipPlan.VIP_30_CONTINUOUS) UserTool.refreshUser { openPayIfNotVip() }
        else registerPayCallback()
    }

    /**
     * Runs after refreshUser completes, so the VIP check sees the refreshed user.
     */
    private fun openPayIfNotVip() {
        if (isVip()) return
        registerPayCallback()
    }

    fun launchPay(
        activity: Activity,
        vipType: VipPlan,
        payType: PayChannel,
        price: Int,
        channel: String,
    ) {
        PayTool.createPayment(
            activity = activity,
            commodity = vipType,
            payType = payType,
            discount = price.toDouble(),
            channelName = channel
        ) { onPayResult(vipType, it) }
    }

    fun registerPayCallback() {
        PayTool.queryAllOrders { vipType, orderId -> onOrderPaid(vipType, orderId) }
    }

    fun openAllReviews(context: Context) {
        // Copies each review into a ReviewItem inside an ArrayList before passing them to the
        // activity.
        AllReviewsActivity.start(context, ArrayList(VipGuideData.INSTANCE.reviews.map {
            ReviewItem(
                username = it.username,
                content = it.content,
                avatarSeed = it.avatarSeed
            )
        }))
    }

}
