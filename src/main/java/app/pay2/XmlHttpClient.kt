/*
 * Posts XML bodies synchronously through a single lazily built OkHttpClient with 10-second
 * connect, read and write timeouts.
 */
package app.pay2

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.util.concurrent.TimeUnit

object XmlHttpClient {

    /**
     * The client is created on the first getClient or postXml call and then shared, so its
     * connection pool is reused.
     */
    private val mOkHttpClient by lazy { createClient() }

    @JvmStatic
    fun createClient(): OkHttpClient {
        return OkHttpClient().newBuilder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    fun getClient(): OkHttpClient {
        return mOkHttpClient
    }

    fun postXml(url: String, xml: String): Response {
        val body = xml.toRequestBody("application/xml".toMediaTypeOrNull())
        val request = Request.Builder().url(url).post(body).build()
        // execute blocks and returns even non-2xx responses; the caller reads the body, and
        // string() closes it.
        return getClient().newCall(request).execute()
    }
}
