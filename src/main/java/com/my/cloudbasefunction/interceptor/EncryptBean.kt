/*
 * Gson shape of an encrypted payload: a key string and a data string.
 */
package com.my.cloudbasefunction.interceptor

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EncryptBean(
    @SerializedName("key")
    val key: String,
    @SerializedName("data")
    val data: String
)
