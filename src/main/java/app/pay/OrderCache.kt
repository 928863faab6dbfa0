/*
 * Keeps a list of order strings in the "pay" preferences under the key "order", stored as a
 * Java-serialized list encoded as Base64 text. init must run first, because getSharedPrefs throws
 * once the shared instance is unset. Every read deserializes the whole list, and every change
 * re-serializes and writes the whole list back. An empty stored string stands for no list.
 */
package app.pay

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import app.core.SharedPreferencesUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

object OrderCache {
    private const val PREF_NAME = "pay"
    /**
     * Null until init runs, and each later init call replaces it.
     */
    private var sharedPreferencesUtils: SharedPreferencesUtils? = null

    fun init(context: Context) {
        sharedPreferencesUtils = SharedPreferencesUtils(context, PREF_NAME)

    }

    fun getSharedPrefs(): SharedPreferencesUtils {
        return sharedPreferencesUtils
            ?: throw Exception("not init")
    }

    /**
     * Returns null for null input or for any exception raised while writing, such as an object
     * graph that is not Serializable.
     */
    fun serialize(obj: Any?): String? {
        if (obj == null) {
            return null
        }
        var objectOutputStream: ObjectOutputStream? = null
        var arrayOutputStream: ByteArrayOutputStream? = null
        return try {
            arrayOutputStream = ByteArrayOutputStream()
            objectOutputStream = ObjectOutputStream(arrayOutputStream)
            objectOutputStream.writeObject(obj)
            // Base64.DEFAULT may insert line breaks, and deserialize decodes with the same flag,
            // which accepts them.
            val buf: ByteArray = Base64.encode(arrayOutputStream.toByteArray(), Base64.DEFAULT)
            String(buf)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        } finally {
            // Each stream is closed in its own try, so a failure closing one still lets the other
            // close.
            try {
                arrayOutputStream?.close()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
            try {
                objectOutputStream?.close()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Returns null for a null or empty string, which is what clearOrders stores, and also returns
     * null when reading the object fails.
     */
    fun deserialize(objStr: String?): Any? {
        if (TextUtils.isEmpty(objStr)) {
            return null
        }
        // Decoding happens outside the try block, so malformed Base64 is not swallowed
        val bytes = Base64.decode(objStr!!.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        var objectInputStream: ObjectInputStream? = null
        var arrayInputStream: ByteArrayInputStream? = null
        return try {
            arrayInputStream = ByteArrayInputStream(bytes)
            objectInputStream = ObjectInputStream(arrayInputStream)
            objectInputStream.readObject()
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        } finally {
            try {
                arrayInputStream?.close()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
            try {
                objectInputStream?.close()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }

    }

    fun addOrder(order: String) {
        // Nothing stored yields "" and so null here; any stored object that is not a list makes
        // this cast throw.
        val orders = deserialize(
            getSharedPrefs().getString("order", "")
        ) as MutableList<String>?
        if (orders != null) {
            // Duplicates are kept: if ["a"] is stored, addOrder("a") stores ["a","a"].
            orders.add(order)
            val serialize = serialize(orders)
            if (serialize != null) {
                getSharedPrefs().putString2("order", serialize)
                return
            }
        }
        // No stored list, or it could not be re-serialized: start a new list
        val newOrders = mutableListOf(order)
        val serialize = serialize(newOrders)
        if (serialize != null) {
            getSharedPrefs().putString2("order", serialize)
        }

    }

    /**
     * Stores "" rather than removing the key, so getOrders then returns an empty list.
     */
    fun clearOrders() {
        getSharedPrefs().putString2("order", "")
    }

    /**
     * When no list is stored nothing is written, and when serialize fails the old value stays.
     */
    fun removeOrders(vararg order: String) {
        val originOrder = deserialize(
            getSharedPrefs().getString("order", "")
        ) as MutableList<String>?
        if (originOrder != null) {
            for (orderId in order) {
                // Only the first match is removed: with ["a","a","b"] stored, removeOrders("a")
                // leaves ["a","b"].
                originOrder.remove(orderId)
            }
            val serialize = serialize(originOrder)
            if (serialize != null) {
                getSharedPrefs().putString2("order", serialize)
            }
        }
    }

    fun getOrders(): List<String> {
        // Falls back to an empty list when nothing is stored or reading fails.
        return deserialize(getSharedPrefs().getString("order", "")) as List<String>? ?: emptyList()
    }
}
