/*
 * Exposes whether accessibility is active as a StateFlow, read from FeatureFlags once when the
 * ViewModel is created.
 */
package velvitro.reader_kotlin.ui.accessibility

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import features.FeatureFlags

class AccessibilityViewModel(
    private val featureFlags: FeatureFlags
) : ViewModel() {

    private val _accessibilityState = MutableStateFlow(false)
    val accessibilityState: StateFlow<Boolean> = _accessibilityState
        .asStateFlow()

    /**
     * Nothing here updates the value later, so a flag change shows only in a new instance.
     */
    init{
        _accessibilityState.value =
            featureFlags.isAccessibilityActive()
    }

}
