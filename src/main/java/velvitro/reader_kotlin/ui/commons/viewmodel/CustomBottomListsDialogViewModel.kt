/*
 * Drives a bottom dialog of user lists. loadData fills the injected adapter, and the adapter's
 * click callback toggles the tapped item through the adapter, then publishes it once as an Event
 * on onItemChecked. Tapping create-list records an analytics event and emits its own one-shot
 * Event. The coroutine scope is set up in init and destroyed in onCleared.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import events.Event
import java.util.ArrayList
import features.FeatureFlags
import adapters.DialogListAdapter
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.models.UserListsDialogUi
import org.koin.core.component.get
import org.koin.core.component.inject
import analytics.AnalyticsTracker

class CustomBottomListsDialogViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val isAccessibilityActive: FeatureFlags
) : ScopedViewModel(uiDispatcher) {

    /**
     * viewState starts at Idle, and no method here moves it to Empty.
     */
    sealed class ViewState {
        object Idle : ViewState()
        object Empty : ViewState()
    }

    private val _viewState = MutableLiveData<ViewState>(ViewState.Idle)
    val viewState: LiveData<ViewState> = _viewState

    val adapter: DialogListAdapter by inject()

    private val _onItemChecked = MutableLiveData<Event<UserListsDialogUi>>()
    val onItemChecked: LiveData<Event<UserListsDialogUi>> = _onItemChecked

    private val _onClickCreateNewList = MutableLiveData<Event<Boolean>>()
    val onClickCreateNewList: LiveData<Event<Boolean>> = _onClickCreateNewList

    init {
        initScope()
        // isChecked is read before the adapter changes anything, so a checked item is unchecked
        // and an unchecked one is checked. The Event then carries that same item object.
        adapter.callbackClickItem = { dialog ->
            if (dialog.isChecked) this.unCheckedItem(dialog) else this.checkedItem(dialog)
            this._onItemChecked.value = Event(dialog)
        }
    }

    fun loadData(list: ArrayList<UserListsDialogUi>) {
        adapter.setList(list)
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    fun unCheckedItem(item: UserListsDialogUi) {
        adapter.notifyUnCheckedItem(item)
    }

    fun checkedItem(item: UserListsDialogUi) {
        adapter.notifyCheckedItem(item)
    }

    fun onClickCreateList() {
        get<AnalyticsTracker>().trackEvent("EVENT_CREATE_LIST")
        _onClickCreateNewList.value = Event(true)
    }

    fun isAccessibilityActive(): Boolean {
        return isAccessibilityActive.isAccessibilityEnabled()
    }
}
