/*
 * Persists the signed-in user's token, name, VIP grade and VIP end time in the UserSp preferences
 * file and rebuilds a UserBean from them; init must run before any getter or setter, which
 * otherwise throw.
 */
package app.core

import android.content.Context
import com.tordevik.servermodule.bean.UserBean
import java.util.Date

object UserSessionStore {
    private const val PREF_NAME = "UserSp"
    private var sharedPreferencesUtils: SharedPreferencesUtils? = null

    fun init(context: Context) {
        // Later calls are ignored, so the first context passed decides the store.
        if (sharedPreferencesUtils == null) {
            sharedPreferencesUtils = SharedPreferencesUtils(context, PREF_NAME)
        }
    }

    fun getPreferences(): SharedPreferencesUtils {
        return sharedPreferencesUtils ?: throw Exception("not init")
    }

    fun getUserToken(): String {
        return getPreferences().getString("UserToken", "")
    }

    fun setUserToken(token: String) {
        getPreferences().putString2("UserToken", token)
    }

    fun getVipGrade(): Int {
        return getPreferences().getInt("vipGrade", 0)
    }

    fun setVipGrade(grade: Int) {
        getPreferences().putInt2("vipGrade", grade)
    }

    fun getUserName(): String {
        return getPreferences().getString("UserName", "")
    }

    fun setUserName(name: String) {
        getPreferences().putString2("UserName", name)
    }

    fun getEndTime(): Long {
        // The default of 0 means no end time is stored, which getUser turns into Date(0).
        return getPreferences().getLong("EndTime", 0)
    }

    fun setEndTime(endTime: Long) {
        getPreferences().putLong2("EndTime", endTime)
    }

    fun getUser(): UserBean {
        // The last two fields are not stored here and always come back as 0.0.
        return UserBean(
            getUserToken(), getUserName(),
            getVipGrade(), Date(getEndTime()), 0.0, 0.0
        )
    }

    fun saveUser(user: UserBean) {
        // Each setter applies its own edit, so the four keys are written one at a time.
        setUserName(user.userName)
        setUserToken(user.token)
        setVipGrade(user.vipGrade)
        setEndTime(user.vipExpiration.time)
    }
}
