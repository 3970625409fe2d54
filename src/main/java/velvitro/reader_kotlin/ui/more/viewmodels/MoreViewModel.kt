package velvitro.reader_kotlin.ui.more.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.library.repository.SessionStore
import app.more.MoreMenuOption
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import models.CustomerType
import os.MenuRepository
import sy.map
import usecases.GetConfigurationUseCase
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupsUi

/**
 * State of the "more" tab: the member's name and the options the library's configuration offers,
 * in the order its customer type lays them out (as the side drawer does, without the sections the
 * bottom bar already holds).
 */
class MoreViewModel(
    private val sessionStore: SessionStore,
    private val getConfiguration: GetConfigurationUseCase,
    private val menuRepository: MenuRepository,
    private val showIntroduction: Boolean
) : ViewModel() {

    private val _state = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = _state.asStateFlow()

    /** The option chosen and not yet opened; null once the screen has opened it. */
    private val _navigation = MutableStateFlow<MoreMenuOption?>(null)
    val navigation: StateFlow<MoreMenuOption?> = _navigation.asStateFlow()

    init {
        refresh()
        // The member's groups, which the account screen offers (as the side drawer loads them);
        // an error leaves the account without them.
        viewModelScope.launch {
            menuRepository.getUserGroups().catch { }.collect { groups ->
                _state.update {
                    it.copy(
                        userHasGroups = groups.belongedGroups.isNotEmpty() || groups.ownedGroups.isNotEmpty(),
                        userGroups = groups.map()
                    )
                }
            }
        }
    }

    /** Reads the configuration and the member again, e.g. after a sign-in or a new configuration. */
    fun refresh() {
        refreshUserData()
        buildOptions()
    }

    fun refreshUserData() {
        _state.update { it.copy(userName = sessionStore.userName, photoNeedsToBeUpdated = true) }
    }

    fun onUserPhotoUpdated() {
        _state.update { it.copy(photoNeedsToBeUpdated = false) }
    }

    fun onOptionSelected(option: MoreMenuOption) {
        _navigation.value = option
    }

    fun onNavigationDone() {
        _navigation.value = null
    }

    private fun buildOptions() {
        val configuration = getConfiguration.execute()
        val customerType = configuration?.customer?.type ?: CustomerType.DEFAULT.toString()
        val separatorItem: MoreMenuOption
        val options: MutableList<MoreMenuOption>
        when (customerType) {
            CustomerType.CORPORATE.toString() -> {
                separatorItem = MoreMenuOption.INVITATION
                options = mutableListOf(
                    MoreMenuOption.ACCOUNT, MoreMenuOption.EVENTS, MoreMenuOption.BOOK_CLUB,
                    MoreMenuOption.CAREER_PLAN, MoreMenuOption.CHALLENGES, MoreMenuOption.GAMIFICATION,
                    MoreMenuOption.HISTORY, MoreMenuOption.STATISTICS, MoreMenuOption.PURCHASE_SUGGESTION,
                    MoreMenuOption.NOTIFICATIONS, MoreMenuOption.HOLD, MoreMenuOption.ONBOARDING, separatorItem
                )
            }
            CustomerType.SCHOOL.toString(), CustomerType.ACADEMIC.toString() -> {
                separatorItem = MoreMenuOption.ONBOARDING
                options = mutableListOf(
                    MoreMenuOption.ACCOUNT, MoreMenuOption.BOOK_CLUB, MoreMenuOption.CAREER_PLAN,
                    MoreMenuOption.EVENTS, MoreMenuOption.CHALLENGES, MoreMenuOption.GAMIFICATION,
                    MoreMenuOption.PURCHASE_SUGGESTION, MoreMenuOption.STATISTICS, MoreMenuOption.HISTORY,
                    MoreMenuOption.HOLD, MoreMenuOption.NOTIFICATIONS, separatorItem
                )
            }
            else -> {
                separatorItem = MoreMenuOption.ONBOARDING
                options = mutableListOf(
                    MoreMenuOption.ACCOUNT, MoreMenuOption.HOLD, MoreMenuOption.EVENTS,
                    MoreMenuOption.PURCHASE_SUGGESTION, MoreMenuOption.HISTORY, MoreMenuOption.STATISTICS,
                    MoreMenuOption.CHALLENGES, MoreMenuOption.GAMIFICATION, MoreMenuOption.NOTIFICATIONS,
                    MoreMenuOption.BOOK_CLUB, MoreMenuOption.CAREER_PLAN, separatorItem
                )
            }
        }
        // The introduction page is offered only where the app shows it in its menus and the
        // library has one that works.
        val introPage = configuration?.appIntroPage
        if (showIntroduction && introPage != null && !introPage.isMalfunction) {
            options.add(options.indexOf(separatorItem), MoreMenuOption.INTRODUCTION)
        }
        // Reading statistics exist only where the library tracks reading.
        if (configuration?.isReadingTrackingEnabled != true) options.remove(MoreMenuOption.STATISTICS)
        options.addAll(listOf(MoreMenuOption.SETTINGS, MoreMenuOption.HELP))
        if (configuration?.showSupport == true) options.add(MoreMenuOption.SUPPORT)
        options.add(MoreMenuOption.INFO)
        _state.update {
            it.copy(
                options = options,
                separatorItem = separatorItem,
                bookClubName = configuration?.bookClubName ?: "",
                customerType = customerType
            )
        }
    }

    data class UiState(
        val userName: String = "",
        val photoNeedsToBeUpdated: Boolean = false,
        val options: List<MoreMenuOption> = emptyList(),
        val separatorItem: MoreMenuOption? = null,
        val bookClubName: String = "",
        val customerType: String = "",
        val userHasGroups: Boolean = false,
        val userGroups: UserGroupsUi? = null
    )
}
