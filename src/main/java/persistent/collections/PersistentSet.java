/*
 * Combines Set with PersistentCollection and the Kotlin marker, and adds no members.
 */
package persistent.collections;

import java.util.Set;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface PersistentSet<E> extends Set<E>, PersistentCollection<E>, KMappedMarker {
}
