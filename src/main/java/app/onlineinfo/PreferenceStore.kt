/*
 * Stores simple values in one private SharedPreferences file. init must run before put or get, and
 * both methods pick the matching typed call from the runtime type of the value or default.
 */
package app.onlineinfo

import android.content.Context
import android.content.SharedPreferences

internal object PreferenceStore {


    /**
     * Set only by init; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var sp: SharedPreferences
    private const val SP_NAME = "online_info_module"

    fun init(context: Context) {
        // Uses the application context so the preferences do not hold on to a shorter-lived
        // context.
        sp = context.applicationContext.getSharedPreferences(SP_NAME,
            Context.MODE_PRIVATE)
    }


    fun put(key: String, value: Any) {
        val editor = sp.edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            else -> throw IllegalArgumentException("Unsupported type")
        }
        // apply saves in the background and does not report failures.
        editor.apply()
    }

    fun get(key: String, defaultValue: Any?): Any? {
        // The default's type picks the getter, so get(key, 0) reads an Int; a null or unsupported
        // default throws IllegalArgumentException.
        return when (defaultValue) {
            is String -> sp.getString(key, defaultValue)
            is Int -> sp.getInt(key, defaultValue)
            is Boolean -> sp.getBoolean(key, defaultValue)
            is Float -> sp.getFloat(key, defaultValue)
            is Long -> sp.getLong(key, defaultValue)
            else -> throw IllegalArgumentException("Unsupported type")
        }
    }

}
