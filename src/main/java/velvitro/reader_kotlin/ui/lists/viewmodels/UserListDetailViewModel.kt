/*
 * Holds the screen state for one user list and keeps a cached UserListsUi in userListUi. The list
 * arrives either handed in or fetched by id. It is fanned out into LiveData values for the title,
 * counts, visibility flags and records, while load status, errors, deletions, toasts and follow
 * changes go through the viewState flow. Loading and local removal or insertion of records all
 * pass through handleCollect, which recomputes every derived value. Later calls such as follow
 * toggling, the menu and the share text read that cached copy. Deletion and follow requests fetch
 * the local user id from getLocalUserId before each call.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import account.IsKbUseCase
import usecases.PurchaseRepository
import analytics.AnalyticsTracker
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import events.Event as Whitelabel
import lists.UserListItem
import es.velvitro.eleo.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import library.NotificationUseCase
import listrecords.SearchUseCase
import app.mapping.toListItemAdapterModel
import app.mapping.toSearchResult
import app.mapping.toUserListItemUi
import app.mapping.toUserListsUi
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import velvitro.reader_kotlin.ui.lists.models.UserListsUi
import org.koin.core.component.inject
import search.GetEmptySearch
import userlists.DeleteUserListUseCase
import userlists.GetUserListUseCase
import userlists.ShelfRepository
import userlists.UnFollowUserListUseCase

/**
 * Dependencies are named by their use here rather than their types; for example getLocalUserId is
 * a PurchaseRepository whose execute() supplies the user id, and deleteRecordFromList is a
 * SearchUseCase invoked with user id, list id and record id.
 */
class UserListDetailViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getUserList: GetUserListUseCase,
    private val getEmptySearch: GetEmptySearch,
    private val deleteUserList: DeleteUserListUseCase,
    private val getLocalUserId: PurchaseRepository,
    private val deleteRecordFromList: SearchUseCase,
    private val getLibraryUrl: NotificationUseCase,
    private val followUserList: ShelfRepository,
    private val unFollowUserList: UnFollowUserListUseCase,
    private val isKB: IsKbUseCase
) : ScopedViewModel(uiDispatcher) {

    /**
     * Null until a list is shown, and reset to null whenever loadData(listId) starts; while null,
     * insert and remove do nothing, the menu offers the non-editable options and
     * getSharedMessageList returns an empty string.
     */
    var userListUi : UserListsUi? = null
    /**
     * Gate for followOrUnFollow: handleCollect opens it for non-editable lists, a tap closes it,
     * and the follow or unfollow request reopens it on success or failure, so taps while a request
     * runs are ignored.
     */
    private var isActiveBtnFollow = false

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> get() = _title

    private val _elements = MutableLiveData<Int>(0)
    val elements: LiveData<Int> get() = _elements

    private val _followers = MutableLiveData<Int?>(0)
    val followers: LiveData<Int?> get() = _followers

    private val _description = MutableLiveData<String>()
    val description: LiveData<String> get() = _description


    /**
     * Being a StateFlow, assigning a value equal to the current one, such as Error twice in a row,
     * emits nothing new to collectors.
     */
    private val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState> get() = _viewState

    private val _records = MutableLiveData<List<RecordAdapterModel>?>()
    val records: LiveData<List<RecordAdapterModel>?> get() = _records

    private val _private = MutableLiveData<Boolean>()
    val `private`: LiveData<Boolean> get() = _private

    /**
     * These visibility values start as GONE, while the other visibility fields stay empty until
     * handleCollect first runs.
     */
    private val _visibilityFollowers = MutableLiveData(View.GONE)
    val visibilityFollowers: LiveData<Int> get() = _visibilityFollowers

    private val _visibilityEmptyElements = MutableLiveData<Int>()
    val visibilityEmptyElements: LiveData<Int> get() = _visibilityEmptyElements

    private val _visibilityAddElements = MutableLiveData<Int>()
    val visibilityAddElements: LiveData<Int> get() = _visibilityAddElements

    private val _visibilityElements = MutableLiveData<Int>()
    val visibilityElements: LiveData<Int> get() = _visibilityElements

    private val _followed = MutableLiveData<Boolean>()
    val followed: LiveData<Boolean> get() = _followed

    /**
     * Set only by notifyOnEmptyRequest.
     */
    private val _navigateToSearch = MutableLiveData<Whitelabel<SearchResultUi>>()
    val navigateToSearch: LiveData<Whitelabel<SearchResultUi>> get() = _navigateToSearch

    private val _visibilityDescription = MutableLiveData(View.GONE)
    val visibilityDescription: LiveData<Int> get() = _visibilityDescription

    private val _selectableMode = MutableLiveData<Boolean>()
    val selectableMode: LiveData<Boolean> get() = _selectableMode

    private val _visibilityShared = MutableLiveData(View.GONE)
    val visibilityShared: LiveData<Int> get() = _visibilityShared

    sealed class ViewState {
        object Idle : ViewState()
        object Loaded : ViewState()
        object Error : ViewState()
        /**
         * success and emptyData both default to false; a failed loadData uses emptyData = true
         * together with the exception message.
         */
        data class Content(val success: Boolean = false, val emptyData: Boolean =false, val errorMessage: String? = null) : ViewState()
        data class DeleteItemFromList(val listId: Int, val data: UserListItem) : ViewState()
        data class ShowToastDeleteItemsFromList(val textId: Int) : ViewState()
        data class FollowList(val isFollow: Boolean = false) : ViewState()
    }

    /**
     * Shows an already fetched list directly, with no request and no viewState change.
     */
    fun loadData(userListsUi: UserListsUi) {
        handleCollect(userListsUi)
    }

    fun loadData(listId: Int) {
        viewModelScope.launch {
            // Clearing the cache first makes the menu, sharing and local edits behave as if
            // nothing is loaded until the response arrives.
            getUserList(listId).onStart {
                userListUi = null
                _viewState.value = ViewState.Idle
            }.catch {
                // On failure the LiveData values keep whatever they held before; only the state
                // and the cleared cache change.
                _viewState.value = ViewState.Content(success = false, emptyData = true, it.message)
            }.collect { response ->
                _viewState.value =
                    ViewState.Content(success = true, emptyData = false)
                handleCollect(response.toUserListsUi())
            }
        }
    }

    /**
     * Each id becomes its own delete request, merged with flatMapMerge, so requests may run
     * concurrently and results arrive in any order. Each returned item is posted as
     * DeleteItemFromList and then removed from the cached list. Example: ids [7, 9] give two
     * requests, two DeleteItemFromList states and, if none fails, the plural toast.
     */
    fun notifyDeleteItems(listIds: List<Int>, listId: Int) = launch {
        // The tracker is injected lazily through Koin, so it is resolved on its first use on the
        // next line, not at construction.
        val analyticsTracker: AnalyticsTracker by inject()
        analyticsTracker.trackEvent("EVENT_SELECT_ITEMS_FROM_LISTS")
        listIds.map { it }.asFlow().onEach {

        }.flatMapMerge { recordId ->
            deleteRecordFromList(getLocalUserId.execute(), listId, recordId)
        }.onStart {
            _viewState.value = ViewState.Idle
        }.catch { _viewState.value = ViewState.Error }.onCompletion {
            // onCompletion also runs after catch has set Error; in that case the Error state is
            // kept. More than one id picks the plural message; a single id,
            // and also an empty list, picks the singular one.
            if (_viewState.value == ViewState.Error) return@onCompletion
            if (listIds.size > 1) {
                _viewState.value = ViewState.ShowToastDeleteItemsFromList(R.string.LISTS_TOAST_CONFIRM_ITEM_DELETION)
            } else {
                _viewState.value = ViewState.ShowToastDeleteItemsFromList(R.string.LISTS_TOAST_REMOVE_FROM_LIST)
            }
        }.collect {
            _viewState.value = ViewState.DeleteItemFromList(listId, it)
            // Resolves to the one-argument method below, not the use case, so the cached list
            // shrinks by this item and all derived values refresh.
            deleteRecordFromList(it)
        }
    }

    /**
     * The mapped response replaces userListUi and Loaded is posted, but handleCollect is not
     * called, so the title, counts and visibility values keep their previous contents.
     */
    fun notifyDeleteList(listId: Int) = launch {
        val analyticsTracker: AnalyticsTracker by inject()
        analyticsTracker.trackEvent("EVENT_DELETE_LIST")
        deleteUserList(getLocalUserId.execute(), listId)
            .onStart {
            _viewState.value = ViewState.Idle
        }.catch {
            _viewState.value = ViewState.Error
        }.collect { response ->
            userListUi = response.toUserListsUi()
            _viewState.value = ViewState.Loaded
        }
    }

    /**
     * Requests one page of PaginationRecyclerView.PAGE_SIZE results; Content(success = true) is
     * posted before the mapped result is set on navigateToSearch.
     */
    fun notifyOnEmptyRequest() = launch {
        getEmptySearch(PaginationRecyclerView.PAGE_SIZE).onStart {
            _viewState.value = ViewState.Idle
        }.catch {
            _viewState.value = ViewState.Error
        }.collect { searchResultDomain ->
            _viewState.value = ViewState.Content(success = true)
            _navigateToSearch.value = Whitelabel(searchResultDomain.toSearchResult())
        }
    }

    /**
     * minus drops the first element equal to the mapped UserListItemUi, so removal depends on that
     * equality; with three items and a match, two remain and elements becomes 2. A non-matching
     * item leaves the list unchanged but still refreshes everything.
     */
    fun deleteRecordFromList(userListItem: UserListItem) {
        userListUi?.items = userListUi?.items?.minus(userListItem.toUserListItemUi())
        userListUi?.let { handleCollect(it) }
    }

    /**
     * Appends at the end with no duplicate check, so inserting the same item twice counts it
     * twice; if items is null it stays null.
     */
    fun insertRecordIntoList(userListItem: UserListItem) {
        userListUi?.items = userListUi?.items?.plus(userListItem.toUserListItemUi())
        userListUi?.let { handleCollect(it) }
    }

    /**
     * Example: an editable list with no items shows the empty view and the add control and hides
     * the element list; once it has items, both are hidden and the list is shown.
     */
    private fun handleCollect(userListUi: UserListsUi) {
        this.userListUi = userListUi
        _title.value = userListUi.name
        _description.value = userListUi.description
        _elements.value = userListUi.items?.size ?: 0
        // With no follower count the follower row is always hidden, and sharing is shown only for
        // public lists; with a count, private lists hide both rows and public lists show both.
        if (userListUi.followers == null) {
            _followers.value = 0
            _visibilityFollowers.value = View.GONE
            if(!userListUi.isPublic) _visibilityShared.value = View.GONE else _visibilityShared.value = View.VISIBLE
        } else {
            _followers.value = userListUi.followers
            if (!userListUi.isPublic) {
                _visibilityFollowers.value = View.GONE
                _visibilityShared.value = View.GONE
            } else {
                _visibilityFollowers.value = View.VISIBLE
                _visibilityShared.value = View.VISIBLE
            }
        }
        if (userListUi.items.isNullOrEmpty()) {
            _visibilityEmptyElements.value = View.VISIBLE
            _visibilityAddElements.value = if (userListUi.isEditable) View.VISIBLE else View.GONE
            _visibilityElements.value = View.GONE
        } else {
            _visibilityEmptyElements.value = View.GONE
            _visibilityAddElements.value = View.GONE
            _visibilityElements.value = View.VISIBLE
        }
        // For editable lists neither followed nor the gate is touched, so the gate keeps its
        // earlier value.
        if (!userListUi.isEditable) {
            isActiveBtnFollow = true
            _followed.value = userListUi.isFollowed
        }
        _private.value = !userListUi.isPublic
        _selectableMode.value = userListUi.isEditable
        // records becomes null, not an empty list, when items is null.
        _records.value = userListUi.items?.map { it.toListItemAdapterModel() }

        if (userListUi.description.isEmpty()) _visibilityDescription.value = View.GONE else _visibilityDescription.value = View.VISIBLE

    }

    /**
     * Picks the request from the cached isFollowed flag. The gate is closed right after launching,
     * and only the request's collect or catch opens it again.
     */
    fun followOrUnFollow() {
        if(isActiveBtnFollow){
            if(userListUi?.isFollowed == true){
                unFollowUserList()
            }else{
                followUserList()
            }
        }
        isActiveBtnFollow = false
    }

    /**
     * On success clears isFollowed in both LiveData and the cache before posting
     * FollowList(false); on failure posts Error and leaves followed unchanged.
     */
    private fun unFollowUserList() {
        viewModelScope.launch{
            unFollowUserList(getLocalUserId.execute(), userListUi?.id!!)
                .onStart {

            }.catch {
                _viewState.value = ViewState.Error
                isActiveBtnFollow = true
            }.collect { response ->
                _followed.value = false
                userListUi?.isFollowed = false
                _viewState.value = ViewState.FollowList(false)
                isActiveBtnFollow = true
            }
        }
    }

    /**
     * Mirrors unfollow: success marks the list followed in LiveData and the cache, and failure
     * posts Error; both reopen the gate.
     */
    private fun followUserList() {
        viewModelScope.launch{
            followUserList(getLocalUserId.execute(), userListUi?.id!!)
                .onStart {

                }.catch {
                _viewState.value = ViewState.Error
                isActiveBtnFollow = true
            }.collect {
                _followed.value = true
                userListUi?.isFollowed = true
                isActiveBtnFollow = true
                _viewState.value = ViewState.FollowList(true)
            }
        }

    }

    /**
     * Delegates to the use case on every call, so the result is never cached here.
     */
    fun isKB() = isKB.invoke()

    /**
     * Editable lists get ids 1 and 3, plus 2 between them while items are shown; any other list,
     * including none loaded, gets 5 then 4.
     */
    fun getMenuOptions() : ArrayList<Option>{

        return if(userListUi?.isEditable == true){
            // Compares against View.GONE, the same value written by handleCollect, so the select
            // option appears only while the element list is shown; before any load the value is
            // null and the option is offered.
            if(_visibilityElements.value != View.GONE)
                arrayListOf(
                Option(1,R.string.LISTS_EDIT_LIST, R.drawable.i_edit_24),
                Option(2,R.string.REUSABLE_KEY_SELECT, R.drawable.i_check_circle_24),
                Option(3,R.string.LISTS_DELETE_LIST, R.drawable.i_delete_24)
            ) else arrayListOf(
                Option(1,R.string.LISTS_EDIT_LIST, R.drawable.i_edit_24),
                Option(3,R.string.LISTS_DELETE_LIST, R.drawable.i_delete_24))
        } else{
            arrayListOf(
            Option(5,R.string.REUSABLE_KEY_FOLLOW, R.drawable.i_favorite_list_24),
            Option(4,R.string.STRING_SHARED_BUTTON, R.drawable.i_share_24)
        )}
    }

    /**
     * Joins the library URL and the cached id, so id 42 gives the library URL followed by
     * /list/42.
     */
    fun getSharedMessageList(): String {
        return when {
            userListUi == null -> { "" }
            else -> "${getLibraryUrl()}/list/${userListUi?.id}"
        }
    }
}
