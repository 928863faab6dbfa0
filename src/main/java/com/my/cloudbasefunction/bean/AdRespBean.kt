/*
 * Models an ad and payment configuration response parsed by Gson, where @SerializedName maps the
 * JSON keys onto the properties and @Keep guards them from renaming by code shrinking. Most
 * switches arrive as Int flags, and the helper methods turn several into Booleans by testing for
 * exactly 1, so 0, 2 or any other value reads as false. The last three fields are nullable types,
 * so a missing key can read as null.
 */
package com.my.cloudbasefunction.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdRespBean(
    @SerializedName("ChuanVideoAd")
    val chuanVideoAd: Int,
    @SerializedName("VideoAd")
    val videoAd: Int,
    @SerializedName("bannerAd")
    val bannerAd: Int,
    @SerializedName("chaunAd")
    val chaunAd: Int,
    @SerializedName("chuanNaviteAd")
    val chuanNativeAd: Int,  // 请求穿山甲原生
    @SerializedName("commit")
    val commit: Int,
    @SerializedName("downtype")
    val downType: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("nativetime")
    val nativeTime: Int,// 穿山甲开关广告
    @SerializedName("payTow")
    val payTow: Int,
    @SerializedName("showAd")
    val showAd: Int,
    @SerializedName("showNavite")
    val showNative: Int,
    @SerializedName("version")
    val version: String,
    @SerializedName("must_pay_prob")
    val mustPayProb: Float?,//必须付费频率
    @SerializedName("comment_trial_prob")
    val commentTrialProb: Float?,//评论试听用户几率
    @SerializedName("show_customer_service_phone")
    val customerServicePhoneType: Int?//客服电话类型
) {

    fun isCommit(): Boolean {
        return commit == 1
    }

    fun isDownType(): Boolean {
        return downType == 1
    }

    /*** 二次付款*/
    fun isPayTow(): Boolean {
        return payTow == 1
    }

    /**
     * 是否显示广告
     * */
    fun isShowAd(): Boolean {
        // This reads only showAd, and the per-type flags below are tested independently of it.
        return showAd == 1
    }

    fun isShowVideoAd(): Boolean {
        return videoAd == 1
    }

    fun isShowBannerAd(): Boolean {
        return bannerAd == 1
    }

    fun isShowNavite(): Boolean {
        return showNative == 1
    }
}
