/*
 * Request body that carries only a username string.
 */
package com.tordevik.userpay.bean

import androidx.annotation.Keep

@Keep
data class CancelAutoRenewalReqBean(
    val username: String
)
