/*
 * Retrofit interface that sends a GET to a full URL given on each call, with a Content-Type header
 * set by the caller, and decodes the reply as AlipayResponse.
 */
package com.tordevik.userpay.pay.alipay

import model.AlipayResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface AliPayService {
    @GET
    fun fetchByUrl(
        @Header("Content-Type") header: String,
        @Url url: String
    ): Call<AlipayResponse>

}
