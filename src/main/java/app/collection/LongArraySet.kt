/*
 * Keeps a list of distinct Long values in insertion order inside a growable LongArray, where only
 * the first size slots count as contents. add and setAt write values and grow the array, while
 * remove and removeAt shift later entries left. get wraps the stored value as a PointerId.
 */
package app.collection

import androidx.compose.ui.input.pointer.PointerId

internal class LongArraySet {

    var size: Int = 0
        private set

    /**
     * Starts with room for two values and is replaced by a larger copy in setAt when an index
     * falls past its end.
     */
    private var internalArray = LongArray(2)

    fun add(value: Long): Boolean {
        if (!contains(value)) {
            setAt(size, value)
            return true
        }
        return false
    }

    fun append(value: Long) = add(value)

    fun clear() {
        // Only the count is reset; old values stay in the array but lie beyond size, so contains
        // and get ignore them.
        size = 0
    }

    fun contains(value: Long): Boolean {
        repeat(size) {
            if (internalArray[it] == value) return true
        }
        return false
    }

    operator fun get(index: Int): PointerId = PointerId(internalArray[index])

    fun isEmpty() = size == 0

    fun remove(value: Long): Boolean {
        repeat(size) {
            if (value == get(it).value) {
                removeAt(it)
                return true
            }
        }
        return false
    }

    fun discard(value: Long) = remove(value)

    fun removeAt(index: Int): Boolean {
        if (index < size) {
            // Shifts every later entry one slot left so order is kept; removing index 1 of [a, b,
            // c] gives [a, c].
            for (j in index until size - 1) {
                internalArray[j] = internalArray[j + 1]
            }
            size--
            return true
        }
        return false
    }

    fun setAt(index: Int, value: Long) {
        if (index >= internalArray.size) {
            // The array grows to at least double its length, for example length 2 with index 2
            // becomes max(3, 4) = 4.
            internalArray = internalArray.copyOf(maxOf(index + 1, internalArray.size * 2))
        }

        internalArray[index] = value
        // Writing past size extends size to index + 1, so any skipped slots keep whatever the
        // array already held there.
        if (index >= size) size = index + 1
    }
}
