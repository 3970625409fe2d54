package velvitro.reader_kotlin.ui.commons.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.library.repository.ApiService
import app.library.repository.SessionStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import lists.UserListItem
import velvitro.reader_kotlin.ui.commons.models.UserListsDialogUi

/**
 * The "add to list" sheet of a record: the member's lists, each checked when the record is in it,
 * and the record put into or taken out of one of them.
 */
class UserListsDialogViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val api: ApiService,
    private val sessionStore: SessionStore,
) : ScopedViewModel(uiDispatcher) {

    sealed class ViewState {
        /** The member's lists to choose from; null when they could not be loaded. */
        data class ShowListOptions(val listItems: List<UserListsDialogUi>?) : ViewState()
        object AddedOnList : ViewState()
        object RemovedFromList : ViewState()
        /** The record went out of the list at [position] of the options. */
        data class ListItemRemoved(val position: Int, val userListItem: UserListItem) : ViewState()
        /** The record went into the list at [position] of the options. */
        data class ListItemAdded(val position: Int, val userListItem: UserListItem) : ViewState()
    }

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = _viewState

    private var options: List<UserListsDialogUi> = emptyList()

    /** Loads the member's lists, checked where [recordId] is in them. */
    fun loadData(recordId: String?) {
        launch {
            options = try {
                api.getUserLists(sessionStore.getUserId(), 0, LISTS_LIMIT).map { list ->
                    val item = list.items?.lastOrNull { it.resourceId == recordId }
                    UserListsDialogUi(list.id, list.name, item != null, item?.id)
                }
            } catch (e: Exception) {
                options = emptyList()
                _viewState.value = ViewState.ShowListOptions(null)
                return@launch
            }
            _viewState.value = ViewState.ShowListOptions(options)
        }
    }

    /** Puts the record [recordId] into the list [listId]. */
    fun addRecordFromList(recordId: String, listId: Int) {
        launch {
            val item = api.postRecordToList(sessionStore.getUserId(), listId, recordId) ?: return@launch
            _viewState.value = ViewState.AddedOnList
            _viewState.value = ViewState.ListItemAdded(options.indexOfFirst { it.listId == listId }, item)
        }
    }

    /** Takes the list's entry [itemId] out of the list [listId]. */
    fun deleteRecordFromList(itemId: Int, listId: Int) {
        launch {
            val item = api.deleteRecordFromList(sessionStore.getUserId(), listId, itemId)
            _viewState.value = ViewState.RemovedFromList
            _viewState.value = ViewState.ListItemRemoved(options.indexOfFirst { it.listId == listId }, item)
        }
    }

    private companion object {
        const val LISTS_LIMIT = 100
    }
}
