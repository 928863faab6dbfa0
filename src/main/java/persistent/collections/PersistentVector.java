/*
 * Declares a list type whose edit operations (append, insert, remove, set and update) each return
 * a PersistentVector. It also declares a builder that is a mutable List and produces a
 * PersistentVector through build.
 */
package persistent.collections;

import kotlin.jvm.functions.Function1;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.markers.KMutableCollection;
import kotlin.jvm.internal.markers.KMutableList;

public interface PersistentVector<E> extends PersistentList<E>, PersistentCollection<E> {

    PersistentVector<E> append(E e);

    PersistentVector<E> appendAll(Collection<? extends E> collection);

    PersistentVectorBuilder<E> builder();

    PersistentVector<E> insertAt(int i, E e);

    PersistentVector<E> removeAllElements(Collection<? extends E> collection);

    PersistentVector<E> removeAt(int i);

    PersistentVector<E> removeElement(E e);

    PersistentVector<E> setAt(int i, E e);

    /**
     * The transform is an untyped Function1, so its parameter and result types are not checked
     * here.
     */
    PersistentVector<E> update(Function1 transform);

    interface PersistentVectorBuilder<E> extends List<E>, Collection<E>, KMutableList, KMutableCollection {
        PersistentVector<E> build();
    }
}
