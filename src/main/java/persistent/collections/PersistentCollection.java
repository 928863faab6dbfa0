package persistent.collections;

import java.util.Collection;

import markers.MappedMarker;

/**
 * Adds no members beyond Collection and MappedMarker.
 */
public interface PersistentCollection<E> extends Collection<E>, MappedMarker {
}
