/*
 * Holds one shared Gson, built on the first getGson call through Kotlin's synchronized lazy. It
 * uses DateAdapter for java.util.Date fields.
 */
package app.net

import app.json.DateAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.Date

abstract class JsonUtils {
    companion object {
        fun getGson(): Gson {
            return getGsonLazy().value
        }

        private fun getGsonLazy(): Lazy<Gson> {
            return mGson
        }

        private val mGson: Lazy<Gson> = lazy {
            createGson()
        }

        private fun createGson(): Gson {
            val builder = GsonBuilder()
            // The adapter is bound to exactly Date, not to subclasses of it.
            builder.registerTypeAdapter(Date::class.java, DateAdapter())
            return builder.create()
        }
    }
}
