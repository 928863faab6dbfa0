/*
 * Hosts the payment screen and also receives WeChat payment callbacks. Each launching or new
 * intent goes to the WeChat SDK, which reports results through onResp. Every result, and every
 * return to the foreground, asks the view model to query payment status. The Compose scaffold
 * reads the view model's UI state and sends each user action back to a view model method. The
 * launch mode read from the intent extra decides how closing behaves.
 */
package com.tordevik.maketable.wxapi

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.view.WindowCompat
import com.tordevik.miretro.ui.screen.pay.PayMode
import com.tordevik.miretro.ui.screen.pay.PayScreenScaffold
import app.pay.PaymentConfig
import app.pay.VipPlan
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

@Keep
open class BaseWXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    val vm: PayViewModel by viewModels()

    /**
     * Created on first access in onCreate, so PaymentConfig must supply the app id by then.
     */
    val wxApi: IWXAPI by lazy { WXAPIFactory.createWXAPI(this, PaymentConfig.getWxAppId()) }

    /**
     * Lazy so the intent is read only after the activity is attached. A missing extra, or one
     * matching no flag, falls back to Normal; for example, a launch that bypasses both helpers
     * gets Normal.
     */
    val fromType: PayMode by lazy {
        val from = intent.getStringExtra(KEY_FROM_TYPE)
        PayMode.entries.firstOrNull { it.flag == from } ?: PayMode.Normal
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing the launch intent lets the SDK dispatch any pending result to onReq or onResp
        // when WeChat starts this activity.
        wxApi.handleIntent(intent, this)

        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        // Content draws behind the transparent system bars, so the scaffold has to handle insets
        // itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            val uiState by vm.uiState.collectAsState()
            PayScreenScaffold(
                fromType = fromType,
                uiState = uiState,
                onVipPlanSelect = vm::setVipPlan,
                onReceiveCoupon = vm::activateEternalVip,
                onTabSelect = vm::setProduct,
                onPayTypeSelect = vm::setPayType,
                onCheckPayment = {
                    vm.startPay(this@BaseWXPayEntryActivity, false)
                },
                onViewPrivacy = {
                    vm.openAgreementDetail(this@BaseWXPayEntryActivity)
                },
                onViewTerms = {
                    vm.openAgreement(this@BaseWXPayEntryActivity)
                },
                onViewReviews = {
                    vm.openAllReviews(this@BaseWXPayEntryActivity)
                },
                onViewFreeCases = {
                    vm.openAskEveryone(this@BaseWXPayEntryActivity)
                },
                onPrivacyAgreedChange = vm::setPrivacyAgreed,
                onShowConfirmAgreementDialogChange = vm::changeShowConfirmAgreementDialog,
                onBackSplash = { finish() },
                onClose = {
                    vm.onBackPressed(
                        from = fromType,
                        onBack = { finish() },
                        goHomePage = { vm.openMainAndFinish(this@BaseWXPayEntryActivity) }
                    )
                },
                onWatchAd = {
                    vm.startPay(this@BaseWXPayEntryActivity, true, vipType = VipPlan.VIP_ETERNAL)
                }
            )
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps intent current for later reads, but fromType has already been cached, so
        // a new extra does not change the mode.
        setIntent(intent)
        wxApi.handleIntent(intent, this)
    }

    @Keep
    override fun onReq(req: BaseReq?) {
    }

    @Keep
    override fun onResp(resp: BaseResp?) {
        // 从“去微信支付”返回，投递一下查询
        vm.query()
    }

    override fun onResume() {
        super.onResume()
        // 从后台返回时再查一次，保证 UI 及时刷新
        vm.query()
    }

    companion object {
        private const val TAG = "WXPayEntryActivity"
        private const val KEY_FROM_TYPE = "from_type"

        /**
         * Both helpers start this subclass rather than the base class, so launches reach the same
         * class WeChat calls back.
         */
        private val cls: Class<*> = WXPayEntryActivity::class.java

        @JvmStatic
        fun go(context: Context) {
            val i = Intent(context, cls).apply {
                putExtra(KEY_FROM_TYPE, PayMode.Normal.flag)
            }
            context.startActivity(i)
        }

        @JvmStatic
        fun goFromSplash(context: Context) {
            val i = Intent(context, cls).apply {
                putExtra(KEY_FROM_TYPE, PayMode.Splash.flag)
            }
            context.startActivity(i)
        }
    }
}
