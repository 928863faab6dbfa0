// Stand-in: the auto-renew signer (http://autorenew.example:8040), set through
// maketable.url.autorenew. POST /tradeAppPayV2/<package>?vipLevel=&username= with the order JSON
// gets back an Alipay app-pay order string with an agreement-sign request, signed with a key of
// its own; the cashier it leads to is never paid. Bad requests get 400.
package billing

import org.json.JSONObject
import java.net.URLEncoder
import java.security.KeyPairGenerator
import java.security.Signature
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date

/**
 * Builds the app-pay order string by copying the posted order, setting product_code and a fresh
 * out_trade_no, and signing the sorted parameters with an RSA key pair made anew for each
 * instance, so the sign checks only against that instance's public key.
 */
class AutoRenewServer(private val appId: String = "YOUR_ALIPAY_APP_ID") : BillingServer("autorenew") {
    companion object {
        private val instance by lazy { AutoRenewServer().start() as AutoRenewServer }
        fun shared(): AutoRenewServer = instance.also { System.setProperty("maketable.url.autorenew", it.url) }
    }

    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()

    override fun handle(method: String, path: String, query: Map<String, String>, body: String): Triple<Int, String, String> {
        val parts = path.split("/").filter { it.isNotEmpty() }
        if (method != "POST" || parts.size != 2 || parts[0] != "tradeAppPayV2") return Triple(404, "text/plain", "not found")
        val order = try { JSONObject(body) } catch (e: Exception) { null }
        if (query["vipLevel"]?.toIntOrNull() == null || query["username"].isNullOrBlank() || order == null ||
            order.optString("total_amount").toDoubleOrNull() == null || !order.has("agreement_sign_params")
        ) return Triple(400, "text/plain", "bad request")
        val biz = JSONObject(order.toString()).put("product_code", "CYCLE_PAY_AUTH")
            .put("out_trade_no", "AR" + System.currentTimeMillis())
        val params = sortedMapOf(
            "app_id" to appId, "method" to "alipay.trade.app.pay", "charset" to "utf-8", "sign_type" to "RSA2",
            "timestamp" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()), "version" to "1.0",
            "biz_content" to biz.toString()
        )
        val signer = Signature.getInstance("SHA256withRSA").apply {
            initSign(keys.private)
            update(params.entries.joinToString("&") { "${it.key}=${it.value}" }.toByteArray(Charsets.UTF_8))
        }
        params["sign"] = Base64.getEncoder().encodeToString(signer.sign())
        return Triple(200, "text/plain", params.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" })
    }
}
