/*
 * Syncs the patron's auto-accept-holds setting between the screen and the remote and local use
 * cases. requestAutoAcceptHolds fetches the value for the local user id and publishes it through
 * holdChecked, while notifyAutoAcceptHolds posts a new value and then stores it locally. Both
 * reset viewState to Idle when their flow starts and report the outcome as Content.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import usecases.GetPatronsAutoAcceptHolds
import usecases.PostPatronsAutoAcceptHolds
import usecases.PurchaseRepository
import usecases.SetPendingSettings
import usecases.StoreSettingsAutoAcceptHolds
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class SettingsHoldsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val postPatronsAutoAcceptHolds: PostPatronsAutoAcceptHolds,
    private val getLocalUserId: PurchaseRepository,
    private val getPatronsAutoAcceptHolds: GetPatronsAutoAcceptHolds,
    private val setPendingSettings: SetPendingSettings,
    private val storeSettingsAutoAcceptHolds: StoreSettingsAutoAcceptHolds
) : ScopedViewModel(uiDispatcher) {

    private val _holdChecked = MutableLiveData<Boolean>()
    val holdChecked: LiveData<Boolean> get() = _holdChecked

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState> get() = _viewState

    init {
        initScope()
    }

    fun notifyAutoAcceptHolds(autoAccept: Boolean): Job = launch {
        postPatronsAutoAcceptHolds.invoke(autoAccept)
            .onStart { _viewState.value = ViewState.Idle }
            .onCompletion {
                // onCompletion also runs when the post fails, so on failure this block runs first
                // and the catch below then overrides the state and the pending flag.
                _viewState.value = ViewState.Content(success = true)
                setPendingSettings.execute(false)
                storeSettingsAutoAcceptHolds
                    .invoke(autoAccept)
                    .collect()
            }
            .catch {
                _viewState.value = ViewState.Content(success = false)
                // The chosen value is stored locally even when posting fails, and the pending flag
                // ends up true instead of false.
                storeSettingsAutoAcceptHolds
                    .invoke(autoAccept)
                    .collect()
                setPendingSettings.execute(true)
            }
            .collect()
    }

    fun requestAutoAcceptHolds(): Job = launch {
        // The user id is read before the flow is built, and each emitted value both marks success
        // and updates holdChecked.
        getPatronsAutoAcceptHolds.invoke(getLocalUserId.execute())
            .onStart { _viewState.value = ViewState.Idle }
            .collect {
                _viewState.value = ViewState.Content(success = true)
                _holdChecked.value = it
            }
    }

    /**
     * Idle is set whenever a request starts, and this class only ever sets success on Content.
     */
    sealed class ViewState {
        object Idle : ViewState()
        data class Content(
            val success: Boolean = false,
            val emptyData: Boolean = false,
            val errorMessage: String? = null
        ) : ViewState()

    }

}
