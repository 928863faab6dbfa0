/*
 * Holds the user record that selectUser returns, including VIP grade and expiration.
 */
package com.my.cloudbasefunction.bean

data class LoginRespBean(
    val id: Int, //用户id
    val phone: String,
    val wechatId: String,

    /**
     * 用户会员等级
     * 0:普通用户，1：vip用户，2：至尊vip用户
     * */
    val vipGrade: Int,
    val vipExpiration: String,
)
