/*
 * Backs an events screen with three state flows: the event days and loading flags, the last error
 * message, and a pending navigation target. Events are fetched only when the configuration enables
 * the book club. Each fetch regroups the days under month header entries and computes a scroll
 * index. Adding or removing a reminder rebuilds the stored days with that event's reminder
 * changed. Selecting an event or requesting a search sets a navigation target, which stays until
 * onNavigationDone resets it to NoNavigation.
 */
package velvitro.reader_kotlin.ui.events

import agenda.ChallengeMapper
import agenda.ChallengeRepositoryImpl
import agenda.ChallengeUseCase
import agenda.GetEventsUseCase
import agenda.RemoveEventReminder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bookclub.GetBookClubConfiguration
import bookclub.GetBookClubUrlUseCase
import calendar.Event
import calendar.EventDay
import calendar.ReminderType
import usecases.GetConfigurationUseCase
import app.prefs.DateComparisons
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.mapping.toSearchResult
import models.CustomerType
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import search.GetEmptySearch

/**
 * Every dependency is injected, so the ViewModel holds no data source of its own; all screen data
 * lives in the state flows below.
 */
class EventsViewModel(
    private val getEventsUseCase: GetEventsUseCase,
    private val saveEventsCalendarLastSeen: ChallengeUseCase,
    private val clearEventsCalendarLastSeen: ChallengeRepositoryImpl,
    private val dateHelper: DateComparisons,
    private val saveReminder: ChallengeMapper,
    private val removeEventReminder: RemoveEventReminder,
    private val getConfiguration: GetConfigurationUseCase,
    private val getBookClubUrlUseCase: GetBookClubUrlUseCase,
    private val getEmptySearch: GetEmptySearch,
    private val getBookClubConfiguration: GetBookClubConfiguration
) : ViewModel() {

    /**
     * All changes to the events state go through update with copy, so each change replaces the
     * whole immutable EventsState.
     */
    private val _eventsState = MutableStateFlow(EventsState())
    val eventsState = _eventsState.asStateFlow()

    private val _errorState = MutableStateFlow(EventsError())
    val errorState = _errorState.asStateFlow()

    private val _navigationState = MutableStateFlow(NavigationState())
    val navigationState = _navigationState.asStateFlow()

    /**
     * Runs once per ViewModel instance, before any events are loaded, so showEventsSection can be
     * set before the first resume.
     */
    init {
        checkBookClubConfiguration()
    }

    /**
     * Keeps collecting in viewModelScope for the ViewModel's lifetime. A null club configuration
     * is skipped, so showEventsSection keeps its previous value, which starts as false.
     */
    private fun checkBookClubConfiguration() {
        if (getConfiguration.execute()?.isBookClubEnabled() == true) {
            viewModelScope.launch {
                getBookClubConfiguration().collect { clubConfig ->
                    clubConfig?.let {
                        _eventsState.update { state ->
                            state.copy(
                                showEventsSection = it.isEnabled
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * When the book club is disabled nothing is fetched and the section is just hidden. Otherwise
     * loading is set at start and cleared on success or failure.
     */
    private fun getLatestEvents() {
        if (getConfiguration.execute()?.isBookClubEnabled() == true) {
            viewModelScope.launch {
                getEventsUseCase()
                    .onStart { _eventsState.update { state -> state.copy(loading = true) } }
                    .catch {
                        _eventsState.update { state -> state.copy(loading = false) }
                        // The error text falls back from message to localizedMessage to the
                        // throwable's string form, so it is always non-null.
                        _errorState.value = EventsError(error = (it.message ?: it.localizedMessage ?: "$it"))
                    }
                    .collect { response ->
                        val events = ArrayList<EventDay>()
                        // scrollTo stays 0 until the first day that is not before today is found.
                        // order counts the header entries inserted so far, so scrollTo indexes the
                        // expanded list rather than response.days.
                        var scrollTo = 0
                        var order = 0
                        for (i in response.days.indices) {
                            // A header EventDay with no events is inserted before the first day
                            // and whenever a day's month differs from the previous day's. Example:
                            // Jan 30 (past), Jan 31 (today), Feb 1. Jan 30 gives order 1, so the
                            // list is [Jan header, Jan 30]. At Jan 31, scrollTo = 1 + 1 = 2, which
                            // is Jan 31's position in [Jan header, Jan 30, Jan 31]. Feb 1 adds a
                            // second header, and scrollTo stays 2.
                            if (i == 0 || dateHelper.isDifferentMonth(response.days[i].date, response.days[i - 1].date)) {
                                order++
                                events.add(
                                    EventDay(
                                        date = response.days[i].date,
                                        events = emptyList(),
                                        expanded = true
                                    )
                                )
                            }
                            events.add(response.days[i])

                            if (!dateHelper.isBeforeToday(response.days[i].date) && scrollTo == 0) {
                                scrollTo = i + order
                            }
                        }
                        // The configuration is read again at collect time. A missing configuration
                        // gives an empty club name and the customer type "Default".
                        val config = getConfiguration.execute()
                        _eventsState.update { state ->
                            state.copy(
                                events = events,
                                loading = false,
                                scrollTo = scrollTo,
                                eventsForToday = response.todayCount,
                                bookClubName = config?.bookClubName ?: "",
                                customerType = config?.customer?.type ?: "Default",
                            )
                        }
                    }
            }
        } else {
            _eventsState.update { state -> state.copy(showEventsSection = false) }
        }
    }

    /**
     * Each emission of saveReminder rebuilds every day, copying each Event field by field. Only
     * the event whose id matches gets the new type. scrollTo is set to -1, the value EventsState
     * starts with, instead of the index computed on load.
     */
    fun onAddReminder(event: Event, type: ReminderType = ReminderType.MIN60) {
        viewModelScope.launch {
            saveReminder(event, type).collect {
                _eventsState.update { state ->
                    state.copy(
                        events = state.events.map { events ->
                            EventDay(date = events.date,
                                events = events.events.map {
                                    Event(
                                        start = it.start,
                                        title = it.title,
                                        end = it.end,
                                        location = it.location,
                                        description = it.description,
                                        url = it.url,
                                        reminder = if (it.id == event.id) type else it.reminder,
                                        id = it.id,
                                        bookClubUrl = it.bookClubUrl
                                    )
                                },
                                expanded = events.expanded)
                        },
                        scrollTo = -1
                    )
                }
            }
        }
    }

    /**
     * Delegates synchronously, with no state update here.
     */
    fun onClearEventsSeen() {
        clearEventsCalendarLastSeen.clear()
    }

    /**
     * Turns the event's bookClubUrl into the URL used for navigation, paired with the event title.
     * A failure sets errorState instead.
     */
    fun onEventSelected(event: Event) {
        viewModelScope.launch {
            getBookClubUrlUseCase(event.bookClubUrl)
                .catch { error ->
                    _errorState.value = EventsError(error = error.message ?: error.localizedMessage ?: error.toString())
                }
                .collect {
                    _navigationState.value = NavigationState(
                        navigation = NavigationTarget.LearningExperiences(it, event.title)
                    )
                }
        }
    }

    /**
     * Saves the current list, including the inserted header days, before the today count is reset
     * to 0.
     */
    fun onEventsSeen() {
        saveEventsCalendarLastSeen.save(_eventsState.value.events)
        _eventsState.update {
            it.copy(
                eventsForToday = 0
            )
        }
    }

    /**
     * StateFlow keeps its last value, so a target left in place would be delivered again to any
     * new collector. Resetting it after the UI has acted prevents repeat navigation.
     */
    fun onNavigationDone() {
        _navigationState.value = NavigationState(navigation = NavigationTarget.NoNavigation)
    }

    /**
     * Mirrors onAddReminder, but sets the matching event's reminder to null.
     */
    fun onRemoveReminder(event: Event) {
        viewModelScope.launch {
            removeEventReminder(event).collect {
                _eventsState.update { state ->
                    state.copy(
                        events = state.events.map { events ->
                            EventDay(date = events.date,
                                events = events.events.map {
                                    Event(
                                        start = it.start,
                                        title = it.title,
                                        end = it.end,
                                        location = it.location,
                                        description = it.description,
                                        url = it.url,
                                        reminder = if (it.id == event.id) null else it.reminder,
                                        id = it.id,
                                        bookClubUrl = it.bookClubUrl
                                    )
                                },
                                expanded = events.expanded)
                        },
                        scrollTo = -1
                    )
                }
            }
        }
    }

    /**
     * The only caller of getLatestEvents. Each resume launches a new fetch and collection.
     */
    fun onResumeEventsScreen() {
        getLatestEvents()
    }

    /**
     * Returns the Job so the caller can cancel or wait for it. On failure only the loading flag is
     * cleared; no error message is published.
     */
    fun sendRequestSearch(): Job = viewModelScope.launch {
        getEmptySearch(PaginationRecyclerView.PAGE_SIZE)
            .catch {
                _eventsState.update { state -> state.copy(loading = false) }
            }
            .onStart { _eventsState.update { state -> state.copy(loading = true) } }
            .collect {
                _navigationState.value = NavigationState(
                    navigation = NavigationTarget.SearchLearningExperiences(it.toSearchResult())
                )
            }
    }

    /**
     * scrollTo starts at -1. A load sets it to 0, or to the index of the first day that is not
     * before today.
     */
    data class EventsState(
        val events: List<EventDay> = emptyList(),
        val loading: Boolean = false,
        val scrollTo: Int = -1,
        val eventsForToday: Int = 0,
        val bookClubName: String = "",
        val customerType: String = CustomerType.DEFAULT.toString(),
        val showEventsSection: Boolean = false
    )

    data class NavigationState(
        val navigation: NavigationTarget = NavigationTarget.NoNavigation
    )

    /**
     * NoNavigation marks that no navigation is pending. The other two targets carry the data the
     * destination needs.
     */
    sealed class NavigationTarget {
        object NoNavigation : NavigationTarget()
        data class LearningExperiences(val url: String, val title: String) : NavigationTarget()
        data class SearchLearningExperiences(
            val searchResult: SearchResultUi
        ) : NavigationTarget()
    }

    /**
     * An empty string is the initial value before any failure is reported.
     */
    data class EventsError(val error: String = "")
}
