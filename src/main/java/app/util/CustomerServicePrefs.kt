/*
 * Stores a single integer phone type in a private preferences store reached through the
 * application context; setPhoneType writes it asynchronously and getPhoneType reads it back.
 */
package app.util

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.tordevik.maketable.MyApplication

object CustomerServicePrefs {
    private const val KEY_CUSTOMER_SERVICE_PHONE_TYPE = "customer_service_phone_type"

    val application: Application
        get() = MyApplication.context

    val preferences: SharedPreferences
        get() = application.getSharedPreferences("CustomerServiceStore", Context.MODE_PRIVATE)

    @JvmStatic
    fun setPhoneType(phoneType: Int): Unit {
        preferences.edit().apply {
            putInt(KEY_CUSTOMER_SERVICE_PHONE_TYPE, phoneType)
            apply()
        }
    }

    @JvmStatic
    fun getPhoneType(): Int {
        // Returns 2 when no value has been stored yet.
        return preferences.getInt(
            KEY_CUSTOMER_SERVICE_PHONE_TYPE,
            2
        )
    }
}
