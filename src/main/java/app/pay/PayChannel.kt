package app.pay

/**
 * 支付方式；mId 写入订单号开头三位。
 */
enum class PayChannel(val mId: Int) {
    WX(1),
    Ali(2),
}
