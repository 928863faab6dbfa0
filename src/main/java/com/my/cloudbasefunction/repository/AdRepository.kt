/*
 * Fetches one ad record for the app's channel from the ad table path and reports to a
 * RequestStatusListener. loading is called first. After that, each path ends in one fail or
 * success call, made either from the Retrofit callback or from the outer catch.
 */
package com.my.cloudbasefunction.repository

import encoding.Encoder
import cloudbase.client.CloudBaseClient
import com.my.cloudbasefunction.api.CommonApi
import com.my.cloudbasefunction.bean.AdRespBean
import com.my.cloudbasefunction.bean.RequestStatus.Fail
import com.my.cloudbasefunction.bean.RequestStatus.RequestStatusListener
import com.my.cloudbasefunction.bean.RequestStatus.Success
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdRepository(
    private val api: CommonApi = CloudBaseClient.commonApi,
    private val appFlag: String = CloudBaseClient.appFlag,
    private val channel: String = CloudBaseClient.channel
) {
    private val selectAdUrl = "/v1/rdb/rest/$appFlag/ad"

    fun selectAdByCallback(listener: RequestStatusListener<AdRespBean>) {
        listener.loading()
        val encryptedChannel = Encoder.encode(channel)
        try {
            // The map carries the Encoder.encode output of channel under name and a limit of 1.
            // The outer catch only covers exceptions thrown while building or enqueuing the call.
            api.getObject(selectAdUrl, mapOf("name" to encryptedChannel, "limit" to "1"))
                .enqueue(object : Callback<ResponseBody?> {
                    override fun onResponse(
                        call: Call<ResponseBody?>,
                        response: Response<ResponseBody?>
                    ) {
                        if (response.isSuccessful) {
                            val body = response.body()
                            val bodyCont = body?.string()
                            // A missing body and an empty string both count as no data.
                            if (bodyCont.isNullOrEmpty()) {
                                listener.fail(Fail("数据为空"))
                                return
                            }
                            val list: List<AdRespBean>
                            try {
                                list = CloudBaseClient.gson.fromJson(
                                    bodyCont,
                                    object : TypeToken<List<AdRespBean>>() {}.type
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                listener.fail(Fail("反序列化失败"))
                                return
                            }
                            // The body must be a JSON array and only its first element is used. An
                            // empty array such as [] returns from onResponse through the fail
                            // call.
                            listener.success(Success(list.firstOrNull() ?: return listener.fail(Fail("数据为空"))))
                        } else {
                            // For a non-2xx status, the HTTP reason phrase becomes the failure
                            // message.
                            listener.fail(Fail(response.message()))
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody?>, e: Throwable) {
                        // Network or I/O failures fall back to a fixed message when the throwable
                        // has none.
                        listener.fail(Fail(e.message ?: "请求错误", e))
                    }

                })
        } catch (e: Exception) {
            listener.fail(Fail(e.message ?: "请求错误", e))
        }
    }

}
