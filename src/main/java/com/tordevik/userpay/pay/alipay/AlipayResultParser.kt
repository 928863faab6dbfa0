/*
 * A null map or a missing key leaves that value null; the status can only be read through
 * resultStatus(), because its property is private.
 */
package com.tordevik.userpay.pay.alipay

/**
 * PayTask.payV2 的返回：resultStatus（9000 成功，6001 取消…）、result、memo
 */
class AlipayResultParser(rawResult: Map<String, String>?) {
    private val resultStatus: String? = rawResult?.get("resultStatus")
    val result: String? = rawResult?.get("result")
    val memo: String? = rawResult?.get("memo")

    fun resultStatus(): String? = resultStatus

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
