package app.api

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * 用户服务器接口（短信验证码、登录、用户信息、会员同步、注销、云文档）。
 * 响应体均为 {"code":0,"message":"","data":...}，code 为 0 表示成功；登录后的请求由
 * RequestInterceptor 带上 token 请求头。
 */
interface SmsApi {

    /** 发送短信验证码；成功时 data 为 null。 */
    @FormUrlEncoded
    @POST("user/sendCode")
    fun sendCode(@Field("phone") phone: String, @Field("type") type: Int): Call<ResponseBody>

    /** 手机号 + 验证码（或密码）登录，data 为 UserBean。 */
    @FormUrlEncoded
    @POST("user/login")
    fun login(
        @Field("userName") userName: String,
        @Field("password") pwd: String?,
        @Field("code") code: String?
    ): Call<ResponseBody>

    /** 当前登录用户的信息，data 为 UserBean。 */
    @GET("user/info")
    fun getUserInfo(): Call<ResponseBody>

    /** 上传会员数据，data 为 CryptoUtil 加密后的 {"VipGrade","VipExpiration"}。 */
    @FormUrlEncoded
    @POST("user/update")
    fun updateUserInfo(@Field("data") data: String): Call<ResponseBody>

    /** 注销当前账号。 */
    @POST("user/deregister")
    fun deregister(): Call<ResponseBody>

    /** 云文档分页列表（页码从 1 开始），data 为 UserExcelFilePage。 */
    @GET("excel/list")
    fun getExcelFiles(@Query("page") page: Int, @Query("size") size: Int): Call<ResponseBody>

    /** 保存云文档：文件放在表单项 "excelFile" 中，编号与显示名放在查询参数里。 */
    @Multipart
    @POST("excel/update")
    fun updateExcelFile(
        @Part excelFile: MultipartBody.Part?,
        @Query("fileId") fileId: Int,
        @Query("showName") showName: String?
    ): Call<ResponseBody>
}
