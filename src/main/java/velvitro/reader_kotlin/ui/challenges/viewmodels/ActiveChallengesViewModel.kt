/*
 * Drives the active-challenges screen: it loads challenges through a use case, maps them to UI
 * models and pushes them into an injected list adapter. Screen state is published as a StateFlow,
 * and one-off UI requests are published as LiveData holding Whitelabel values. The adapter
 * callbacks set in init send item clicks either to an admin error or to a remove dialog, and send
 * header clicks to the add-challenge request. The coroutine scope is opened in init and closed in
 * onCleared. Whether adding is allowed is recomputed from the adapter's items after every load and
 * every successful removal.
 */
package velvitro.reader_kotlin.ui.challenges.viewmodels

import challenges.list.ChallengeListAdapter
import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import events.Event as Whitelabel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import mappers.toUi
import velvitro.reader_kotlin.ui.challenges.models.ChallengeUi
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import usecases.DeleteChallengeUseCase
import usecases.LoadActiveChallengesUseCase

class ActiveChallengesViewModel(
    uiDispatcher: CoroutineDispatcher,
    val loadActiveChallenges: LoadActiveChallengesUseCase,
    val deleteChallenge: DeleteChallengeUseCase,
    val typeView: ChallengeListAdapter.ViewMode
) : ScopedViewModel(uiDispatcher) {

    /**
     * Koin resolves this lazily with typeView as its parameter; the first access happens in init,
     * when the click callbacks are attached.
     */
    val adapter: ChallengeListAdapter by inject { parametersOf(typeView) }

    /**
     * Starts as Loading, so collectors see a loading state before loadActiveChallenges is first
     * called.
     */
    private val _stateUi = MutableStateFlow<StateUI>(StateUI.Loading)
    val stateUi: StateFlow<StateUI> get() = _stateUi

    private val _showRemoveDialog = MutableLiveData<Whitelabel<ChallengeUi>>()
    val showRemoveDialog: LiveData<Whitelabel<ChallengeUi>> = _showRemoveDialog

    private val _showErrorCreatedAdmin = MutableLiveData<Whitelabel<Boolean>>()
    val showErrorCreatedAdmin: LiveData<Whitelabel<Boolean>> = _showErrorCreatedAdmin

    private val _onClickAddChallenge = MutableLiveData<Whitelabel<Boolean>>()
    val onClickAddChallenge: LiveData<Whitelabel<Boolean>> = _onClickAddChallenge

    private val _showErrorCrateChallenge = MutableLiveData<Whitelabel<Boolean>>()
    val showErrorCrateChallenge: LiveData<Whitelabel<Boolean>> = _showErrorCrateChallenge

    init {
        // Must run before any launch in this class, since loadActiveChallenges and removeChallenge
        // both launch in the scope it sets up.
        initScope()
        adapter.onItemClickListener = { challenge ->
            // Challenges created by an admin cannot be removed
            if (challenge.isCreatedByAdmin) {
                _showErrorCreatedAdmin.value = Whitelabel(true)
            } else {
                _showRemoveDialog.value = Whitelabel(challenge)
            }
        }
        adapter.headerAction = { _onClickAddChallenge.value = Whitelabel(true) }
    }

    fun loadActiveChallenges() {
        launch(uiDispatcher) {
            loadActiveChallenges.execute()
                .onStart { _stateUi.value = StateUI.Loading }
                .catch {
                    // A failure while a connection is available is reported as ServerError;
                    // without a connection it becomes Error.
                    if (isConnectionAvailable())
                        _stateUi.value = StateUI.ServerError
                    else
                        _stateUi.value = StateUI.Error
                }.collect {
                    // Success carries whether the loaded list is empty, so zero challenges gives
                    // Success(true).
                    _stateUi.value = StateUI.Success(it.isEmpty())
                    val items = it.map { item -> item.toUi() }
                    // all() is true for an empty list, so an empty or admin-only list shows the
                    // add option, while a single user-created item hides it.
                    adapter.setShowAddChallenge(items.all { item -> item.isCreatedByAdmin })
                    adapter.replaceItems(items)
                }
        }
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    fun onClickAddChallenge() {
        // Resolved through Koin only when this method runs, not when the view model is created.
        val analyticsTracker: AnalyticsTracker by inject()
        analyticsTracker.trackEvent("EVENT_CREATE_CHALLENGE_BUTTON")
        val items = adapter.items

        // A new challenge may only be created while every listed challenge was created by an admin
        if (items.all { it.isCreatedByAdmin })
            _onClickAddChallenge.value = Whitelabel(true)
        else
            _showErrorCrateChallenge.value = Whitelabel(true)
    }

    fun removeChallenge(challenge: ChallengeUi) {
        launch(uiDispatcher) {
            // The use case emits a Boolean; only true removes the item locally, and false is
            // reported the same way as a thrown error.
            deleteChallenge.execute(challenge.id)
                .onStart {
                    _stateUi.value = StateUI.Loading
                }.catch {
                    _stateUi.value = StateUI.Error
                }.collect {
                    if (it) {
                        adapter.removeItem(challenge)
                        // Recomputed after the removal, so deleting the last user-created
                        // challenge brings the add option back.
                        adapter.setShowAddChallenge(adapter.items.all { item -> item.isCreatedByAdmin })
                        // itemCount is read after removeItem, so removing the only remaining item
                        // yields Success(true).
                        _stateUi.value = StateUI.Success(adapter.itemCount == 0)
                    } else {
                        _stateUi.value = StateUI.Error
                    }
                }
        }
    }

    sealed class StateUI {
        object Loading : StateUI()
        object Error : StateUI()
        object ServerError : StateUI()
        data class Success(val empty: Boolean) : StateUI()
    }

}
