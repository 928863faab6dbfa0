/*
 * Builds signed request parameters for app payment and for trade query, signing on the device with
 * an RSA private key. Both builders start from commonParams, so each map holds the same seven
 * common fields in sorted key order. signParams and querySign sign such a map. buildSignContent
 * turns it into the order string that the "sign=…" part follows. The signature covers the raw
 * values, while the order string carries URL-encoded ones.
 */
package com.tordevik.userpay.pay.alipay

import android.util.Base64
import app.core.AppLogger
import org.json.JSONObject
import java.net.URLEncoder
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TreeMap

/**
 * 支付宝开放平台请求参数的组装与签名（客户端签名）。
 * 待签名串为按参数名排序的 key=value，以 & 连接（不含 sign）。
 */
object AlipaySignUtil {

    /**
     * Uses the device's default time zone and creates a new formatter on each call.
     */
    private fun timestamp() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    /**
     * Returns a TreeMap, so keys stay sorted by name and callers can still add entries.
     */
    private fun commonParams(appId: String, method: String, rsa2: Boolean, bizContent: String): MutableMap<String, String> =
        TreeMap<String, String>().apply {
            put("app_id", appId)
            put("method", method)
            put("charset", "utf-8")
            put("sign_type", if (rsa2) "RSA2" else "RSA")
            put("timestamp", timestamp())
            put("version", "1.0")
            put("biz_content", bizContent)
        }

    /** APP 支付（alipay.trade.app.pay）的订单参数 */
    fun buildOrderParams(
        appId: String,
        rsa2: Boolean,
        orderId: String,
        subject: String,
        body: String,
        totalAmount: String
    ): Map<String, String> {
        // totalAmount is put in as given, so "9.90" stays the string "9.90".
        val biz = JSONObject()
            .put("timeout_express", "30m")
            .put("product_code", "QUICK_MSECURITY_PAY")
            .put("total_amount", totalAmount)
            .put("subject", subject)
            .put("body", body)
            .put("out_trade_no", orderId)
        return commonParams(appId, "alipay.trade.app.pay", rsa2, biz.toString())
    }

    /** 订单串：参数值经 URL 编码 */
    fun buildSignContent(params: Map<String, String>): String =
        params.toSortedMap().entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }

    /** 对订单参数签名，返回可直接拼在订单串后的 "sign=…" */
    fun signParams(params: Map<String, String>, privateKey: String, rsa2: Boolean): String =
        "sign=" + URLEncoder.encode(sign(content(params), privateKey, rsa2), "UTF-8")

    /** 交易查询（alipay.trade.query）的参数 */
    fun buildQueryParams(appId: String, orderId: String): MutableMap<String, String> =
        commonParams(appId, "alipay.trade.query", true, JSONObject().put("out_trade_no", orderId).toString())

    /** 查询参数的 RSA2 签名 */
    fun querySign(params: Map<String, String>, privateKey: String): String = sign(content(params), privateKey, true)

    /**
     * Sorts by key, drops sign and joins the unencoded values. For example, {b=2, sign=x, a=1}
     * gives "a=1&b=2".
     */
    private fun content(params: Map<String, String>): String =
        params.toSortedMap().filterKeys { it != "sign" }.entries.joinToString("&") { "${it.key}=${it.value}" }

    /** 私钥无法解析或签名失败时返回空串 */
    private fun sign(content: String, privateKey: String, rsa2: Boolean): String {
        return try {
            val key = KeyFactory.getInstance("RSA")
                .generatePrivate(PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)))
            // RSA2 selects SHA256WithRSA, otherwise SHA1WithRSA. The key must be the Base64 text
            // of a PKCS#8 key.
            val signature = Signature.getInstance(if (rsa2) "SHA256WithRSA" else "SHA1WithRSA")
            signature.initSign(key)
            signature.update(content.toByteArray(Charsets.UTF_8))
            // NO_WRAP keeps the signature on a single line.
            Base64.encodeToString(signature.sign(), Base64.NO_WRAP)
        } catch (e: Exception) {
            AppLogger.logInfo("支付宝签名失败:" + e.message)
            ""
        }
    }
}
