/*
 * Holds the accessibility and display-mode settings for a settings screen and reports them through
 * one StateFlow. getStatus reads the feature flag and the stored mode synchronously.
 * notifyThemeChanged stores the night-mode choice in a coroutine and publishes each emitted
 * result. storeAccessibility writes without touching the state.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import features.FeatureFlags
import accessibility.GetSettingMode
import accessibility.StoreAccessibility
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import usecases.StoreSettingsMode

class SettingsAccessibilityViewModel(
  uiDispatcher: CoroutineDispatcher,
  private val isAccessibilityActive: FeatureFlags,
  private val getSettingMode: GetSettingMode,
  private val storeAccessibility: StoreAccessibility,
  private val storeSettingsMode: StoreSettingsMode

) : ScopedViewModel(uiDispatcher) {
  private val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)

  init {
    // Runs at construction, before any method can call launch.
    initScope()
  }

  fun getStatus() {
    _viewState.value = ViewState.StatusMode(
      isAccessibilityActive.isAccessibilityEnabled(),
      getSettingMode.execute()
    )
  }

  val viewState: StateFlow<ViewState>
    get() = _viewState

  sealed class ViewState {
    object Idle : ViewState()
    data class StatusMode(val isAccessibleActive: Boolean, val isScreenMode: Boolean): ViewState()
    data class ThemeChanged(val nightMode: Boolean) : ViewState()
  }

  fun notifyThemeChanged(nightMode: Boolean) {
    launch {
      storeSettingsMode.execute(nightMode)
        .collect {
          // StateFlow drops equal values, so storing true twice gives collectors only one
          // ThemeChanged(true).
          _viewState.value = ViewState.ThemeChanged(it)
        }
    }
  }

  fun storeAccessibility(enabled: Boolean) {
    storeAccessibility.execute(enabled)
  }

}
