/*
 * Response body holding an integer code and a message string.
 */
package com.tordevik.userpay.bean

import androidx.annotation.Keep

@Keep
data class CancelAutoRenewalRespBean(
    val code: Int,
    val msg: String
)
