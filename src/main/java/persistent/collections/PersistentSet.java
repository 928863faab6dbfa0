package persistent.collections;

import java.util.Set;

import markers.MappedMarker;

/**
 * Adds no members beyond Set and the markers.
 */
public interface PersistentSet<E> extends Set<E>, PersistentCollection<E>, MappedMarker {
}
