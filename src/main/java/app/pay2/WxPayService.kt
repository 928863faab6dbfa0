/*
 * Creates WeChat Pay orders and checks their payment state over the merchant XML interface.
 * createOrder builds unified-order XML with PayUtils and posts it through XmlHttpClient. When the
 * reply carries result_code SUCCESS, it caches the order in OrderCache, signs a PayReq around the
 * returned prepay_id and sends it through the WeChat SDK. query later posts an order-query request
 * for an orderId and reports paid or unpaid to its callback. The host is read from a system
 * property on every access.
 */
package app.pay2

import android.content.Context
import app.core.AppLogger
import app.pay.OrderCache
import app.pay.PayResult
import app.pay.PaymentConfig
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import java.io.IOException
import java.util.LinkedList
import java.util.Random

// 微信支付服务
object WxPayService {

    /** 微信支付接口地址，可由 maketable.url.wxpay 改指 */
    private val host: String
        get() = System.getProperty("maketable.url.wxpay", "https://api.mch.weixin.qq.com")

    /**
     * 生成订单（统一下单）。成功后记录订单并拉起微信，始终返回 RUN_FAIL。
     */
    fun createOrder(
        context: Context,
        orderId: String,
        commodityName: String,
        totalFee: Int
    ): PayResult {
        AppLogger.logInfo("WX生成订单....")
        try {
            // The !! turns a null request into a NullPointerException, which the IOException
            // handler does not catch, so it reaches the caller.
            val request = PayUtils.buildUnifiedOrder(
                commodityName,
                totalFee,
                orderId
            )!!
            // This call blocks the calling thread until the response arrives or a 10-second
            // timeout raises an IOException.
            val response = XmlHttpClient.postXml("$host/pay/unifiedorder", request)
            if (response.isSuccessful) {
                // A missing body is parsed as an empty string, which cannot yield a SUCCESS
                // result_code.
                val xml = response.body?.string() ?: ""
                val map = PayUtils.parseXmlToMap(xml)
                // Only result_code is checked here, while query also requires return_code.
                if (map["result_code"] == "SUCCESS") {
                    AppLogger.logInfo("WX生成订单....成功")
                    // The order is cached as soon as the server accepts it, before the SDK request
                    // is built or sent.
                    OrderCache.addOrder(orderId)
                    val req = PayReq()
                    req.appId = PaymentConfig.getWxAppId()
                    req.partnerId = "YOUR_PARTNER_ID"
                    req.prepayId = map["prepay_id"] as String?
                    req.packageValue = "Sign=WXPay"
                    // The nonce is a digest of a random integer from 0 to 9999.
                    req.nonceStr = DigestUtils.digest(Random().nextInt(10000).toString().toByteArray())
                    // The WeChat timestamp is in seconds, not milliseconds.
                    req.timeStamp = ((System.currentTimeMillis() / 1000).toString())
                    // Keys are added in ascending ASCII order, and each value is read back from
                    // req, so the signature covers exactly the fields that are sent.
                    val signParams = LinkedList<NameValuePair>()
                    signParams.add(BasicNameValuePair("appid", req.appId))
                    signParams.add(BasicNameValuePair("noncestr", req.nonceStr))
                    signParams.add(BasicNameValuePair("package", req.packageValue))
                    signParams.add(BasicNameValuePair("partnerid", req.partnerId))
                    signParams.add(BasicNameValuePair("prepayid", req.prepayId))
                    signParams.add(BasicNameValuePair("timestamp", req.timeStamp))
                    req.sign = PayUtils.sign(signParams)
                    val api = WXAPIFactory.createWXAPI(context, null)
                    // The app id is registered with the SDK before sendReq hands the request to
                    // WeChat.
                    api.registerApp(PaymentConfig.getWxAppId())
                    api.sendReq(req)
                    return PayResult.RUN_FAIL
                }
                // "失败0" means the server answered but result_code was not SUCCESS. "失败1" is logged
                // both for an unsuccessful HTTP status and for an IOException.
                AppLogger.logInfo("WX生成订单....失败0")
            } else {
                AppLogger.logInfo("WX生成订单....失败1")
            }
        } catch (e: IOException) {
            AppLogger.logInfo("WX生成订单....失败1")
            return PayResult.RUN_FAIL
        }
        return PayResult.RUN_FAIL
    }

    /**
     * 单次查询订单。成功(已支付)时回调 listene.invoke(true, orderId)，否则 invoke(false, orderId)。
     */
    fun query(
        orderId: String,
        listene: (Boolean, String) -> Unit
    ) {
        AppLogger.logInfo("WX查询....")
        // query catches nothing, so an IOException from the post propagates and listene is not
        // called.
        val request = PayUtils.buildOrderQuery(orderId)!!
        val response = XmlHttpClient.postXml("$host/pay/orderquery", request)
        if (response.isSuccessful) {
            val xml = response.body?.string() ?: ""
            val map = PayUtils.parseXmlToMap(xml)
            // All three fields must equal SUCCESS. A missing key or any other trade_state reports
            // false.
            if (map["return_code"] == "SUCCESS"
                && map["result_code"] == "SUCCESS"
                && map["trade_state"] == "SUCCESS"
            ) {
                AppLogger.logInfo("WX查询成功....已支付")
                listene.invoke(true, orderId)
                return
            }
            AppLogger.logInfo("WX查询成功....未支付")
            listene.invoke(false, orderId)
        } else {
            AppLogger.logInfo("WX查询失败....")
            listene.invoke(false, orderId)
        }
    }
}
