/*
 * Adds a token header to each outgoing OkHttp request whenever a token is held.
 */
package app.interceptor

import app.network.ApiClient
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 为用户服务器的请求加上登录令牌（ApiClient 持有的 token，未登录时不加）。
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = ApiClient.getToken()
        // A null or empty token sends the original request unchanged. Otherwise a copy is built
        // with the header set, and header() replaces any existing value under that name.
        val request = if (token.isNullOrEmpty()) chain.request()
        else chain.request().newBuilder().header(HEADER_TOKEN, token).build()
        return chain.proceed(request)
    }

    companion object {
        const val HEADER_TOKEN = "token"
    }
}
