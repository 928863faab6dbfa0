package com.tordevik.userpay.bean

import annotations.Keep

@Keep
data class CancelAutoRenewalReqBean(
    val username: String
)
