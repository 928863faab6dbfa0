/*
 * Payment settings exposed through companion constants and getters: an API v3 key, a merchant id,
 * an RSA private key, and Alipay and WeChat app ids.
 */
package app.pay

abstract class PaymentConfig {

    companion object {
        const val apiV3key = "YOUR_API_V3_KEY"

        const val merchantId = "YOUR_MERCHANT_ID"//商户id

        fun getRsaPrivateKey(): String {
            return "YOUR_RSA_PRIVATE_KEY"
        }

        /**
         * @return appid 支付宝支付需要appid
         */
        fun getAlipayAppId(): String {
            return "YOUR_ALIPAY_APP_ID"
        }

        fun getWxAppId(): String {
            return "YOUR_WECHAT_APP_ID"
        }

    }

}
