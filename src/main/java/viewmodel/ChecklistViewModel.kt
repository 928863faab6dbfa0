package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the personal-info checklist drill-down: the list of the level to show, its bean type,
 * and how many levels are showing (0 before the root list arrives).
 */
class ChecklistViewModel : ViewModel() {
    val collectionList = MutableLiveData<List<Any>>()
    val currentType = MutableLiveData<BeanType>()
    val stepCount = MutableLiveData(0)
}
