/*
 * Narrows a mutable set's contains and remove to Map.Entry elements, passing them to the subclass
 * hooks; any other element yields false without reaching the hooks.
 */
package app.collections

abstract class AbstractEntrySet : AbstractMutableSet<Any?>() {
    abstract fun matchesEntry(
      entry: Map.Entry<*, *>,
    ): Boolean
    abstract fun removeEntry(
      entry: Map.Entry<*, *>,
    ): Boolean
    fun containsEntry(
      element: Map.Entry<*, *>,
    ): Boolean {
        return matchesEntry(element)
    }
    /**
     * Final, so subclasses decide membership only through matchesEntry.
     */
    final override fun contains(element: Any?): Boolean {
        if (element !is Map.Entry<*, *>) {
            return false
        }
        return containsEntry(element)
    }
    final override fun remove(element: Any?): Boolean {
        if (element !is Map.Entry<*, *>) {
            return false
        }
        return removeEntry(element)
    }
}
