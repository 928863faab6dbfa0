/*
 * Generic Gson envelope of code, msg and nullable data, kept from shrinking by @Keep.
 */
package com.my.cloudbasefunction.interceptor

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ComResponseBean<T>(
    @SerializedName("code")
    val code: Int,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("data")
    val data: T?
)
