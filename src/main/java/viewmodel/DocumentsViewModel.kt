package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by MyDocumentsActivity and its pages. Setting a trigger (any value) makes the activity
 * load that list again; loading is true while a page waits for its list.
 */
class DocumentsViewModel : ViewModel() {
    val localDataTrigger = MutableLiveData<Boolean>()
    val cloudDataTrigger = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
}
