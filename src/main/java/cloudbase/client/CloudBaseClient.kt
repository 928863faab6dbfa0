/*
 * Holds one process-wide set of settings and lazily builds two Retrofit clients that share them.
 * `configure` must run before either API is first used, because the lazy builders read the
 * `lateinit` settings. `userApi` is built on a client that adds `SignatureInterceptor` and
 * `DecryptBodyInterceptor`. `commonApi` is built on a client that adds `AuthInterceptor`, fed with
 * the auth key.
 */
package cloudbase.client

import com.google.gson.Gson
import com.my.cloudbasefunction.api.CommonApi
import com.my.cloudbasefunction.api.UserApi
import com.my.cloudbasefunction.interceptor.DecryptBodyInterceptor
import interceptors.AuthInterceptor
import interceptors.SignatureInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 云开发客户端 单例
 * 统一管理 Retrofit 实例和 API 服务
 */
object CloudBaseClient {

    /**
     * Reading this before `configure` throws `UninitializedPropertyAccessException`.
     */
    private lateinit var authKey: String

    fun getAuthKey(): String {
        return authKey
    }

    val gson = Gson()

    /**
     * Each client is built once, on first API access, so later `configure` calls do not change an
     * already built client.
     */
    private val encryptRetrofit: Retrofit by lazy { createEncryptRetrofit() }
    private val cloudBaseRetrofit: Retrofit by lazy { createCloudBaseRetrofit() }

    lateinit var appFlag: String
        private set

    lateinit var channel: String
        private set

    private lateinit var envId: String

    @JvmStatic
    fun configure(appFlag: String, channel: String, envId: String, authKey: String) {
        this.appFlag = appFlag
        this.channel = channel
        this.envId = envId
        this.authKey = authKey
    }


    fun getEnvId(): String {
        return envId
    }

    /**
     * 创建云开发 Retrofit
     */
    private fun createCloudBaseRetrofit(): Retrofit {
        // The system property overrides the URL; otherwise the host is built from `envId`, so
        // `configure` must already have run.
        val baseUrl = System.getProperty("maketable.url.cloudbase", "https://${getEnvId()}.api.tcloudbasegateway.com/")

        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().apply {
                // `NONE` makes this logging interceptor write nothing.
                level = HttpLoggingInterceptor.Level.NONE
            })
            .addInterceptor(
                AuthInterceptor(
                    tokenProvider = ::getAuthToken
                )
            )
            .build()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * 获取认证 Token
     */
    private fun getAuthToken(): String? {
        // Passed as a function reference, so the key is read whenever the interceptor calls it,
        // not when the client is built.
        return getAuthKey()
    }

    /**
     * 创建用户云函数接口
     */
    private fun createUserApi(): UserApi {
        return encryptRetrofit.create(UserApi::class.java)
    }

    /**
     * 创建通用接口 云函数接口
     */
    private fun createCommonApi(): CommonApi {
        return cloudBaseRetrofit.create(CommonApi::class.java)
    }

    /**
     * 创建加密请求 Retrofit
     * 使用签名拦截器和解密拦截器
     */
    private fun createEncryptRetrofit(): Retrofit {

        // OkHttp runs application interceptors in the order they are added, so signing comes
        // before `DecryptBodyInterceptor`.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(
                SignatureInterceptor(
                    tokenProvider = ::noToken
                )
            )
            .addInterceptor(
                DecryptBodyInterceptor()
            )
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.NONE
            })
            .build()

        return Retrofit.Builder()
            .baseUrl(System.getProperty("maketable.url.cloudfunction", "http://api.example:3000/"))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * 无需登录态
     */
    fun noToken(): String? {
        // Given to `SignatureInterceptor` as its token provider, so it always receives null.
        return null
    }


    // ==================== API 服务实例 ====================

    val userApi: UserApi by lazy { createUserApi() }

    @JvmStatic
    val commonApi: CommonApi by lazy { createCommonApi() }
}
