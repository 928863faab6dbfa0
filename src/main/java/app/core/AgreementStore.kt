package app.core

import android.content.Context
import android.content.SharedPreferences
import com.tordevik.userpay.UserPayManager

/**
 * 存储协议相关数据
 *
 */
object AgreementStore {
    /**是否同意VIP协议*/
    private const val KEY_AGREE_VIP_AGREEMENT = "agree_vip_agreement"

    /**
     * This file is separate from the coupon one, and the app from UserPayManager must be set
     * before the first call.
     */
    val preferences: SharedPreferences
        get() = UserPayManager.getApplication()
            .getSharedPreferences("user_module_agreement", Context.MODE_PRIVATE)

    /**是否同意VIP协议*/
    var isAgreeVipAgreement: Boolean
        // False until setAgreeVipAgreement has stored a value.
        get() = preferences.getBoolean(KEY_AGREE_VIP_AGREEMENT, false)
        /**设置是否同意VIP协议*/
        set(agree) {
            preferences.edit()
                .putBoolean(KEY_AGREE_VIP_AGREEMENT, agree)
                .apply()
        }
}
