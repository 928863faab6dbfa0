/*
 * Gson-serialised suggestion submission that pairs the sender's phone with their suggestion text.
 */
package com.my.cloudbasefunction.bean

import com.google.gson.annotations.SerializedName

data class SubmitSuggestionReqBean(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("suggestion")
    val suggestion: String
)
