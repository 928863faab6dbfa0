package appcontext

import android.content.Context

/**
 * Holds the application context for code that has none at hand (ToastUtils). MyApplication sets it
 * first thing in onCreate.
 */
object AppContextHolder {
    private lateinit var context: Context

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun getContext(): Context = context
}
