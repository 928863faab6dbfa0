/*
 * Builds order numbers, starts a VIP purchase through one of two payment channels, and later
 * re-checks cached orders to find paid ones. createPayment makes the order number, runs the
 * channel call on a new thread and hands the result back on the UI thread. Order checking walks a
 * mutable list one entry at a time: checkOrders handles only the head, removes it and calls query,
 * which starts a fresh thread for the rest, so the chain ends when the list is empty.
 */
package com.tordevik.userpay

import android.app.Activity
import app.core.AppLogger
import app.order.CellSelection
import app.pay.OrderCache
import app.pay.PayChannel
import app.pay.PayResult
import app.pay.VipPlan
import app.pay2.WxPayService
import com.tordevik.userpay.pay.alipay.AliPayTool
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Random

/**
 * @Description:支付工具类
 */
object PayTool {
    private var listene // 支付结果监听器
            : ((PayResult) -> Unit)? = null


    /**
     * Joins a 3-digit channel id, a 17-digit millisecond timestamp, a 6-digit random number, the
     * raw commodity id and the same id padded to 4 digits; e.g. channel id 1, random 42 and
     * commodity 7 give "001" + timestamp + "000042" + "7" + "0007". checkOrders hands such numbers
     * to CellSelection.parse to get back commodity, channel and creation time.
     */
    fun createOrderNo(payType: PayChannel, commodityId: Int): String { //创建订单
        val payTypes = String.format("%03d", payType.mId) //支付类型
        val nowDate: Date = Date() //当前时间
        val dateFormat = SimpleDateFormat("yyyyMMddHHmmssSSS")
        val times = dateFormat.format(nowDate) //时间字符串
        // nextInt(999999) yields 0 to 999998, and %06d left-pads it, so this part is always six
        // characters.
        val nums: Int = Random().nextInt(999999) //6个随机数
        val randoms: String = String.format("%06d", nums)

        val commoditys = String.format("%04d", commodityId) // 商品ID

        val orderNo = "$payTypes$times$randoms$commodityId$commoditys" // 订单号
        return orderNo
    }

    /**
     * An id matching no plan gives null, and checkOrders then drops that order as unparseable.
     */
    fun findCommodityById(id: Int): VipPlan? { //根据id获取商品
        return when (id) {
            VipPlan.VIP_30.commodityId -> VipPlan.VIP_30
            VipPlan.VIP_365.commodityId -> VipPlan.VIP_365
            VipPlan.VIP_ETERNAL.commodityId -> VipPlan.VIP_ETERNAL
            VipPlan.VIP_30_CONTINUOUS.commodityId -> VipPlan.VIP_30_CONTINUOUS
            else -> null
        }
    }

    fun findCommodityByVipGrade(id: Int): VipPlan? { //根据vipGrade获取商品
        return when (id) {
            VipPlan.VIP_30.vipGrade -> VipPlan.VIP_30
            VipPlan.VIP_365.vipGrade -> VipPlan.VIP_365
            VipPlan.VIP_ETERNAL.vipGrade -> VipPlan.VIP_ETERNAL
            VipPlan.VIP_30_CONTINUOUS.vipGrade -> VipPlan.VIP_30_CONTINUOUS
            else -> null
        }
    }

    fun findPayTypeById(id: Int): PayChannel? { //根据id获取支付类型
        return when (id) {
            PayChannel.WX.mId -> PayChannel.WX
            PayChannel.Ali.mId -> PayChannel.Ali
            else -> null
        }
    }

    /**
     * Returns the order number at once, before payment finishes; the result arrives later through
     * listene on the UI thread. The Activity supplies the app label for the order title and the UI
     * thread for delivery.
     */
    fun createPayment(
        activity: Activity,
        commodity: VipPlan,
        payType: PayChannel,
        discount: Double,
        channelName: String,
        listene: (PayResult) -> Unit
    ): String { //创建支付
        val appName = activity.packageManager.getApplicationLabel(activity.applicationInfo).toString()
        this.listene = listene
        val orderNo = createOrderNo(payType, commodity.commodityId)
        AppLogger.logInfo("订单:$orderNo")
        // No lower bound is applied; e.g. price 30.0 with discount 5.5 gives 24.5.
        val money = commodity.price - discount
        Thread(Runnable {
            startPay(payType, activity, orderNo, appName, commodity, channelName, money, discount, listene)
        }).start()
        return orderNo
    }

    private fun startPay(payType: PayChannel, activity: Activity, orderNo: String, appName: String, commodity: VipPlan, channelName: String, money: Double, discount: Double, callback: (PayResult) -> Unit) {
         when (payType) {
            PayChannel.WX -> {
                // The WX channel gets the amount in rounded whole cents, so 24.5 becomes 2450.
                val payResult = WxPayService.createOrder(activity, orderNo, appName + commodity.mName + "_" + channelName, Math.round(money * 100).toInt())
                activity.runOnUiThread { deliverWxResult(callback, payResult) } }

            PayChannel.Ali -> {
                // The Ali channel is given the plan and discount rather than the computed money.
                val aliResult = AliPayTool.payCommodity(activity, orderNo, appName + commodity.mName + "_" + channelName, commodity, discount)
                activity.runOnUiThread { deliverAliResult(callback, aliResult) }          }
        }
    }

    private fun deliverWxResult(callback: (PayResult) -> Unit,payResult: PayResult) {
        callback.invoke(payResult)
    }

    private fun deliverAliResult(callback: (PayResult) -> Unit,aliResult: PayResult) {
        callback.invoke(aliResult)
    }

    /**
     * Checks only orders[0], then continues by removing it and calling query. An order past its
     * createTime plus vipGrade days is dropped without asking the channel; e.g. created on day 1
     * with vipGrade 30, it is dropped once day 31 has passed. An empty list does nothing, which
     * ends the chain; an exception is logged and the remaining orders are not checked in this
     * pass.
     */
    fun checkOrders(orders: MutableList<String>, listene: (VipPlan?, String) -> Unit) {
        if (orders.size > 0) {
            try {
                val orderNo = orders[0]
                val getCommodity = CellSelection.parse(orderNo)
                if (getCommodity != null) {
                    AppLogger.logInfo("开始查询订单:$orderNo")
                    val commodity = findCommodityById(getCommodity.commodityId)
                    // The chain continues from this callback, so the head is removed only after
                    // the channel answers.
                    val resultCallback: (Boolean, String) -> Unit = { paid, orderId -> handleQueryResult(listene, commodity, orders, orderNo, paid, orderId) }

                    if (commodity != null) {
                        val cal1 = Calendar.getInstance()

                        cal1.time = getCommodity.createTime
                        cal1.add(Calendar.DATE, commodity.vipGrade)
                        val mTime = cal1.time.time
                        val sp = SimpleDateFormat("yyyy-MM-dd")
                        AppLogger.logInfo("订单到期时间:${sp.format(Date(mTime))}")

                        val isExpired = mTime < Date().time
                        AppLogger.logInfo("订单是否到期：$isExpired")
                        // Marks paths that already continued the chain; the rest fall through to
                        // the removal below.
                        var shouldReturn = false
                        when {
                            isExpired -> { orders.remove(orderNo); query(orders, listene); shouldReturn = true }
                            else -> {
                                val payChannel = findPayTypeById(getCommodity.payChannelId)
                                when (payChannel) {
                                    null -> Unit
                                    PayChannel.WX -> { WxPayService.query(orderNo, resultCallback); shouldReturn = true }
                                    PayChannel.Ali -> { AliPayTool.query(orderNo, resultCallback); shouldReturn = true }
                                }
                            }
                        }
                        if (shouldReturn) return
                    }

                    // Reached when either the plan or the channel id is unknown; both log as a
                    // parse failure.
                    AppLogger.logInfo("单号解析失败：$orderNo")
                    orders.remove(orderNo)
                    query(orders, listene)
                } else {
                    AppLogger.logInfo("getCommodity：失败")
                    orders.remove(orderNo)
                    query(orders, listene)
                }
            } catch (e: Exception) {
                AppLogger.logInfo("PayTool->query:" + e.message)
            }
        }
    }

    /**
     * Paid orders are reported with their plan and the channel's order id; unpaid or failed ones
     * are only logged. Either way the order leaves the list and the next one is checked.
     */
    fun handleQueryResult(listene: (VipPlan?, String) -> Unit, commodity: VipPlan?, orders: MutableList<String>, orderNo: String, paid: Boolean, orderId: String) {
        if (paid) {
            listene.invoke(commodity, orderId) // 订单已支付，返回商品和订单号
        } else {
            AppLogger.logInfo("订单查询失败/未支付")
        }
        orders.remove(orderNo)
        query(orders, listene)
    }

    fun queryAllOrders(listene: (VipPlan?, String) -> Unit) { //查询订单
        AppLogger.logInfo("查询全部 订单")
        // toMutableList makes a new list, so removals while checking leave the list from
        // OrderCache untouched.
        val orders: List<String> = OrderCache.getOrders()
        query(orders.toMutableList(), listene)
    }

    /**
     * checkOrders calls back here once per handled order, so the list is walked by a chain of
     * threads.
     */
    fun query(orders: MutableList<String>, listene: (VipPlan?, String) -> Unit) { //查询订单
        Thread(Runnable {
            checkOrders(orders, listene)
        }).start()
    }
}
