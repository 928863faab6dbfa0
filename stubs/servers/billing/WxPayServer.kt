// Stand-in: WeChat Pay v2 (api.mch.weixin.qq.com) /pay/unifiedorder and /pay/orderquery, set
// through maketable.url.wxpay. It checks the merchant's MD5 signature, keeps the orders it made
// and answers their state: always NOTPAY, since nobody can pay here.
package billing

import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class WxPayServer(private val apiKey: String = "YOUR_API_KEY") : BillingServer("wxpay") {
    companion object {
        private val instance by lazy { WxPayServer().start() as WxPayServer }
        fun shared(): WxPayServer = instance.also { System.setProperty("maketable.url.wxpay", it.url) }
    }

    /** out_trade_no to the unified-order fields the app sent. */
    val orders = ConcurrentHashMap<String, Map<String, String>>()

    override fun handle(method: String, path: String, query: Map<String, String>, body: String): Triple<Int, String, String> {
        val req = Regex("<(\\w+)>([^<]*)</\\1>").findAll(body)
            .filter { it.groupValues[1] != "xml" }.associate { it.groupValues[1] to it.groupValues[2] }
        // sign_type is ignored: an HMAC-SHA256 signature, which WeChat Pay accepts, fails here.
        if (req["sign"] != sign(req)) return xml("return_code" to "FAIL", "return_msg" to "签名错误")
        val tradeNo = req["out_trade_no"].orEmpty()
        return when (path) {
            "/pay/unifiedorder" -> {
                // Only these fields are checked, where WeChat Pay also requires appid, mch_id,
                // body, notify_url and more.
                if (tradeNo.isEmpty() || tradeNo.length > 32 || req["total_fee"]?.toIntOrNull() == null) {
                    xml("return_code" to "SUCCESS", "result_code" to "FAIL", "err_code" to "PARAM_ERROR")
                } else if (orders.putIfAbsent(tradeNo, req) != null) {
                    xml("return_code" to "SUCCESS", "result_code" to "FAIL", "err_code" to "OUT_TRADE_NO_USED")
                } else {
                    // Always APP, whatever trade_type was sent, and without the appid and mch_id
                    // WeChat Pay echoes.
                    xml("return_code" to "SUCCESS", "result_code" to "SUCCESS", "trade_type" to "APP",
                        "prepay_id" to "wx" + UUID.randomUUID().toString().replace("-", ""))
                }
            }
            "/pay/orderquery" -> {
                val order = orders[tradeNo]
                    ?: return xml("return_code" to "SUCCESS", "result_code" to "FAIL", "err_code" to "ORDERNOTEXIST")
                xml("return_code" to "SUCCESS", "result_code" to "SUCCESS", "out_trade_no" to tradeNo,
                    "total_fee" to order["total_fee"]!!, "trade_state" to "NOTPAY")
            }
            else -> Triple(404, "text/plain", "not found")
        }
    }

    /** MD5 over the parameters (sorted, blanks and sign left out) and the merchant key, upper case. */
    private fun sign(params: Map<String, String>): String {
        val text = params.filterKeys { it != "sign" }.filterValues { it.isNotEmpty() }.toSortedMap()
            .entries.joinToString("&") { "${it.key}=${it.value}" } + "&key=" + apiKey
        return MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02X".format(it) }
    }

    private fun xml(vararg fields: Pair<String, String>): Triple<Int, String, String> {
        val all = mapOf(*fields) + ("nonce_str" to UUID.randomUUID().toString().take(16))
        val signed = all + ("sign" to sign(all))
        return Triple(200, "text/xml", signed.entries.joinToString("", "<xml>", "</xml>") { "<${it.key}>${it.value}</${it.key}>" })
    }
}
