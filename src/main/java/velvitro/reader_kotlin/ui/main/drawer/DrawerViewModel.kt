/*
 * Builds the state of a navigation drawer: it merges a user name, a library logo and name, item
 * visibility, configuration and user groups into one UiState. It also keeps a separate navigation
 * target and a collapse flag. The init coroutine fills the state in a fixed order and then picks
 * one of four drawer item orders from the customer type. Each order is a fixed Destination list
 * with a separator item and an optional INTRODUCTION entry. UI events change the flows through the
 * public on methods, and onErrorShown and onNavigationDone reset the error flag and the navigation
 * target.
 */
package velvitro.reader_kotlin.ui.main.drawer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import network.NetworkUtils
import models.CustomerType
import app.config.CheckoutsRepository
import app.config.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import usecases.GetConfigurationUseCase
import kr.ProfileRepository
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupsUi
import os.MenuRepository
import sy.map
import xi.ItemsShow

/**
 * Takes the repositories for user, library, profile, menu and configuration data, plus a
 * connectivity check; showIntroduction decides whether INTRODUCTION may be inserted into an item
 * order.
 */
@Suppress("MemberVisibilityCanBePrivate")
class DrawerViewModel(
    private val repository: UserRepository,
    private val velvitroRepository: CheckoutsRepository,
    private val getConfiguration: GetConfigurationUseCase,
    private val networkUtils: NetworkUtils,
    private val profileRepository: ProfileRepository,
    private val menuRepository: MenuRepository,
    private val showIntroduction: Boolean
) : ViewModel() {
    /**
     * Holds all drawer content; only this class writes it, and views read it through state.
     */
    private val _state: MutableStateFlow<UiState> = MutableStateFlow(value = UiState())
    val state: StateFlow<UiState> = _state.asStateFlow()

    /**
     * Starts at BOOKSHELF, so the target reads BOOKSHELF until a selection or onNavigationDone
     * replaces it.
     */
    private val _navigationState: MutableStateFlow<NavigationState> =
        MutableStateFlow(value = NavigationState())
    val navigationState: StateFlow<NavigationState> = _navigationState.asStateFlow()

    /**
     * Lists the destinations that need a network connection; choosing one while offline sets
     * showError.
     */
    private val checkedDestinations: List<Destination> = listOf(
        Destination.SUPPORT
    )
    init {
        // The steps run one after another in a single coroutine. collect suspends until its flow
        // completes, so each later step starts only after the earlier flow ends, and an exception
        // in any step skips every step after it.
        viewModelScope.launch {
            repository.getUserName().collect { user ->
                _state.update { state -> state.copy(user = user) }
            }
            velvitroRepository.getClientLibrary().collect { library ->
                _state.update { state -> state.copy(
                    logoUrl = library.logo,
                    clientLibraryName = library.name
                ) }
            }
            // This must complete before buildOptionsItemListOrder runs, because most build methods
            // read itemsShow from state.value.
            profileRepository.getItemsShow().collect { visibility ->
                _state.update { it.copy(itemsShow = visibility) }
            }
            // When execute returns null, no order is built and itemsOrder stays the empty default;
            // a null customer type falls back to "Default".
            getConfiguration.execute()?.let {
                val customerType = it.customer.type ?: "Default"
                _state.update { state -> state.copy(bookClubName = it.bookClubName, customerType = customerType) }
                buildOptionsItemListOrder(customerType)
            }
            // catch drops upstream errors, so the flow simply ends and the group fields keep their
            // last values; userHasGroups is true when either the belonged list or the owned list
            // is non-empty.
            menuRepository.getUserGroups().catch {
                // errors from the groups flow are ignored
            }.collect { groups ->
                _state.update { state ->
                    state.copy(
                        userHasGroups = groups.belongedGroups.isNotEmpty() || groups.ownedGroups.isNotEmpty(),
                        userGroups = groups.map()
                    )
                }
            }
        }
    }

    /**
     * Builds the academic order, with ONBOARDING as the separator item.
     */
    private fun buildAcademic() {
        val separatorItem = Destination.ONBOARDING
        val itemsOrder = mutableListOf(
            Destination.CATALOG,
            Destination.SEARCH,
            Destination.BOOKSHELF,
            Destination.LIST,
            Destination.BOOK_CLUB,
            Destination.CAREER_PLAN,
            Destination.HOLD,
            Destination.EVENTS,
            Destination.PURCHASE_SUGGESTION,
            Destination.HISTORY,
            Destination.CHALLENGES,
            Destination.GAMIFICATION,
            Destination.STATISTICS,
            Destination.NOTIFICATIONS,
            separatorItem,
            Destination.SETTINGS,
            Destination.HELP,
            Destination.SUPPORT,
            Destination.INFO
        )
        if (showIntroduction && state.value.itemsShow.isIntroductionAvailable()) {
            // Index 14 is the separator's slot, so INTRODUCTION goes directly before ONBOARDING,
            // which moves to 15. The indices are hard-coded, so adding or removing an earlier
            // entry changes where INTRODUCTION lands.
            itemsOrder.add(14, Destination.INTRODUCTION)
        }
        _state.update { it.copy(separatorItem = separatorItem, itemsOrder = itemsOrder) }
    }

    private fun buildCorporate() {
        val separatorItem = Destination.INVITATION
        val itemsOrder = mutableListOf(
            Destination.CATALOG,
            Destination.SEARCH,
            Destination.BOOKSHELF,
            Destination.LIST,
            Destination.EVENTS,
            Destination.BOOK_CLUB,
            Destination.CAREER_PLAN,
            Destination.CHALLENGES,
            Destination.GAMIFICATION,
            Destination.HISTORY,
            Destination.STATISTICS,
            Destination.PURCHASE_SUGGESTION,
            Destination.NOTIFICATIONS,
            Destination.HOLD,
            Destination.ONBOARDING,
            separatorItem,
            Destination.SETTINGS,
            Destination.HELP,
            Destination.SUPPORT,
            Destination.INFO
        )
        if (showIntroduction && state.value.itemsShow.isIntroductionAvailable()) {
            // Index 13 is HOLD's slot, so INTRODUCTION goes between NOTIFICATIONS and HOLD. This
            // pushes HOLD to 14, ONBOARDING to 15 and the separator INVITATION to 16.
            itemsOrder.add(13, Destination.INTRODUCTION)
        }
        _state.update { it.copy(separatorItem = separatorItem, itemsOrder = itemsOrder) }
    }

    private fun buildDefault() {
        val separatorItem = Destination.ONBOARDING
        val itemsOrder = mutableListOf(
            Destination.CATALOG,
            Destination.SEARCH,
            Destination.BOOKSHELF,
            Destination.LIST,
            Destination.HOLD,
            Destination.EVENTS,
            Destination.PURCHASE_SUGGESTION,
            Destination.HISTORY,
            Destination.STATISTICS,
            Destination.CHALLENGES,
            Destination.GAMIFICATION,
            Destination.NOTIFICATIONS,
            Destination.BOOK_CLUB,
            Destination.CAREER_PLAN,
            separatorItem,
            Destination.SETTINGS,
            Destination.HELP,
            Destination.SUPPORT,
            Destination.INFO
        )
        if (showIntroduction && state.value.itemsShow.isIntroductionAvailable()) {
            // Index 14 holds the ONBOARDING separator, so INTRODUCTION is placed just before it.
            itemsOrder.add(14, Destination.INTRODUCTION)
        }
        _state.update { it.copy(separatorItem = separatorItem, itemsOrder = itemsOrder) }
    }

    /**
     * DEFAULT and LIBRARY share one order. A string that matches no branch leaves itemsOrder and
     * separatorItem unchanged.
     */
    private fun buildOptionsItemListOrder(customerType: String) {
        when (customerType) {
            CustomerType.DEFAULT.toString(), CustomerType.LIBRARY.toString() -> {
                buildDefault()
            }

            CustomerType.CORPORATE.toString() -> {
                buildCorporate()
            }

            CustomerType.SCHOOL.toString() -> {
                buildSchool()
            }

            CustomerType.ACADEMIC.toString() -> {
                buildAcademic()
            }
        }
    }

    private fun buildSchool() {
        val separatorItem = Destination.ONBOARDING
        val itemsOrder = mutableListOf(
            Destination.CATALOG,
            Destination.SEARCH,
            Destination.BOOKSHELF,
            Destination.LIST,
            Destination.BOOK_CLUB,
            Destination.CAREER_PLAN,
            Destination.EVENTS,
            Destination.CHALLENGES,
            Destination.GAMIFICATION,
            Destination.PURCHASE_SUGGESTION,
            Destination.STATISTICS,
            Destination.HISTORY,
            Destination.HOLD,
            Destination.NOTIFICATIONS,
            separatorItem,
            Destination.SETTINGS,
            Destination.HELP,
            Destination.SUPPORT,
            Destination.INFO
        )
        // Unlike the other builders, this one checks only showIntroduction and ignores itemsShow.
        if (showIntroduction) {
            itemsOrder.add(14, Destination.INTRODUCTION)
        }
        _state.update { it.copy(separatorItem = separatorItem, itemsOrder = itemsOrder) }
    }

    /**
     * Starts false, and each onChangeCollapseState call flips it.
     */
    private val _collapsedState: MutableStateFlow<Boolean> = MutableStateFlow(value = false)
    val collapsedState = _collapsedState.asStateFlow()
    fun onChangeCollapseState() {
        _collapsedState.update { current -> !current }
    }

    fun onDestinationSelected(destination: Destination) {
        // When the destination needs a connection and the device is offline, showError is set, but
        // the navigation target below is still updated.
        if (destination in checkedDestinations && !networkUtils.isConnected()) {
            _state.update { it.copy(showError = true) }
        }
        _navigationState.update { it.copy(destination = destination) }
    }

    fun onErrorShown() {
        _state.update { it.copy(showError = false) }
    }

    fun onNavigationDone() {
        // Replaces the state with NONE instead of the BOOKSHELF default.
        _navigationState.value = NavigationState(Destination.NONE)
    }

    fun onUserPhotoChanged() {
        // photoNeedsToBeUpdated stays true until onUserPhotoUpdated clears it.
        _state.update { it.copy(photoNeedsToBeUpdated = true) }
    }

    fun onUserPhotoUpdated() {
        _state.update { it.copy(photoNeedsToBeUpdated = false) }
    }

    /**
     * Holds empty strings, an empty order and a null separator until the init coroutine fills them
     * in.
     */
    data class UiState(
        val user: String = "",
        val logoUrl: String = "",
        val clientLibraryName: String = "",
        val showError: Boolean = false,
        val photoNeedsToBeUpdated: Boolean = false,
        val userHasGroups: Boolean = false,
        val userGroups: UserGroupsUi? = null,
        val bookClubName: String = "",
        val separatorItem: Destination? = null,
        val customerType: String = "",
        val itemsOrder: List<Destination> = ArrayList(),
        val itemsShow: ItemsShow = ItemsShow()
    )

    data class NavigationState(val destination: Destination = Destination.BOOKSHELF)

    /**
     * NONE means there is no pending navigation. SHARE and ACCOUNT appear in none of the built
     * orders, and INVITATION appears only in the corporate order.
     */
    enum class Destination {
        CATALOG,
        SEARCH,
        BOOKSHELF,
        LIST,
        HISTORY,
        HOLD,
        PURCHASE_SUGGESTION,
        STATISTICS,
        BOOK_CLUB,
        INTRODUCTION,
        ONBOARDING,
        SHARE,
        NOTIFICATIONS,
        CHALLENGES,
        GAMIFICATION,
        SETTINGS,
        HELP,
        SUPPORT,
        ACCOUNT,
        INFO,
        INVITATION,
        CAREER_PLAN,
        EVENTS,
        NONE
    }
}
