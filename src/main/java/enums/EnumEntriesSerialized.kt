/*
 * Serialization proxy that stores only the enum class and rebuilds the list from its constants
 * when read back.
 */
package enums

import java.io.Serializable

internal class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {
    @Suppress("UNCHECKED_CAST")
    private val c = entries::class.java.componentType!! as Class<E>
    private fun readResolve(): Any = enumEntries(c.enumConstants)

    companion object {
        private const val serialVersionUID: Long = 0
    }
}
