/*
 * isVip calls the stored function on every check, so the answer follows that function's current
 * result.
 */
package user

import android.content.Context

/**
 * 用户状态：会员判断由初始化时传入的函数提供，未初始化时视为非会员。
 */
object UserStatus {
    private var vipChecker: (() -> Boolean)? = null

    @JvmStatic
    fun init(context: Context, isVip: () -> Boolean) {
        vipChecker = isVip
    }

    @JvmStatic
    fun isVip(): Boolean = vipChecker?.invoke() ?: false
}
