/*
 * Gson envelope for server replies; absent keys keep defaults: code -1, data null.
 */
package com.tordevik.servermodule.bean

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
class BaseRespBean<T> {
    @SerializedName("code")
    var code: Int = -1

    @SerializedName("message")
    var msg:String=""

    @SerializedName("data")
    var data:T?=null
}
