package com.tordevik.userpay.bean

import annotations.Keep

@Keep
data class CancelAutoRenewalRespBean(
    val code: Int,
    val msg: String
)
