/*
 * Two plain constants, with nothing beyond their names and ordinals.
 */
package com.tordevik.login

/** 登录方式：短信验证码或密码。 */
enum class LoginType {
    CAPTCHA, PASSWORD
}
