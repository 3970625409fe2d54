package extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.isActive

/** The view model has not been cleared yet: work started from it can still reach its owner. */
fun ViewModel.isUsable(): Boolean = viewModelScope.isActive
