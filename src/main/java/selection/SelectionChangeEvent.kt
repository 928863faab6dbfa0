package selection

import androidx.lifecycle.LiveData

/**
 * A switch of the selected sheet: the holder that changes, its old and its new index.
 */
data class SelectionChangeEvent(
    val source: LiveData<Int>,
    val oldIndex: Int,
    val newIndex: Int,
)
