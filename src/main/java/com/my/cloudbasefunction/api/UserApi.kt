/*
 * Declares Retrofit calls to the selectUser and updateUser paths, resolved against the service's
 * base URL. Each is offered both as a Call for callback use and as a suspend function.
 */
package com.my.cloudbasefunction.api

import com.my.cloudbasefunction.bean.LoginReqBean
import com.my.cloudbasefunction.bean.LoginRespBean
import com.my.cloudbasefunction.bean.UpdateUserRepsBean
import com.my.cloudbasefunction.bean.UpdateUserReqBean
import com.my.cloudbasefunction.interceptor.ComResponseBean
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface UserApi {

    /**
     * This shares its endpoint with selectUser below, and the parsed body is wrapped in
     * ComResponseBean.
     */
    @POST("selectUser")
    fun selectUserByCallback(@Body body: LoginReqBean): Call<ComResponseBean<LoginRespBean>>

    @POST("updateUser")
    fun updateUserByCallback(@Body body: UpdateUserReqBean): Call<ComResponseBean<UpdateUserRepsBean>>

    @POST("selectUser")
    suspend fun selectUser(@Body body: LoginReqBean): ComResponseBean<LoginRespBean>?

    @POST("updateUser")
    suspend fun updateUser(@Body body: UpdateUserReqBean): ComResponseBean<UpdateUserRepsBean>?

}
