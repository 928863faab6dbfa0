package app.selection2

/**
 * Implemented by every fragment that FragmentReplacer places: the tag names the fragment in its
 * transaction and back stack entry.
 */
interface FragmentLifecycleHook {
    fun fragmentTag(): String
}
