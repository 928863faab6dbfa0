/*
 * Entry points for empty persistent collections: the empty list comes from l_2.b() and the empty
 * ordered set from PersistentLinkedSet.Companion.empty().
 */
package persistent.collections;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.l_2;

import app.persistent.PersistentLinkedSet;

public abstract class PersistentCollectionsKt {
    public static final <T> PersistentVector<T> emptyPersistentList() {
        return l_2.b();
    }

    public static final <T> PersistentOrderedSet<T> emptyPersistentSet() {
        return PersistentLinkedSet.Companion.empty();
    }
}
