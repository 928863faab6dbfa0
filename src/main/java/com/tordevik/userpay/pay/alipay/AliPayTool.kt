/*
 * Runs Alipay payments from an Activity. payCommodity sends the VIP_30_CONTINUOUS plan to
 * payAutoRenew, which posts a JSON agreement request to the configured renewal host and treats the
 * reply body as the order string. Other plans go to payWithOrderParams, which signs the order
 * locally. Both paths end in payWithAlipaySdk, which records the order id in OrderCache, runs the
 * SDK and maps its status code to a PayResult. query sends a signed query to the gateway and
 * reports the order as paid only for a finished trade status. The HTTP and SDK calls block the
 * calling thread.
 */
package com.tordevik.userpay.pay.alipay

import android.app.Activity
import android.content.Intent
import androidx.annotation.Keep
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.tordevik.commonmodule.utils.RsaUtils
import com.tordevik.commonmodule.utils.ToastUtils
import com.tordevik.userpay.UserPayManager
import app.core.AppLogger
import app.core.HttpClient
import model.AlipayResponse
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import app.pay.OrderCache
import app.pay.PayResult
import app.pay.PaymentConfig
import app.pay.VipPlan
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.URLEncoder
import java.util.Locale

/**
 * 支付宝支付SDK
 */
object AliPayTool {

    /**
     * Used both as a path segment of the renewal URL and as the prefix of passback_params.
     */
    private const val PACKAGE_NAME = "com.tordevik.maketable"
    /** 自动续费签约服务地址，可由 maketable.url.autorenew 改指 */
    private val PAY_HOST: String
        get() = System.getProperty("maketable.url.autorenew", "http://autorenew.example:8040")

    //获取续费订单信息的域名
    private val AUTO_RENEW_PAY_HOST: String
        get() = PAY_HOST

    /** 金额（元）保留两位小数 */
    private fun yuan(price: Double) = String.format(Locale.US, "%.2f", price)

    /**
     * 阿里支付错误码：
     * 9000	订单支付成功
     * 6001	用户中途取消
     */
    /**
     * 支付宝SDK支付
     */
    fun payWithAlipaySdk(
        act: Activity,
        orderId: String,
        orderInfo: String
    ): PayResult {
        // The id is cached before the SDK call, so it is stored even when the payment is then
        // cancelled or fails.
        OrderCache.addOrder(orderId)
        val alipay = PayTask(act)
        // payV2 blocks until the Alipay flow returns.
        val result = alipay.payV2(orderInfo, true)
        val resp = AlipayResultParser(result)
        // Any status other than 9000 or 6001, including an empty one, maps to PAY_UNK.
        return when (resp.resultStatus()) {
            "9000" -> {
                return PayResult.PAY_SUCCESS
            }
            "6001" -> {
                return PayResult.PAY_CANCEL
            }
            else -> PayResult.PAY_UNK
        }
    }

    /**
     * 支付宝下单生成支付序列，然后去支付宝拉起支付宝App支付页面，返回支付信息
     */
    fun payCommodity(
        context: Activity,
        orderId: String,
        commodityName: String,
        commodity: VipPlan,
        discount: Double
    ): PayResult {
        AppLogger.logInfo("支付宝支付...")
        // Only the non-renewal branch uses this value, and yuan formats it. For example, a price
        // of 30.0 with a discount of 5.0 becomes "25.00". payAutoRenew computes the price again
        // from its own arguments.
        val price = commodity.price - discount
        return when (commodity) {
            VipPlan.VIP_30_CONTINUOUS -> {//开通自动续费
                payAutoRenew(context, orderId, commodityName, commodity, discount)
            }

            else -> {
                payWithOrderParams(context, orderId, commodityName, yuan(price))
            }
        }
    }

    //开通自动续费
    fun payAutoRenew(
        context: Activity,
        orderId: String,
        commodityName: String,
        commodity: VipPlan,
        discount: Double
    ): PayResult {
        val price = commodity.price - discount
        val username = UserPayManager.userName
        // A blank username makes the method stop before any network call. It shows a toast, opens
        // the login screen and returns PAY_CANCEL.
        if (username.isBlank()) {
            ToastUtils.showToast("请先登录")
            //没有登录跳转登录页
            context.startActivity(Intent(context, UserPayManager.getLoginClass()))
            return PayResult.PAY_CANCEL
        }
        // The encrypted name is sent as a query parameter, and addQueryParameter percent-encodes
        // it.
        val realName = RsaUtils.encrypt(username)

        // The result is the host followed by /tradeAppPayV2/com.tordevik.maketable, with vipLevel
        // and username as query parameters.
        val url = AUTO_RENEW_PAY_HOST.toHttpUrl()
            .newBuilder()
            .addPathSegment("tradeAppPayV2")
            .addPathSegment(PACKAGE_NAME)
            .addQueryParameter("vipLevel", commodity.vipGrade.toString())
            .addQueryParameter("username", realName)
            .build()

        // Subject and body are both the commodity name. total_amount and single_amount hold the
        // same discounted price, so each monthly charge equals the first payment.
        val reqBean = AutoRenewReqBean(
            commodityName,
            commodityName,
            yuan(price),
            "$PACKAGE_NAME;1",
            AutoRenewAgreementSignParams(
                AutoRenewPeriodRuleParams(
                    "MONTH",
                    "1",
                    "2024-11-20",
                    yuan(price)
                )
            )
        )
        // If serialization fails, the method shows a toast and returns PAY_CANCEL without sending
        // anything.
        val reqJsonBean = try {
            Gson().toJson(reqBean)
        }catch (e:Throwable){
            ToastUtils.showToast("支付信息序列化失败,请联系客服")
            e.printStackTrace()
            return PayResult.PAY_CANCEL
        }
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBody = reqJsonBean.toRequestBody(mediaType)

        // 创建Request对象
        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()
        // A non-2xx status or an empty body returns PAY_CANCEL, while any thrown error returns
        // PAY_UNK. Otherwise the whole body is passed unchanged to the SDK as the order info.
        try {
            val execute = HttpClient.INSTANCE.okHttp.newCall(request).execute()
            if (!execute.isSuccessful) return PayResult.PAY_CANCEL;
            val string = execute.body?.string()
            if (string.isNullOrBlank()) return PayResult.PAY_CANCEL;
            AppLogger.logDebug("自动续费信息: $string")
            return payWithAlipaySdk(context, orderId, string)
        } catch (e: Throwable) {
            e.printStackTrace()
            return PayResult.PAY_UNK
        }
    }

    /**
     * 构建订单参数列表，计算签名后拉起支付
     */
    fun payWithOrderParams(
        context: Activity,
        orderId: String,
        commodityName: String,
        price: String
    ): PayResult {
        val params =
            AlipaySignUtil.buildOrderParams(
                PaymentConfig.getAlipayAppId(),
                true,
                orderId,
                commodityName,
                "",
                price
            )
        // The content is built from the parameters before the signature exists, so the signature
        // is not part of what gets signed.
        var orderParam = AlipaySignUtil.buildSignContent(params)
        val sign = AlipaySignUtil.signParams(
            params,
            PaymentConfig.getRsaPrivateKey(),
            true
        )

        // The SDK receives the unsigned content, then '&', then the string returned by signParams.
        orderParam += "&$sign"
        return payWithAlipaySdk(context, orderId, orderParam)
    }

    /***
     * 支付宝支付结果查询
     */
    fun query(orderId: String, listene: (Boolean, String) -> Unit) {
        AppLogger.logInfo("支付宝查询....")
        val builder = StringBuilder()

        val params =
            AlipaySignUtil.buildQueryParams(PaymentConfig.getAlipayAppId(), orderId)
        val sign = AlipaySignUtil.querySign(params, PaymentConfig.getRsaPrivateKey())
        // The signature is added to the map only after signing, so it is sent but not signed.
        params["sign"] = sign

        // index keeps a '&' from coming before the first pair. Values are URL-encoded as UTF-8,
        // keys are not, and pairs follow the map's iteration order.
        var index = 0
        for (key in params.keys) {
            if (index > 0) {
                builder.append("&")
            }
            builder.append(String.format("%s=%s", key, URLEncoder.encode(params[key], "UTF-8")))
            index++
        }
        // The gateway address can be overridden by a system property, and the query string is
        // appended to it.
        val timeUrl =
            System.getProperty("maketable.url.alipay", "https://openapi.alipay.com/gateway.do") + "?" + builder

        // Because fetchByUrl takes an absolute @Url, that URL replaces this base URL for the
        // request.
        val retrofit = Retrofit.Builder()
            .baseUrl("https://openapi.alipay.com")
            .client(HttpClient.INSTANCE.okHttp)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val aliPayService = retrofit.create(AliPayService::class.java)
        val call = aliPayService
            .fetchByUrl(
                "application/json",
                timeUrl
            )

        AppLogger.logInfo("url:" + timeUrl)
        AppLogger.logInfo("call_url:" + call.request().url.toString())
        try {
            val response = call.execute()
            AppLogger.logInfo("isSuccessful:" + response.isSuccessful)
            AppLogger.logInfo("response:" + (response.body() as AlipayResponse?).toString())
            // An unsuccessful response or a missing body reports the order as unpaid.
            if (!response.isSuccessful || response.body() == null) {
                listene.invoke(false,orderId)
                return
            }
            val alipayResponse = response.body() as AlipayResponse
            // 查到交易只说明订单存在，交易状态为成功或结束才算已支付
            val status = alipayResponse.response.tradeStatus
            if (status == "TRADE_SUCCESS" || status == "TRADE_FINISHED") {
                listene.invoke(true,orderId)
                return
            }
        } catch (e: Exception) {
            // An Exception is only logged, and control falls through to the unpaid callback below.
            // Errors that are not Exceptions propagate.
            AppLogger.logInfo("Ali查询失败:" + e.message)
        }
        // This is reached when the trade status is neither paid value, or after a caught
        // exception.
        listene.invoke(false,orderId)
    }


    /**
     * JSON body posted by payAutoRenew. The SerializedName keys give the snake_case field names
     * that the server receives.
     */
    @Keep
    data class AutoRenewReqBean(
        @SerializedName("subject") val subject: String,
        @SerializedName("body") val body: String,
        @SerializedName("total_amount") val totalAmount: String,
        @SerializedName("passback_params") val passbackParams: String,
        @SerializedName("agreement_sign_params") val agreementSignParams: AutoRenewAgreementSignParams
    )

    @Keep
    data class AutoRenewAgreementSignParams(
        @SerializedName("period_rule_params") val periodRuleParams: AutoRenewPeriodRuleParams
    )

    /**
     * Billing rule inside the agreement: period type, period length, execute time and the amount
     * charged each period.
     */
    @Keep
    data class AutoRenewPeriodRuleParams(
        @SerializedName("period_type") val periodType: String,
        @SerializedName("period") val period: String,
        @SerializedName("execute_time") val executeTime: String,
        @SerializedName("single_amount") val singleAmount: String
    )
}
