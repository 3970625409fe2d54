/*
 * Holds the groups screen's state as a StateFlow that starts at Loading and moves to Content once
 * setUserGroups is given a UserGroupsUi, which it also keeps in a private field.
 */
package velvitro.reader_kotlin.ui.usergroups.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupsUi

class UserGroupsViewModel(uiDispatcher: CoroutineDispatcher) : ScopedViewModel(uiDispatcher) {

    private val _viewState by lazy {
        MutableStateFlow<UiState>(UiState.Loading)
    }

    val viewState: StateFlow<UiState>
        get() = _viewState

    private var userGroups: UserGroupsUi? = null

    fun setUserGroups(userGroups: UserGroupsUi) {
        // Assigning value replaces the current state and emits it to collectors; the Content built
        // here always has success true and no errorMessage.
        _viewState.value = UiState.Content(
            success = true,
            userGroups = userGroups
        )
        this.userGroups = userGroups
    }

    sealed class UiState {
        object Loading : UiState()

        data class Content(
            val success: Boolean = false,
            val userGroups: UserGroupsUi? = null,
            val errorMessage: String? = null
        ) : UiState()
    }
}
