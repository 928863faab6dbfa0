/*
 * Keeps a process-wide base URL and token, and builds one shared Retrofit client from the base URL
 * on the first call to getRetrofit. The factory methods return a new Cache, FileDownloader or
 * Repository on every call and share no state with the client.
 */
package app.network

import app.interceptor.RequestInterceptor
import app.net.Cache
import app.net.FileDownloader
import app.net.Repository
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    private var baseUrl: String? = null
    private var token: String? = null

    /**
     * Built once on first access, so calls to setBaseUrl after that have no effect on the returned
     * Retrofit.
     */
    private val mRetrofit: Retrofit by lazy {
        buildRetrofit()
    }

    @JvmStatic
    fun getRetrofit(): Retrofit = mRetrofit

    @JvmStatic
    fun setBaseUrl(url: String) {
        baseUrl = url
    }

    @JvmStatic
    fun createCache(): Cache {
        return Cache()
    }

    @JvmStatic
    fun createStore(): FileDownloader {
        return FileDownloader()
    }

    @JvmStatic
    fun createRepository(): Repository {
        return Repository()
    }

    // Requires setBaseUrl to have been called before the first use of retrofit
    @JvmStatic
    fun buildRetrofit(): Retrofit {
        // Throws IllegalStateException when no base URL is set; because lazy keeps no failed
        // result, the next getRetrofit call tries to build again.
        val baseUrl = this.baseUrl ?: error("baseUrl is null need init")

        // RequestInterceptor is added first, so it runs before the logging interceptor on each
        // request.
        val httpClient = OkHttpClient.Builder().addInterceptor(RequestInterceptor()).addInterceptor(HttpLoggingInterceptor().apply {
            // NONE keeps headers and bodies of requests and responses out of the device log.
            level = HttpLoggingInterceptor.Level.NONE
        })

        return Retrofit.Builder()
            .baseUrl(baseUrl).client(httpClient.build())
            .addConverterFactory(GsonConverterFactory.create()).build()
    }

    @JvmStatic
    fun getToken(): String? {
        return token
    }

    @JvmStatic
    fun setToken(token: String?) {
        this.token = token
    }
}
