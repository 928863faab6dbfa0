/*
 * Submits a suggestion by serializing the request bean with Gson and sending it through api.create
 * to the suggestion table path. SubmitCallback then decides whether the write succeeded.
 */
package com.my.cloudbasefunction.repository

import cloudbase.client.CloudBaseClient
import com.google.gson.Gson
import com.my.cloudbasefunction.api.CommonApi
import com.my.cloudbasefunction.bean.RequestStatus.Fail
import com.my.cloudbasefunction.bean.RequestStatus.RequestStatusListener
import com.my.cloudbasefunction.bean.SubmitSuggestionReqBean
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class SuggestionRepository(
    private val api: CommonApi = CloudBaseClient.commonApi,
    private val appFlag: String = CloudBaseClient.appFlag,
    private val gson: Gson = CloudBaseClient.gson
) {
    private val submitSuggestionUrl = "/v1/rdb/rest/$appFlag/suggestion"

    fun submitSuggestion(reqBean: SubmitSuggestionReqBean, listener: RequestStatusListener<Unit>) {
        listener.loading()
        // Serialization runs before the try, so a Gson failure propagates to the caller instead of
        // reaching listener.fail.
        val requestBody = gson.toJson(reqBean).toRequestBody("application/json".toMediaType())
        try {
            api.create(submitSuggestionUrl, requestBody).enqueue(SubmitCallback(listener))
        } catch (e: Exception) {
            // Only exceptions from create or enqueue land here.
            listener.fail(Fail(e.message ?: "请求错误", e))
        }
    }

}
