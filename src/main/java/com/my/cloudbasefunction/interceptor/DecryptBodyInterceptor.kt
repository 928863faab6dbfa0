/*
 * OkHttp interceptor that reads each response body as a ComResponseBean envelope whose data is an
 * EncryptBean and, when code is 0, replaces that data with the text AesCrypto.decrypt returns. A
 * body that fails to parse becomes a code 500 envelope. A nonzero code or null data passes the
 * original text through with its original content type.
 */
package com.my.cloudbasefunction.interceptor

import cloudbase.client.CloudBaseClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.crypto.AesCrypto
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class DecryptBodyInterceptor : Interceptor {

    private val gson: Gson = CloudBaseClient.gson

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val originResponse = chain.proceed(request)
        val originBody = originResponse.body ?: return originResponse
        // string() consumes and closes the body, so every path below must build a new response
        // with a fresh body.
        val responseBodyCont = originBody.string()
        val type = object : TypeToken<ComResponseBean<EncryptBean>>() {}.type
        val responseBean: ComResponseBean<EncryptBean?>
        try {
            responseBean = gson.fromJson(responseBodyCont, type)
        } catch (e: Exception) {
            e.printStackTrace()
            // gson.toJson quotes and escapes the raw body, so quotes inside it cannot break the
            // JSON.
            val newContent =
                """
                {
                  "code": 500,
                  "msg": ${gson.toJson("调用异常:$responseBodyCont")},
                  "data": null
                }
            """.trimIndent()
            return originResponse.newBuilder()
                .body(newContent.toResponseBody("application/json".toMediaType()))
                .build()
        }
        val encryptBean = responseBean.data
        if (responseBean.code != 0 || encryptBean == null) {
            return originResponse.newBuilder()
                .body(responseBodyCont.toResponseBody(originBody.contentType()))
                .build()
        }
        // Rebuild the response with the decrypted payload in place of the encrypted one
        val key = AesCrypto.decodeKey(encryptBean.key)
        val realData = AesCrypto.decrypt(encryptBean.data, key)
        // realData is inserted unquoted, so it must itself be JSON text; for example, decrypting
        // to {"id":1} yields data {"id":1}.
        val newContent =
            """
            {
              "code": 0,
              "msg": ${gson.toJson(responseBean.msg)},
              "data": $realData
            }
        """.trimIndent()
        return originResponse.newBuilder()
            .body(newContent.toResponseBody("application/json".toMediaType()))
            .build()
    }
}
