/*
 * Set contract whose append and removeElement return a PersistentOrderedSet result.
 */
package persistent.collections;

public interface PersistentOrderedSet<E> extends PersistentSet<E>, PersistentCollection<E> {
    PersistentOrderedSet<E> append(E e);

    PersistentOrderedSet<E> removeElement(E e);
}
