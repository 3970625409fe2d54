/*
 * Keeps the notification inbox in the list adapter and turns the adapter's events and the server's
 * answers into one stream of view states. The adapter's listeners, set once at construction, feed
 * selections and list changes back in, and its list updates keep the local copy and the unread
 * badge in step. Loading, marking read and deleting each call the server in a coroutine; on
 * success the list is reloaded or patched. setActivity must be called before a selection can ask
 * to delete, since that listener is set there.
 */
package velvitro.reader_kotlin.ui.notification.viewmodels

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.library.repository.ApiService
import events.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import library.NotificationModel
import notifications.NotificationListAdapter
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.notification.domain.UiNotification

/**
 * The member's notification inbox: loads it from the library's server into [adapter], marks a
 * notification read when it is opened, marks all read, deletes the selected ones or all, and keeps
 * the count of unread ones for the drawer's badge. On wide screens ([isWide]) the first
 * notification can be preselected so the side pane has content.
 */
class NotificationViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val api: ApiService,
    private val isWide: Boolean,
) : ScopedViewModel(uiDispatcher) {

    sealed class UiState {
        object Idle : UiState()
        object Loading : UiState()
        data class Content(val hasNotifications: Boolean, val isSelectionMode: Boolean) : UiState()
        object SelectAll : UiState()
        data class Detail(val notification: UiNotification) : UiState()
        data class ConfirmDelete(val notifications: List<UiNotification>) : UiState()
        data class SelectionChange(val selected: Boolean) : UiState()
        data class ToolbarVisibility(val visible: Boolean) : UiState()
    }

    /** The unread count as the drawer shows it. */
    data class BadgeState(val badge: String = "")

    /**
     * Owned by the view model, which drives its content and its selection.
     */
    val adapter = NotificationListAdapter()

    private val _viewState = MutableStateFlow<Event<UiState>>(Event(UiState.Idle))
    val viewState: StateFlow<Event<UiState>> = _viewState.asStateFlow()

    private val _badgeState = MutableStateFlow(BadgeState())
    val badgeState: StateFlow<BadgeState> = _badgeState.asStateFlow()

    private val _showError = MutableLiveData<Event<String>>()
    val showError: LiveData<Event<String>> get() = _showError

    /**
     * The list as last shown; delete, mark-all-read and the badge are computed from it.
     */
    private var notifications: List<UiNotification> = emptyList()
    /**
     * Set by setNeedsPreselect and cleared by the first non-empty load, so the first notification
     * is opened at most once.
     */
    private var needsPreselect = false
    private var selectionMode = false
    private var hidden = false

    init {
        adapter.setNotificationClickListener { notification -> openNotification(notification) }
        adapter.setSelectionModeListener { state ->
            selectionMode = state
            setState(UiState.ToolbarVisibility(state))
        }
        adapter.setSelectionListener { selected -> setState(UiState.SelectionChange(selected)) }
        // When the adapter ends a selection, the screen is told to clear it and then to show the
        // list out of selection mode.
        adapter.setSelectionEndCallback {
            selectionMode = false
            setState(UiState.SelectAll)
            setState(UiState.Content(notifications.isNotEmpty(), false))
        }
        // Any change the adapter makes to its list replaces the local copy, so the badge follows
        // it.
        adapter.setListUpdateListener { list ->
            notifications = list
            updateBadge()
        }
    }

    fun notifyOnHiddenChanged(hidden: Boolean) {
        this.hidden = hidden
        // Leaving the screen ends a selection that is still open.
        if (hidden && selectionMode) {
            adapter.setAllSelected(false)
            adapter.setSelectionEnabled(false)
            selectionMode = false
        }
    }

    fun setNeedsPreselect(needsPreselect: Boolean) {
        // Only wide screens preselect; on a phone this is always false, whatever is passed.
        this.needsPreselect = needsPreselect && isWide
    }

    /** The selection's action bar (its title and delete action) is started on the activity. */
    fun setActivity(activity: AppCompatActivity) {
        adapter.setActivity(activity)
        adapter.setOnDeleteSelectedListener { selected ->
            setState(UiState.ConfirmDelete(selected.map { it as UiNotification }))
        }
    }

    fun loadData() {
        setState(UiState.Loading)
        launch {
            try {
                val list = api.getNotifications(TARGET_TYPE_APPS, PERIOD_ALL).map { it.toUiNotification() }
                showNotifications(list)
            } catch (e: Exception) {
                // A failed request shows an empty inbox rather than an error.
                showNotifications(emptyList())
            }
        }
    }

    fun initUiState() {
        setState(UiState.Idle)
    }

    /** Deletes the notifications the member confirmed. */
    fun notifyCancelNotifications(notifications: List<UiNotification>) {
        delete(notifications.map { it.id })
    }

    fun deleteAllNotifications() {
        delete(notifications.map { it.id })
    }

    fun markedAllRead() {
        // Only unread ids are sent; with none there is no request and no state change.
        val unread = notifications.filter { it.isUnread }.map { it.id }
        if (unread.isEmpty()) return
        launch {
            try {
                // On success the whole list is reloaded to take the server's read flags; a false
                // answer leaves the screen as it is.
                if (api.postNotificationRead(unread)) loadData()
            } catch (e: Exception) {
                setState(UiState.Content(notifications.isNotEmpty(), selectionMode))
            }
        }
    }

    private fun openNotification(notification: UiNotification) {
        if (notification.isUnread) {
            launch {
                try {
                    if (api.postNotificationRead(listOf(notification.id))) {
                        // The list is patched locally instead of reloaded: only the opened
                        // notification loses its unread flag, then the adapter and the badge are
                        // updated.
                        notifications = notifications.map {
                            if (it.id == notification.id) it.copy(isUnread = false) else it
                        }
                        adapter.protectedUpdate(0, notifications.toMutableList())
                        updateBadge()
                    }
                } catch (e: Exception) {
                    // The notification stays unread; it is opened all the same.
                }
            }
        }
        // Shown at once, without waiting for the read mark to reach the server.
        setState(UiState.Detail(notification))
    }

    private fun delete(ids: List<String>) {
        // Example: deleteAllNotifications on an empty inbox sends no request and only resets the
        // state to Idle.
        if (ids.isEmpty()) {
            initUiState()
            return
        }
        setState(UiState.Loading)
        launch {
            val deleted = try {
                api.deleteNotifications(ids)
            } catch (e: Exception) {
                false
            }
            if (deleted) {
                // The selection is closed before reloading, so the new list is not shown in
                // selection mode.
                adapter.setSelectionEnabled(false)
                selectionMode = false
                loadData()
            } else {
                // The error carries the ids joined by commas, e.g. "a, b" for ids a and b.
                _showError.value = Event(ids.joinToString())
                setState(UiState.Content(notifications.isNotEmpty(), selectionMode))
            }
        }
    }

    private fun showNotifications(list: List<UiNotification>) {
        notifications = list
        adapter.protectedUpdate(0, list.toMutableList())
        updateBadge()
        setState(UiState.Content(list.isNotEmpty(), selectionMode))
        // Runs once: clearing the flag keeps later reloads, such as after a delete, from opening
        // the first notification again.
        if (needsPreselect && list.isNotEmpty()) {
            needsPreselect = false
            adapter.selectNotification(list.first().id)
            setState(UiState.Detail(list.first()))
        }
    }

    private fun updateBadge() {
        val unread = notifications.count { it.isUnread }
        // Example: three unread give "3"; none give an empty badge rather than "0".
        _badgeState.value = BadgeState(if (unread > 0) unread.toString() else "")
    }

    private fun setState(state: UiState) {
        _viewState.value = Event(state)
    }

    private fun NotificationModel.toUiNotification() =
        UiNotification(id, subject, content, dateCreated, isUnread)

    companion object {
        /** The notifications meant for the apps (not those sent by e-mail only). */
        private const val TARGET_TYPE_APPS = 1
        /** Every notification, whatever its age. */
        private const val PERIOD_ALL = 0
    }
}
