/*
 * Wraps one private SharedPreferences file, writing single values and reading them back with
 * caller-supplied fallbacks.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesUtils(context: Context, name: String) {

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Each put uses apply, so the value is readable at once while the disk write happens in the
     * background.
     */
    fun putString2(key: String,value: String) = sharedPreferences.edit().putString(key,value).apply()
    fun putLong2(key: String,value: Long) = sharedPreferences.edit().putLong(key,value).apply()
    fun putInt2(key: String,value: Int) = sharedPreferences.edit().putInt(key,value).apply()

    /**
     * A stored null also falls back to defaultValue, so the result is never null.
     */
    fun getString(key: String,defaultValue: String) = sharedPreferences.getString(key,defaultValue) ?: defaultValue
    fun getInt(key: String,default: Int) = sharedPreferences.getInt(key,default)
    fun getLong(key: String,default: Long) = sharedPreferences.getLong(key,default)

}
