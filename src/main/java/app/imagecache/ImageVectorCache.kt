/*
 * Caches ImageVector entries per theme and resource id behind weak references, so the garbage
 * collector may reclaim any entry at any time. Callers read with get, store with set, and call
 * prune after configuration changes.
 */
package app.imagecache

import android.content.res.Configuration
import android.content.res.Resources
import androidx.compose.ui.graphics.vector.ImageVector
import java.lang.ref.WeakReference

class ImageVectorCache {
    data class Key(val theme: Resources.Theme, val id: Int)

    data class ImageVectorEntry(
        val imageVector: ImageVector,
        val configFlags: Int
    )

    private val map =
        HashMap<Key, WeakReference<ImageVectorEntry>>()

    fun clear() {
        map.clear()
    }

    fun get(key: Key): ImageVectorEntry? {
        // Returns null both for a key never set and for an entry already collected.
        return map[key]?.get()
    }

    // Drops entries that were collected or that the configuration change invalidates.
    fun prune(configChanges: Int) {
        val it = map.iterator()
        for (entry in it) {
            val configFlags = entry.value.get()?.configFlags
            if (configFlags == null || Configuration.needNewResources(
                    configChanges,
                    configFlags
                )
            ) {
                // Removing through the iterator avoids ConcurrentModificationException during the
                // loop.
                it.remove()
            }
        }
    }

    fun set(
        key: Key,
        entry: ImageVectorEntry
    ) {
        map[key] = WeakReference(entry)
    }
}
