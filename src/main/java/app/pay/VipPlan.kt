/*
 * Each plan pairs a commodity id with the days granted, a current and old price, and a display
 * name. Ids run 1 to 4 but do not follow declaration order.
 */
package app.pay

/**
 * 会员商品。vipGrade 为开通的天数；commodityId 写入订单号末尾四位。
 */
enum class VipPlan(
    val commodityId: Int,
    val vipGrade: Int,
    val price: Double,
    val priceOld: Int,
    val mName: String
) {
    VIP_ETERNAL(3, 36500, 48.8, 98, "永久会员"),
    VIP_365(2, 365, 38.8, 68, "一年会员"),
    VIP_30(1, 30, 29.9, 38, "一个月会员"),
    VIP_30_CONTINUOUS(4, 31, 12.8, 18, "连续包月"),
}
