package com.my.cloudbasefunction.bean

/**
 * Optional fields default to null; callers set only those needed.
 */
data class LoginReqBean(
    val app: String,
    val loginType: String,//登陆类型 微信或者账户登陆
    val handleType: String,//处理类型 登陆或者注册
    //手机号
    val phone: String? = null,
    //密码
    val password: String? = null,
    //微信号
    val wechatId: String? = null,
    val vipGrade: Int? = null,
    val vipExpiration: String? = null,
)
