/*
 * Decides once, at construction, whether the holds settings entry is visible, by reading the
 * configuration synchronously and exposing the result as a read-only StateFlow that starts at
 * false; the configuration is not read again afterwards.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import usecases.GetConfigurationUseCase

class SettingsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getConfiguration: GetConfigurationUseCase
) : ScopedViewModel(uiDispatcher) {

    private val _isHoldsSettingsVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isHoldsSettingsVisible: StateFlow<Boolean> = _isHoldsSettingsVisible.asStateFlow()

    init {
        getShowHoldsStatus()
    }

    private fun getShowHoldsStatus() {
        // A null configuration yields false, keeping the holds settings hidden.
        _isHoldsSettingsVisible.value =
            getConfiguration.execute()?.holdsSettingsEnabled() ?: false
    }
}
