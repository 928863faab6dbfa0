/*
 * An abstract lookup of extra values by Key, backed by an insertion-ordered map that subclasses
 * fill.
 */
package app.viewmodel

internal abstract class CreationExtras {

    interface Key

    abstract operator fun get(key: Key): Any?

    val map: MutableMap<Key, Any?> = LinkedHashMap()

    object Empty : CreationExtras() {
        // Always returns null, even if entries were put into its map.
        override fun get(key: Key): Any? = null
    }
}
