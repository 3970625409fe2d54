/*
 * Counts taps on the version label and, on the fifth, publishes a navigation target that the
 * screen acts on and then clears with onNavigationDone.
 */
package velvitro.reader_kotlin.ui.about

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AboutViewModel : ViewModel() {

    private var versionClicks = 0

    data class NavigationState(
        val navigation: NavigationTarget = NavigationTarget.NONE
    )

    enum class NavigationTarget {
        NONE,
        HIDDEN_LOGIN
    }

    private val _navigationState = MutableStateFlow(
        NavigationState()
    )
    val navigationState: StateFlow<NavigationState> = _navigationState.asStateFlow()


    /**
     * Example: taps one to four only count; tap five sets HIDDEN_LOGIN and resets the counter, so
     * five more taps are needed to trigger it again.
     */
    fun clickVersion() {
       versionClicks++
       if(versionClicks == 5){
           _navigationState.value = NavigationState(NavigationTarget.HIDDEN_LOGIN)
           versionClicks = 0
       }
    }

    fun onNavigationDone() {
        _navigationState.value = _navigationState.value.copy(navigation = NavigationTarget.NONE)

    }
}
