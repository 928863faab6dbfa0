/*
 * Counts each feature's uses in private preferences, keyed by the enum name. setup must run before
 * any other call, because prefs is lateinit. For example, a count of 0 gives (true, ""), while
 * after one recordFeatureUse the count is 1 and checkFeature gives false with the used-up message.
 */
package feature

import android.content.Context
import android.content.SharedPreferences

/**
 * 功能免费次数：每种功能可免费使用一次，使用次数记在 "feature_gate" 配置中。
 * 检查结果为 Pair(是否可用, 不可用时的提示)。
 */
object FeatureGate {
    private const val SP_NAME = "feature_gate"
    private const val FREE_USES = 1

    private lateinit var prefs: SharedPreferences

    @JvmStatic
    fun setup(context: Context) {
        prefs = context.applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getUseCount(type: FeatureType): Int = prefs.getInt(type.name, 0)

    @JvmStatic
    fun checkFeature(type: FeatureType): Pair<Boolean, String> {
        return if (getUseCount(type) < FREE_USES) {
            Pair(true, "")
        } else {
            Pair(false, "${type.title}的免费次数已用完，开通会员后可无限使用")
        }
    }

    @JvmStatic
    fun recordFeatureUse(type: FeatureType) {
        prefs.edit().putInt(type.name, getUseCount(type) + 1).apply()
    }
}
