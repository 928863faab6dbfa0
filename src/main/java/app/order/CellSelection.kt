/*
 * Parses a digit-only order number into its channel id, creation time and commodity id, returning
 * null when the shape is wrong.
 */
package app.order

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 订单号解析结果。订单号由 PayTool.createOrderNo 生成：3 位支付方式 + 17 位下单时间
 * (yyyyMMddHHmmssSSS) + 6 位随机数 + …… + 末尾 4 位商品 id。
 */
class CellSelection(val payChannelId: Int, val createTime: Date, val commodityId: Int) {
    companion object {
        /** 解析订单号，格式不符时返回 null */
        fun parse(orderNo: String): CellSelection? {
            // The length check also keeps substring(3, 20) in range. For example, a 29-digit
            // string or one containing a letter returns null before any parsing.
            if (orderNo.length < 30 || !orderNo.all { it.isDigit() }) return null
            return try {
                // Non-lenient parsing rejects out-of-range fields, such as month 13, instead of
                // rolling them into the next year.
                val time = SimpleDateFormat("yyyyMMddHHmmssSSS").apply { isLenient = false }
                    .parse(orderNo.substring(3, 20)) ?: return null
                // Digits 0 to 2 give the channel id and the last four give the commodity id. For
                // example, a number starting with 002 and ending in 0003 yields 2 and 3.
                CellSelection(orderNo.substring(0, 3).toInt(), time, orderNo.takeLast(4).toInt())
            } catch (e: ParseException) {
                null
            }
        }
    }
}
