/*
 * Declares a Retrofit interface where each call takes its full target through @Url, so one service
 * can reach any endpoint and get back the raw ResponseBody unparsed.
 */
package com.my.cloudbasefunction.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * create defaults its query and header maps to empty; getObject requires params but defaults
 * headers.
 */
interface CommonApi {

    /**
     * 根据地址 新建对象
     * params 在post 里面 进行请求 query 地址
     * */
    @POST
    fun create(
        @Url url: String,
        @Body body: RequestBody,
        @QueryMap params: Map<String, String> = emptyMap(),
        @HeaderMap headers: Map<String, String> = emptyMap()
    ): Call<ResponseBody>

    /**
     * 根据地址 获取单个对象
     * */
    @GET
    fun getObject(
        @Url url: String,
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String> = emptyMap()
    ): Call<ResponseBody>


}
