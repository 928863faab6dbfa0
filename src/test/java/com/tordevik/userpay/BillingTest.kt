/*
 * Drives PayTool's payment and order check for each channel. Each test creates an order, waits for
 * its callback result, and then checks the cached order list, what the billing servers recorded,
 * and that the user is still not VIP. Setup resets the order cache and saves a user with no VIP
 * days before UserTool reads it.
 */
package com.tordevik.userpay

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.core.UserSessionStore
import app.pay.OrderCache
import app.pay.PayChannel
import app.pay.PayResult
import app.pay.VipPlan
import billing.AlipayGatewayServer
import billing.AutoRenewServer
import billing.WxPayServer
import com.tordevik.servermodule.bean.UserBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** Paying through PayTool against the billing stand-ins: orders are made and cached, none is ever paid. */
@RunWith(RobolectricTestRunner::class)
class BillingTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val wx = WxPayServer.shared()
    private val ali = AlipayGatewayServer.shared()

    @Before
    fun setUp() {
        OrderCache.init(app)
        OrderCache.clearOrders()
        UserSessionStore.init(app)
        UserSessionStore.saveUser(UserBean("", "", 0, Date(0), 0.0, 0.0))
        // UserTool is initialized after the user is saved, so it reads the user from this setup.
        UserTool.initialize(app)
    }

    /**
     * PayTool reports on the main looper, so this idles and sleeps until the callback fires or 10
     * s pass. It returns the order number together with the result.
     */
    private fun pay(plan: VipPlan, channel: PayChannel, discount: Double): Pair<String, PayResult> {
        var result: PayResult? = null
        val orderNo = PayTool.createPayment(activity, plan, channel, discount, "tencent") { result = it }
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return orderNo to result!!
    }

    /** Runs the cached-order check as the app does; returns the plan reported paid, if any. */
    private fun check(vararg orders: String): VipPlan? {
        var paid: VipPlan? = null
        // paid is read right after checkOrders returns, so the check counts only if it queries and
        // calls back before returning.
        PayTool.checkOrders(orders.toMutableList()) { plan, _ -> paid = plan }
        return paid
    }

    @Test
    fun wechatOrderIsMadeInFenAndNeverPaid() {
        // The 10.0 discount lowers the permanent plan's 48.8 to 38.8 before conversion to fen.
        val (orderNo, result) = pay(VipPlan.VIP_ETERNAL, PayChannel.WX, 10.0)
        assertEquals(PayResult.RUN_FAIL, result)
        // 48.8 - 10 yuan is 3880 fen, not the 3879 a truncated double gives
        assertEquals("3880", wx.orders.getValue(orderNo)["total_fee"])
        assertEquals(listOf(orderNo), OrderCache.getOrders())
        assertNull(check(orderNo))
        assertTrue(wx.requests.any { it.contains("/pay/orderquery") && it.contains(orderNo) })
        assertFalse(VipPermission.isVipUser())
        // an order older than its plan's days is dropped without asking
        val asked = wx.requests.size
        // The four parts join into one order number, and the unchanged request count shows no
        // query was sent for it.
        assertNull(check("001" + "20200101120000000" + "123456" + "1" + "0001"))
        assertEquals(asked, wx.requests.size)
    }

    @Test
    fun alipayCashierCancelsAndAnOpenedButUnpaidTradeIsNotCredited() {
        val (orderNo, result) = pay(VipPlan.VIP_365, PayChannel.Ali, 0.0)
        assertEquals(PayResult.PAY_CANCEL, result)
        assertEquals(listOf(orderNo), OrderCache.getOrders())
        assertNull(check(orderNo))
        // the gateway finds the trade the buyer opened, waiting for payment: still unpaid
        ali.openCashier(orderNo, "38.80")
        assertNull(check(orderNo))
        // The last gateway request must be the trade query, which shows the check reached Alipay
        // instead of stopping early.
        assertTrue(ali.requests.last().contains("alipay.trade.query"))
        assertFalse(VipPermission.isVipUser())
    }

    @Test
    fun autoRenewTakesTheSignersOrderToTheCashierWhichCancels() {
        val signer = AutoRenewServer.shared()
        // Auto-renew is signed for a logged-in user, so this user has a token and phone, and
        // UserTool is re-read.
        UserSessionStore.saveUser(UserBean("tok", "13900000000", 0, Date(0), 0.0, 0.0))
        UserTool.initialize(app)
        val (orderNo, result) = pay(VipPlan.VIP_30_CONTINUOUS, PayChannel.Ali, 0.0)
        assertEquals(PayResult.PAY_CANCEL, result)
        val request = signer.requests.last()
        // The signing request goes through the signer server with its plan level and username, and
        // its body carries the amount as a two-decimal string.
        assertTrue(request.startsWith("POST /tradeAppPayV2/com.tordevik.maketable?vipLevel=31&username="))
        assertTrue(request.contains("\"total_amount\":\"12.80\""))
        assertEquals(listOf(orderNo), OrderCache.getOrders())
        assertFalse(VipPermission.isVipUser())
    }
}
