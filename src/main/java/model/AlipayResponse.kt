/*
 * Gson fills these classes by their serialized names. Every field except response is nullable, so
 * a missing code, status or amount shows up as null. The trade status is in tradeStatus, and sign
 * holds the reply's signature text.
 */
package model

import com.google.gson.annotations.SerializedName

/**
 * 支付宝 alipay.trade.query 的返回
 */
data class AlipayResponse(
    @SerializedName("alipay_trade_query_response") val response: TradeQueryResponse,
    @SerializedName("sign") val sign: String? = null
) {
    data class TradeQueryResponse(
        @SerializedName("code") val code: String? = null,
        @SerializedName("msg") val msg: String? = null,
        @SerializedName("sub_code") val subCode: String? = null,
        @SerializedName("out_trade_no") val outTradeNo: String? = null,
        @SerializedName("trade_status") val tradeStatus: String? = null,
        @SerializedName("total_amount") val totalAmount: String? = null
    )
}
