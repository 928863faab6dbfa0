/*
 * A writable CreationExtras whose get and set both go straight to the shared map.
 */
package app.viewmodel

internal class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) :
    CreationExtras() {

    init {
        // Copies the initial entries, so later sets do not change the source extras.
        map.putAll(initialExtras.map)
    }

    override fun get(key: CreationExtras.Key): Any? {
        return map[key]
    }

    operator fun set(key: CreationExtras.Key, t: Any?) {
        map[key] = t
    }
}
