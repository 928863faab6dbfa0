/*
 * Defines a List extension whose default subPersistentList returns a SubList view: a window into a
 * source list, kept as a start offset and a size, whose reads are translated to source indices, so
 * get(0) on SubList(src, 2, 7) returns src.get(2).
 */
package persistent.collections;

import java.util.List;

import kotlin.jvm.internal.markers.KMappedMarker;

import org.jetbrains.annotations.NotNull;

public interface PersistentList<E> extends List<E>, PersistentCollection<E>, KMappedMarker {

    default PersistentList subPersistentList(int fromIndex, int toIndex) {
        return new SubList(this, fromIndex, toIndex);
    }

    final class SubList extends kotlin.collections.AbstractList implements PersistentList {
        private final int fromIndex;
        private int _size;
        @NotNull
        private final PersistentList source;
        private final int toIndex;

        @Override
        public int getSize() {
            return this._size;
        }

        public SubList(@NotNull PersistentList persistentList, int i, int i2) {
            this.source = persistentList;
            this.fromIndex = i;
            this.toIndex = i2;
            // Bounds are checked against the source size before the size is computed, so a range
            // such as 3 to 12 on a 10-element list throws.
            java.util.Objects.checkFromToIndex(i, i2, persistentList.size());
            this._size = this.toIndex - this.fromIndex;
        }

        @Override
        public Object get(int i) {
            java.util.Objects.checkIndex(i, this._size);
            return this.source.get(this.fromIndex + i);
        }

        @Override
        @NotNull
        public List subList(int i, int i2) {
            return subPersistentList(i, i2);
        }

        @Override
        public PersistentList subPersistentList(int i, int i2) {
            java.util.Objects.checkFromToIndex(i, i2, this._size);
            // Nested ranges point at the original source with the offsets added: from 2, sub(1, 3)
            // becomes SubList(source, 3, 5) and reads source indices 3 and 4.
            return new SubList(this.source, this.fromIndex + i, this.fromIndex + i2);
        }
    }
}
