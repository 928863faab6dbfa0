package persistent.collections;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Adds no members beyond Collection and KMappedMarker.
 */
public interface PersistentCollection<E> extends Collection<E>, KMappedMarker {
}
