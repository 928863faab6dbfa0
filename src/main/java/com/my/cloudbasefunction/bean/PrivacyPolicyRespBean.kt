/*
 * Gson-mapped privacy policy reply giving a channel, an integer version and the policy url.
 */
package com.my.cloudbasefunction.bean

import com.google.gson.annotations.SerializedName

data class PrivacyPolicyRespBean(
    @SerializedName("channel")
    val channel: String,
    @SerializedName("version")
    val version: Int,
    @SerializedName("url")
    val url: String
)
