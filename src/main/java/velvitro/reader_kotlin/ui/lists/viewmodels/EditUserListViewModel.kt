/*
 * Backs the screen that creates or edits a list. loadData must run first: it stores the record id
 * and the list being edited, which later decide whether onClickSaveList creates or updates, and
 * fills the name, description, public switch and cover. The cover picker gets the list's items
 * through onClickSelectCover and reports back through changeSelectedCover. Saving goes through
 * viewState as Loading, then Saved with the server's list or Failed, and changeUiState puts it
 * back to Idle.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import account.IsKbUseCase
import app.library.repository.ApiService
import app.mapping.toUserListsUi
import events.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import usecases.PurchaseRepository
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi
import velvitro.reader_kotlin.ui.lists.models.UserListsUi

/**
 * Creates a list (with a record in it when the screen was opened from a record) or edits one of
 * the member's lists: its name, description, whether it is public and which title gives its cover.
 */
class EditUserListViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getLocalUserId: PurchaseRepository,
    private val remoteDataSource: ApiService,
    private val isKB: IsKbUseCase,
) : ScopedViewModel(uiDispatcher) {

    sealed class UiState {
        object Idle : UiState()
        object Loading : UiState()
        object Failed : UiState()
        object EmptyList : UiState()
        object Cancelled : UiState()
        /** The list as the server keeps it now; the screens showing it take it in its place. */
        data class Saved(val refreshList: UserListsUi) : UiState()
    }

    private val _viewState = MutableStateFlow<UiState>(UiState.Idle)
    val viewState: StateFlow<UiState> get() = _viewState

    private var resourceId: String? = null
    private var editedList: UserListsUi? = null
    /**
     * Index into editedList's items of the title giving the cover; it stays 0 unless the picker
     * changes it and is sent as is when an existing list is saved.
     */
    private var selectedCoverIdx = 0

    var listName: String = ""
        private set
    var listDescription: String = ""
        private set

    private val _mutableListPublic = MutableLiveData(false)
    val mutableListPublic: LiveData<Boolean> get() = _mutableListPublic

    /** Whether the public switch is hidden: members signed in through KB keep their lists private. */
    private val _toggleListPublicVisibility = MutableLiveData<Boolean>()
    val toggleListPublicVisibility: LiveData<Boolean> get() = _toggleListPublicVisibility

    private val _coverUrl = MutableLiveData("")
    val coverUrl: LiveData<String> get() = _coverUrl

    private val _coverVisibility = MutableLiveData(View.GONE)
    val coverVisibility: LiveData<Int> get() = _coverVisibility

    private val _changeCoverVisibility = MutableLiveData(View.GONE)
    val changeCoverVisibility: LiveData<Int> get() = _changeCoverVisibility

    private val _onClickSelectCover = MutableLiveData<Event<List<UserListItemUi>>>()
    val onClickSelectCover: LiveData<Event<List<UserListItemUi>>> get() = _onClickSelectCover

    fun loadData(resourceId: String?, coverUrl: String, list: UserListsUi?) {
        this.resourceId = resourceId
        editedList = list
        _toggleListPublicVisibility.value = isKB()
        if (list != null) {
            listName = list.name ?: ""
            listDescription = list.description
            _mutableListPublic.value = list.isPublic
            // getOrNull keeps a null, empty or short items list from throwing: the cover URL is
            // then empty, and showCover hides it.
            showCover(list.items?.getOrNull(selectedCoverIdx)?.cover ?: "")
            _changeCoverVisibility.value = if (list.items.isNullOrEmpty()) View.GONE else View.VISIBLE
        } else {
            // A new list shows the cover URL the caller passed; an empty one hides the cover.
            showCover(coverUrl)
        }
    }

    fun getSelectedCoverIdx(): Int = selectedCoverIdx

    /**
     * An index past the items, or any index when no list is being edited, empties and hides the
     * cover, but the index is still kept for saving.
     */
    fun changeSelectedCover(idx: Int) {
        selectedCoverIdx = idx
        showCover(editedList?.items?.getOrNull(idx)?.cover ?: "")
    }

    fun changeUiState() {
        _viewState.value = UiState.Idle
    }

    fun onClickSelectCover() {
        val items = editedList?.items
        // With no items there is nothing to choose from, so no event is sent.
        if (!items.isNullOrEmpty()) {
            _onClickSelectCover.value = Event(items)
        }
    }

    fun onClickCancel() {
        _viewState.value = UiState.Cancelled
    }

    /** An empty name is refused; otherwise the list is created (or updated) at the server. */
    fun onClickSaveList(listName: String, listDescription: String, isPublic: Boolean) {
        // A name of spaces only is refused as well, and nothing reaches the server.
        if (listName.isBlank()) {
            _viewState.value = UiState.EmptyList
            return
        }
        launch {
            _viewState.value = UiState.Loading
            try {
                val patronId = getLocalUserId.execute()
                val list = editedList
                // A new list is created first, and the record, if there is one, is then added
                // under the new list's id; Saved carries the list postUserList returned.
                val saved = if (list == null) {
                    val created = remoteDataSource.postUserList(patronId, listName, listDescription, !isPublic)
                    resourceId?.let { remoteDataSource.postRecordToList(patronId, created.id, it) }
                    created
                } else {
                    remoteDataSource.putUserList(patronId, list.id, listName, listDescription, selectedCoverIdx, !isPublic)
                }
                _viewState.value = UiState.Saved(saved.toUserListsUi())
            } catch (e: Exception) {
                _viewState.value = UiState.Failed
            }
        }
    }

    private fun showCover(url: String) {
        _coverUrl.value = url
        _coverVisibility.value = if (url.isEmpty()) View.GONE else View.VISIBLE
    }
}
