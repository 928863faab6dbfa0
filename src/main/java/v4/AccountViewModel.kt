package v4

import androidx.lifecycle.ViewModel

/**
 * The About screen's ViewModel; the screen keeps it for its lifetime and reads nothing from it.
 */
class AccountViewModel : ViewModel()
