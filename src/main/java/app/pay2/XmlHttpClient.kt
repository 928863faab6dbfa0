package app.pay2

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.util.concurrent.TimeUnit

object XmlHttpClient {

    private val mOkHttpClient by lazy { createClient() }

    @JvmStatic
    fun createClient(): OkHttpClient {
        return OkHttpClient().newBuilder()
            .c(10, TimeUnit.SECONDS)
            .K(10, TimeUnit.SECONDS)
            .M(10, TimeUnit.SECONDS)
            .build()
    }

    fun getClient(): OkHttpClient {
        return mOkHttpClient
    }

    fun postXml(url: String, xml: String): Response {
        val body = RequestBody.create(MediaType.b("application/xml"), xml)
        val request = Request.Builder().m(url).h(body).build()
        return getClient().newCall(request).execute()
    }
}
