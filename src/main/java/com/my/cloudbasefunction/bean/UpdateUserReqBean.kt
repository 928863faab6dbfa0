/*
 * User update request where app, loginType and handleType are required and every other field
 * defaults to null.
 */
package com.my.cloudbasefunction.bean

data class UpdateUserReqBean(
    val app: String,
    val loginType: String,
    val handleType: String,
    val phone: String? = null,
    val password: String? = null,
    val wechatId: String? = null,
    val vipGrade: Int? = null,
    val vipExpiration: String? = null
)
