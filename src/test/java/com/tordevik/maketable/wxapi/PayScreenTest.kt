/*
 * Robolectric and Compose tests of the VIP pay screen, reached in three ways: from the splash
 * screen, from a gated feature, and from a plain open. Before each test, static SDK state is reset
 * so that initSdks runs as on a fresh launch, with a non-VIP user and WeChat installed. After each
 * test, the saved statics are put back. Each test records the launch intent on a bare host
 * activity, relaunches it through ActivityScenario, drives the Compose UI by text, and checks
 * orders, server requests, toasts or the next started intent.
 */
package com.tordevik.maketable.wxapi

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.core.UserSessionStore
import app.coupon.CouponTimer
import app.pay.OrderCache
import billing.AlipayGatewayServer
import billing.WxPayServer
import com.my.probabilitymodule.paycomment.PayCommentProb
import com.tordevik.login.ServerLoginActivity
import com.tordevik.maketable.MyApplication
import com.tordevik.maketable.activity.MainActivity
import com.tordevik.maketable.ad.PrivacyHelper
import com.tordevik.payaboutpage.ui.activity.reviews.AllReviewsActivity
import com.tordevik.servermodule.bean.UserBean
import com.tordevik.userpay.UserPayManager
import com.tordevik.userpay.UserTool
import com.tordevik.userpay.VipPermission
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import userserver.UserServer
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class PayScreenTest {
    /**
     * An empty rule: it owns no activity and finds whatever Compose content the launched scenario
     * shows.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    private val wx = WxPayServer.shared()
    private val ali = AlipayGatewayServer.shared()
    private lateinit var host: ComponentActivity
    private lateinit var saved: List<Triple<Class<*>, String, Any?>>

    @Before
    fun consentGiven() {
        // a fresh launch whose user agreed to the privacy terms: the SDKs start, not VIP, must pay
        saved = listOf(PrivacyHelper::class.java to "isInit", UserPayManager::class.java to "mApplication",
            UserPayManager::class.java to "goPayCallback").map { (c, n) -> Triple(c, n, ReflectionHelpers.getStaticField<Any?>(c, n)) }
        // This calls shared() before the session store is set up, so the server exists first.
        UserServer.shared()
        UserSessionStore.init(app)
        UserSessionStore.saveUser(UserBean("", "", 0, Date(0), 0.0, 0.0))
        // Clearing isInit lets initSdks below run its full setup again, instead of finding it
        // already done.
        ReflectionHelpers.setStaticField(PrivacyHelper::class.java, "isInit", false)
        ReflectionHelpers.setStaticField(UserPayManager::class.java, "mApplication", null)
        // Nulling both cached fields makes PayCommentProb roll its choice anew for this test.
        ReflectionHelpers.setStaticField(PayCommentProb::class.java, "channelName", null)
        ReflectionHelpers.setStaticField(PayCommentProb::class.java, "cachedType", null)
        PrivacyHelper.initSdks(app)
        OrderCache.clearOrders()
        // These weights make the gate open the pay screen rather than the comment dialog
        // (VipGateTest shows the swapped case).
        PayCommentProb.configure(app, 1f, 0f, "tencent")
        // With WeChat's package installed, the WeChat channel can proceed to creating an order.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm"; signatures = arrayOf(Signature("0102")) })
        host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }

    @After
    fun appEnds() {
        // later test classes of this JVM find the SDK state as it was before
        saved.forEach { (cls, name, value) -> ReflectionHelpers.setStaticField(cls, name, value) }
    }

    /**
     * Robolectric only records startActivity, so the recorded intent is relaunched here as a real
     * scenario after its target is checked.
     */
    private fun open(launch: () -> Unit): ActivityScenario<WXPayEntryActivity> {
        launch()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(WXPayEntryActivity::class.java.name, intent.component!!.className)
        return ActivityScenario.launch(intent)
    }

    /**
     * This polls while idling the main looper for up to 10 s, then asserts once, so a timeout
     * fails at this call.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(what())
    }

    /**
     * The shadow must be read on the activity's thread, so the read happens inside onActivity. It
     * fails if nothing was started.
     */
    private fun <T> started(s: ActivityScenario<*>): Intent {
        var next: Intent? = null
        s.onActivity { next = shadowOf(it).nextStartedActivity }
        return next!!
    }

    @Test
    fun splashPathShowsPlansPricesAndCountdownAndLeavesToMain() {
        open { BaseWXPayEntryActivity.goFromSplash(host) }.use { s ->
            listOf("永久会员", "一年会员", "一个月会员", "连续包月", "49", "39", "30", "距离失效:", "满40立减券").forEach {
                // Index 0 is used because a price or label can appear on more than one node.
                compose.onAllNodesWithText(it)[0].assertExists()
            }
            // the coupon countdown runs from the stored end time: hours, minutes, seconds, millis
            compose.onAllNodesWithText("%02d".format(CouponTimer.getHours()))[0].assertExists()
            // the banner's purchase toast moves on every 2 s
            compose.onNodeWithText("哈**  刚刚购买了永久会员").assertExists()
            // Advancing the looper clock just past 2 s lets the banner take exactly one step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
            compose.onNodeWithText("阿**  刚刚购买了永久会员").assertExists()
            // claiming the coupon takes 10 off the permanent plan
            compose.onNodeWithText("领取").performScrollTo().performClick()
            // After the claim, 39 is still shown somewhere, and 38.8 appears as the coupon price.
            compose.onNodeWithText("已领取").assertExists()
            compose.onAllNodesWithText("39")[0].assertExists()
            compose.onNodeWithText("38.8").assertExists()
            s.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // Leaving the splash path hands control to MainActivity instead of going back.
            assertEquals(MainActivity::class.java.name, started<Any>(s).component!!.className)
        }
    }

    @Test
    fun gatedFeatureOpensItAndBackShowsTheRetentionDialog() {
        // The gate returns false and launches the pay screen itself, and open() captures that
        // launch.
        open { assertFalse(VipPermission.checkPermission()) }.use { s ->
            compose.onNodeWithText("限时特惠 | 距离优惠结束仅剩").assertExists()
            s.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // Back is intercepted to show the retention dialog; choosing to leave finishes the
            // activity.
            compose.onNodeWithText("确定要离开吗？").assertExists()
            compose.onNodeWithText("残忍离开").performClick()
            s.onActivity { assertTrue(it.isFinishing) }
        }
    }

    @Test
    fun payingByEitherChannelEndsUnpaidAndAutoRenewAsksForLogin() {
        open { BaseWXPayEntryActivity.go(host) }.use { s ->
            compose.onNodeWithText("微信支付").performClick()
            compose.onNodeWithText("立即开通").performClick()
            compose.onNodeWithText("继续开通").performClick()
            // The order is created off the main thread, so this waits for the cache to hold it.
            waitFor { OrderCache.getOrders().size == 1 }
            val wxOrder = OrderCache.getOrders()[0]
            // The fee is in fen: 4880 is 48.80 yuan.
            assertEquals("4880", wx.orders.getValue(wxOrder)["total_fee"])
            // back from WeChat: the order is asked after and stays unpaid
            s.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
            waitFor { wx.requests.any { it.contains("/pay/orderquery") && it.contains(wxOrder) } }

            Thread.sleep(1100)
            compose.onNodeWithText("支付宝支付").performClick()
            compose.onNodeWithText("立即开通").performClick()
            // The Alipay path ends with a cancel toast, yet its order stays cached beside the
            // WeChat one.
            waitFor { ShadowToast.getTextOfLatestToast() == "取消支付" }
            assertEquals(2, OrderCache.getOrders().size)
            assertFalse(VipPermission.isVipUser())
            compose.onNodeWithText("立即开通").assertExists()

            Thread.sleep(1100)
            compose.onNodeWithText("连续包月").performScrollTo().performClick()
            compose.onNodeWithText("立即开通").performClick()
            compose.onNodeWithText("继续开通").performClick()
            // Auto-renew needs a logged-in user, and the user saved in setup has none, so a toast
            // and the login screen come before any order.
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
            assertEquals(ServerLoginActivity::class.java.name, started<Any>(s).component!!.className)
        }
    }

    @Test
    fun reviewsLinkOpensAllReviews() {
        open { BaseWXPayEntryActivity.go(host) }.use { s ->
            compose.onNodeWithText("查看全部评价").performScrollTo().performClick()
            val intent = started<Any>(s)
            assertEquals(AllReviewsActivity::class.java.name, intent.component!!.className)
        }
    }

    @Test
    @Config(qualifiers = "w1000dp-h1280dp")
    fun featureStripKeepsScrollingOnAWideScreen() {
        open { BaseWXPayEntryActivity.go(host) }.use {
            // the strip under the banner scrolls by itself, past what one copy of its cards leaves
            // beyond the screen's width; the banner pager is the one a user swipes
            val strip = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange)
                and SemanticsMatcher.keyNotDefined(SemanticsActions.ScrollBy))
            // Scrolling more than 60 px past zero shows the strip keeps moving by itself.
            waitFor { strip.fetchSemanticsNode().config[SemanticsProperties.HorizontalScrollAxisRange].value() > 60f }
        }
    }
}
