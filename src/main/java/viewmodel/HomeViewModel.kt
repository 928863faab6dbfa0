package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State shared by the main screen and its tabs: the bottom tab shown (also written by the home
 * tab's shortcuts as currentPage), the template category picked on the home tab, and whether the
 * cloud documents have loaded.
 */
class HomeViewModel : ViewModel() {
    val tabIndex = MutableLiveData<Int>()
    val currentPage: MutableLiveData<Int> get() = tabIndex
    val selectedTemplateTab = MutableLiveData<Int>()
    val cloudLoaded = MutableLiveData<Boolean>()
}
