/*
 * Exposes an enum's constants array as an immutable list. Java serialization swaps it for
 * EnumEntriesSerialized, which rebuilds the list on read.
 */
package enums

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable

internal class EnumEntriesList<E : Enum<E>>(private val entries: Array<E>) : AbstractList<E>(),
    EnumEntries<E>, Serializable {
    /**
     * Rejects direct deserialization, so an instance can only come back through the proxy's
     * readResolve.
     */
    private fun readObject(stream: ObjectInputStream) {
        throw InvalidObjectException("Deserialization is supported via proxy only")
    }

    private fun writeReplace(): Any = EnumEntriesSerialized(entries)

    override val size: Int
        get() = entries.size

    override fun contains(element: E): Boolean {
        // Check by identity, avoid linear search
        val ordinal = element.ordinal
        // This relies on entries being in ordinal order. For example, an element with ordinal 2 is
        // checked only against entries[2].
        return ordinal in entries.indices && entries[ordinal] === element
    }

    override fun get(index: Int): E {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * Each constant appears once, so its first and last index agree.
     */
    override fun lastIndexOf(element: E): Int = indexOf(element)
}
