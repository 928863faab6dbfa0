package interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor of the cloud-function client. Its request signing scheme is not known; it passes the
 * login token on when one is given (the client gives none) and the request otherwise unchanged.
 */
class SignatureInterceptor(private val tokenProvider: () -> String?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = tokenProvider() ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}
