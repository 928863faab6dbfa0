/*
 * Gson-mapped payment agreement reply giving a channel, an integer version and a document url.
 */
package com.my.cloudbasefunction.bean

import com.google.gson.annotations.SerializedName

data class PayAgreementRespBean(
    @SerializedName("channel")
    val channel : String,
    @SerializedName("version")
    val version : Int,
    @SerializedName("url")
    val url : String
)
