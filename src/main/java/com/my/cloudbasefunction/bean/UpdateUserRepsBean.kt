package com.my.cloudbasefunction.bean

/**
 * 用户信息
 */
data class UpdateUserRepsBean(
    val id: Int,
    val phone: String,
    val wechatId: String,
    val vipGrade: Int,
    val vipExpiration: String,    //vip账号过期时间
)
