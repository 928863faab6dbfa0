// Stand-in: the Alipay open-platform gateway (openapi.alipay.com/gateway.do), set through
// maketable.url.alipay. It answers alipay.trade.query from the trades it holds: a trade exists
// only once a buyer opened the cashier (openCashier), and stays WAIT_BUYER_PAY, since nobody can
// pay here; any other order is ACQ.TRADE_NOT_EXIST.
package billing

import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class AlipayGatewayServer : BillingServer("alipay", "/gateway.do") {
    companion object {
        private val instance by lazy { AlipayGatewayServer().start() as AlipayGatewayServer }
        fun shared(): AlipayGatewayServer = instance.also { System.setProperty("maketable.url.alipay", it.url) }
    }

    /** out_trade_no to total_amount of the trades opened at the cashier. */
    val trades = ConcurrentHashMap<String, String>()

    fun openCashier(outTradeNo: String, totalAmount: String) {
        trades[outTradeNo] = totalAmount
    }

    override fun handle(method: String, path: String, query: Map<String, String>, body: String): Triple<Int, String, String> {
        if (path != "/gateway.do") return Triple(404, "text/plain", "not found")
        if (query["method"] != "alipay.trade.query") {
            return json("error_response", JSONObject().put("code", "40002").put("msg", "Invalid Arguments")
                .put("sub_code", "isv.invalid-method"))
        }
        val tradeNo = try {
            JSONObject(query["biz_content"].orEmpty()).optString("out_trade_no")
        } catch (e: Exception) {
            ""
        }
        val amount = trades[tradeNo]
        val resp = if (amount == null) {
            JSONObject().put("code", "40004").put("msg", "Business Failed").put("sub_code", "ACQ.TRADE_NOT_EXIST")
                .put("sub_msg", "交易不存在").put("out_trade_no", tradeNo)
        } else {
            JSONObject().put("code", "10000").put("msg", "Success").put("out_trade_no", tradeNo)
                .put("trade_status", "WAIT_BUYER_PAY").put("total_amount", amount)
        }
        return json("alipay_trade_query_response", resp)
    }

    private fun json(name: String, resp: JSONObject) =
        Triple(200, "application/json", JSONObject().put(name, resp).put("sign", "").toString())
}
