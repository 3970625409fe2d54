/*
 * Drives a screen that lists the user's past checkouts, page by page, and turns each record into a
 * row with one action button: borrow, hold, already on hold, view, show all, or open an active
 * loan. On creation it wires the adapter's click and paging callbacks, sets the state to Idle,
 * then loads the user's holds followed by the first history page. The holds are needed before rows
 * are built, because the button for each row is chosen by looking the record up among them.
 * Progress and errors go out through the viewState flow, and one-shot navigation, menu and search
 * requests go out as Event-wrapped LiveData. A successful borrow or hold request clears the list
 * and reloads everything from page one.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import animators.BookshelfItemAnimator
import books.BookStore
import certificates.CertificateDownloader
import checkouts.CheckoutHistoryAdapter
import configuration.LibraryType as ClientType
import domain.HistoryRecord
import domain.Hold
import events.Event
import history.GetConsumptionTimeUseCase
import history.GetHistoryListUseCase
import history.GetHistoryProgressUseCase
import history.PostRequestHoldUseCase
import checkouts.CheckoutHistoryItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader.domain.bookshelf.Loan as LoanRecord
import velvitro.reader.utils.widgets.ButtonView
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import org.koin.core.component.inject
import usecases.bookshelf.GetRecordUseCase
import search.GetEmptySearch
import app.mapping.toSearchResult
import app.text.UrlSlugger
import textutils.startsWith
import records.RecordSource
import usecases.GetConfigurationUseCase
import usecases.GetHoldsListUseCase
import usecases.StatisticsRepository

class HistoryViewModel constructor(
    uiDispatcher: CoroutineDispatcher,
    private val analytics: AnalyticsTracker,
    internal val getHistoryList: GetHistoryListUseCase,
    private val getConsumptionTime: GetConsumptionTimeUseCase,
    private val getHistoryProgress: GetHistoryProgressUseCase,
    private val postCheckoutLoan: StatisticsRepository,
    private val postRequestHold: PostRequestHoldUseCase,
    private val getConfiguration: GetConfigurationUseCase,
    private val certificateDownloader: CertificateDownloader,
    private val getEmptySearch: GetEmptySearch,
    private val getHoldsList: GetHoldsListUseCase,
    private val getRecordUseCase: GetRecordUseCase,
) : ScopedViewModel(uiDispatcher) {

    /**
     * Screen states written to _viewState; the Failure message is the raw error text or a
     * localized no-connection string.
     */
    sealed class ViewState {
        object Idle : ViewState()
        object Loading : ViewState()
        object Refreshing : ViewState()
        object Empty : ViewState()
        data class Content(
            val success: Boolean = false,
            val emptyData: Boolean = false,
            val errorMessage: String? = null
        ) : ViewState()

        data class Failure(
            val message: String
        ) : ViewState()

        /**
         * Carries the loan to open as an Event, so a collector can react to it once even though
         * StateFlow keeps the last value.
         */
        data class ActionOpenRecord(
            private val loanRecord: Event<LoanRecord>
        ) : ViewState() {
            val record get() = loanRecord
        }
    }

    /**
     * Starts as Loading, but init replaces it with Idle at once and then the first load moves it
     * on.
     */
    internal val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.Loading)
    val viewState: StateFlow<ViewState> get() = _viewState
    /**
     * Paging cursor taken from the last loaded page; reloadAllData resets it to 0 and loadMore to
     * true.
     */
    var nextPage: Int = 0
    var loadMore: Boolean = true
    /**
     * Holds fetched by loadAllData; getStatusButton searches it to tell HOLD from ALREADY_HOLD.
     */
    private var listHolds: MutableList<Hold> = ArrayList()
    val customAnimator: BookshelfItemAnimator = BookshelfItemAnimator()

    /**
     * Resolved lazily through Koin on first access, which is in initListeners during init.
     */
    val adapter: CheckoutHistoryAdapter by inject()

    private val _navigateEvent = MutableLiveData<Pair<Event<CheckoutHistoryItem>, Boolean>>()
    val navigateEvent: LiveData<Pair<Event<CheckoutHistoryItem>, Boolean>> get() = _navigateEvent

    private val _showMenuItem = MutableLiveData<Event<CheckoutHistoryItem>>()
    val showMenuItem: LiveData<Event<CheckoutHistoryItem>> = _showMenuItem

    internal val _navigateToSearch = MutableLiveData<Event<SearchResultUi>>()
    val navigateToSearch: LiveData<Event<SearchResultUi>> = _navigateToSearch

    internal val _showQuestionDataMobileStreaming = MutableLiveData<Event<String>>()
    val showQuestionDataMobileStreaming: LiveData<Event<String>> = _showQuestionDataMobileStreaming

    /**
     * Order matters: listeners must be set before reloadAllData, whose pages go through the
     * adapter.
     */
    init {
        initListeners()
        initUiState()
        reloadAllData()
    }

    fun initUiState() {
        _viewState.value = ViewState.Idle
    }

    /**
     * For each loan emitted, the state is set to Loading and then straight away to
     * ActionOpenRecord; on error the record id stands in when the error has no message.
     */
    fun openLoan(recordId: String, onLoan: Boolean = false) = launch {
        getRecordUseCase.loadRecord(recordId, onLoan)
            .onEach {
                _viewState.value = ViewState.Loading
            }.catch { error ->
                _viewState.value = ViewState.Failure(error.message ?: recordId)
            }.collect { loanRecord ->
                _viewState.value = ViewState.ActionOpenRecord(Event(loanRecord))
            }
    }

    /**
     * Only acts on a Content state with emptyData set; unlike reloadAllData it keeps the adapter
     * rows, the paging cursor and listHolds as they are.
     */
    fun reloadDataIfEmpty() {
        _viewState.value.let {
            if (it is ViewState.Content) {
                if (it.emptyData) {
                    loadAllData()
                }
            }
        }
    }

    /**
     * Fetches one page of PAGE_SIZE records; isReload only picks Refreshing rather than Loading as
     * the state shown while the request starts.
     */
    fun loadData(isReload: Boolean, page: Int = PaginationRecyclerView.INITIAL_PAGE) = launch {
        getHistoryList(
            page,
            PaginationRecyclerView.PAGE_SIZE
        ).onStart {
            _viewState.value = if (isReload) {
                ViewState.Refreshing
            } else {
                ViewState.Loading
            }
        }.onEach { history ->
            nextPage = history.nextPage
            // More pages exist only while the server reports a next page beyond the initial one.
            loadMore = nextPage > PaginationRecyclerView.INITIAL_PAGE
            when {
                // Later pages are appended after the existing rows, leaving the view state
                // unchanged; for example, with 20 rows shown, page INITIAL_PAGE + 1 calls
                // updateHistory(page, 20, rows).
                page > PaginationRecyclerView.INITIAL_PAGE -> {
                    adapter.updateHistory(
                        page, adapter.itemCount,
                        history.records.map { it.toUi(it.getStatusButton()) }
                    )
                }

                // An empty first page still goes to the adapter, which then holds no rows.
                history.records.isEmpty() -> {
                    adapter.updateHistory(page, 0, history.records.map { it.toUi(it.getStatusButton()) })
                    _viewState.value = ViewState.Empty
                }

                else -> {
                    // A non-empty first page replaces the rows from position 0 and reports
                    // success.
                    adapter.updateHistory(page, 0, history.records.map { it.toUi(it.getStatusButton()) })
                    _viewState.value = ViewState.Content(success = true)
                }
            }
        }.catch { error ->
            _viewState.value = ViewState.Failure(error.message.orEmpty())
        }.collect()
    }

    /**
     * Each holds emission is added to listHolds in onEach before collect starts loadData, so
     * buttons are computed with those holds known; if the holds request fails, catch still loads
     * the history, just without them.
     */
    private fun loadAllData() = launch {
        getHoldsList(null, null).onEach { holds ->
            listHolds.addAll(holds.summaries())
        }.catch {
            loadData(false)
        }.collect {
            loadData(false)
        }
    }

    /**
     * Connects adapter callbacks to this view model; the last-access flag is fixed here from the
     * configuration and is not read again later.
     */
    private fun initListeners() {
        adapter.isLastAccessEnabled = isCorporateOrAcademic()
        // Called by the adapter with the page it needs next; always a non-reload load.
        adapter.pageListener = { page ->
            loadData(false, page)
        }
        // Tapping a row asks for navigation with the flag false, the same flag LOAN_SHOW_ALL uses;
        // with no connection it sets a Failure state instead.
        adapter.itemClickListener = { historyItem: CheckoutHistoryItem ->
            if (isConnectionAvailable()) _navigateEvent.value =
                Pair(Event(historyItem), false)
            else {
                val error = context.getString(es.velvitro.eleo.R.string.ERROR_NO_INTERNET_NO_STREAMING)
                _viewState.value = ViewState.Failure(error)
            }
        }
        adapter.moreClickListener = { historyItem: CheckoutHistoryItem ->
            _showMenuItem.value = Event(historyItem)
        }
        adapter.buttonClickListener = { historyItem ->
            onAccessButtonClick(historyItem)
        }
    }

    /**
     * Builds the row's menu: option 0 is the row's access action and exists only when a button
     * type was set; option 1, share, is always present; option 2, certificate download, needs
     * hasCertificate true and a non-empty URL. A row with no button and no certificate gets just
     * the share option.
     */
    fun getMenuOptions(uiRecordHistory: CheckoutHistoryItem): ArrayList<Option> {
        val options = ArrayList<Option>()
        uiRecordHistory.buttonType?.let {
            options.add(
                Option(
                    0,
                    it.getLabelResource(
                        it.getNumVal(),
                        context,
                        uiRecordHistory.mediaType
                    ),
                    uiRecordHistory.mediaType.getIconResource(context)
                )
            )
        }
        options.add(
            Option(
                1,
                es.velvitro.eleo.R.string.STRING_SHARED_BUTTON,
                es.velvitro.eleo.R.drawable.i_share_24
            )
        )
        if (uiRecordHistory.hasCertificate == true && uiRecordHistory.certificateUrl.isNotEmpty()) {
            options.add(
                Option(
                    2,
                    es.velvitro.eleo.R.string.BUTTON_DOWNLOAD_CERTIFICATE,
                    es.velvitro.eleo.R.drawable.i_download_24
                )
            )
        }
        return options
    }

    /**
     * Both checks compare the start of the configured client type with the enum name, so any type
     * that begins with that name also matches.
     */
    private fun isCorporateOrAcademic(): Boolean =
        isCorporate() || getConfiguration.execute()?.client?.type.startsWith(ClientType.ACADEMIC.toString())

    fun isCorporate(): Boolean {
        return getConfiguration.execute()?.client?.type.startsWith(ClientType.CORPORATE.toString())
    }

    /**
     * With useInfoUrl true, a record titled "My Book" with id 42 gives "<library url>/info/<slug
     * of the title>-42"; otherwise it gives "<library url>/opac?id=42".
     */
    fun getCatalogInfoUrl(uiRecordHistory: CheckoutHistoryItem): String =
        if (getConfiguration.execute()?.useInfoUrl == true) {
            "${handlePreferences.clientLibrary.url}/info/${UrlSlugger.slugify(uiRecordHistory.title)}-${uiRecordHistory.recordId}"
        } else {
            String.format(
                "${handlePreferences.clientLibrary.url}/opac?id=%s", uiRecordHistory
                    .recordId
            )
        }

    /**
     * Runs the action only when a connection is available, otherwise it shows the no-internet
     * Failure.
     */
    private fun performActionIfConnected(action: () -> Unit) {
        if (isConnectionAvailable()) action()
        else {
            val error = context.getString(es.velvitro.eleo.R.string.ERROR_NO_INTERNET_NO_STREAMING)
            _viewState.value = ViewState.Failure(error)
        }
    }

    /**
     * Posts the loan with the history screen as its source; on success the state becomes Content
     * and the whole list is reloaded so buttons reflect the new loan, while a failure sets Failure
     * and leaves the list as it is.
     */
    private fun checkoutLoan(
        recordId: String,
        format: String,
        loanAvailable: String
    ) = launch {
        val event = RecordSource.USER_HISTORY_SCREEN.value
        postCheckoutLoan.post(recordId, format, loanAvailable, event)
            .onEach { _viewState.value = ViewState.Content(success = true) }
            .catch { error -> _viewState.value = ViewState.Failure(error.message.orEmpty()) }
            .onCompletion { }
            .collect { reloadAllData() }
    }

    /**
     * Same flow as checkoutLoan, but for a hold request.
     */
    private fun requestHold(recordId: String, format: String) = launch {
        val event = RecordSource.USER_HISTORY_SCREEN.value
        postRequestHold(recordId, format, event)
            .onEach { _viewState.value = ViewState.Content(success = true) }
            .catch { error -> _viewState.value = ViewState.Failure(error.message.orEmpty()) }
            .onCompletion { }
            .collect { reloadAllData() }
    }

    fun onAccessButtonClick(uiRecordHistory: CheckoutHistoryItem) {
        when (uiRecordHistory.buttonType) {
            ButtonView.ButtonType.LOAN_NOT_STYLE,
            ButtonView.ButtonType.HOLD,
            ButtonView.ButtonType.ALREADY_HOLD,
            ButtonView.ButtonType.VISUALIZE,
            ButtonView.ButtonType.LOAN_SHOW_ALL -> {
                // These five actions need the network; without it they only set the no-internet
                // Failure state.
                if (isConnectionAvailable()) {
                    when (uiRecordHistory.buttonType) {
                        ButtonView.ButtonType.LOAN_NOT_STYLE -> {
                            analytics.trackEvent("EVENT_HISTORY_BORROW")
                            checkoutLoan(
                                uiRecordHistory.recordId,
                                uiRecordHistory.format,
                                uiRecordHistory.loanAvailable
                            )
                        }

                        // HOLD and ALREADY_HOLD both send the same hold request, but only HOLD
                        // records an analytics event.
                        ButtonView.ButtonType.HOLD -> {
                            analytics.trackEvent("EVENT_HISTORY_HOLD")
                            requestHold(uiRecordHistory.recordId, uiRecordHistory.format)
                        }

                        ButtonView.ButtonType.ALREADY_HOLD -> {
                            requestHold(uiRecordHistory.recordId, uiRecordHistory.format)
                        }

                        // VISUALIZE navigates with the flag true; LOAN_SHOW_ALL navigates with it
                        // false.
                        ButtonView.ButtonType.VISUALIZE -> {
                            _navigateEvent.value = Pair(Event(uiRecordHistory), true)
                        }

                        ButtonView.ButtonType.LOAN_SHOW_ALL -> {
                            _navigateEvent.value = Pair(Event(uiRecordHistory), false)
                        }

                        else -> { /*nothing*/
                        }
                    }
                } else {
                    val error = context.getString(es.velvitro.eleo.R.string.ERROR_NO_INTERNET_NO_STREAMING)
                    _viewState.value = ViewState.Failure(error)
                }
            }

            // Opening an active loan skips the connection check and goes through openLoan with
            // onLoan true.
            ButtonView.ButtonType.ON_LOAN -> openLoan(uiRecordHistory.recordId, true)
            else -> { /*nothing*/
            }

        }
    }

    /**
     * The checks run in a fixed order, and the first match wins. A record without availability
     * gets no button. RSS serials get LOAN_SHOW_ALL, and the viewing-only cases get VISUALIZE.
     * Records with neither copies nor holds get no button. Then come a local book lookup for
     * ON_LOAN, a free copy for a direct loan, and finally a match in listHolds.
     */
    private fun HistoryRecord.getStatusButton(): ButtonView.ButtonType? {
        availability?.let {
            // The lookup key adds the issue id when there is one: id "42" with issue "7" gives
            // "42_7", and with no issue it is just "42".
            val type =
                "$id${if (issueId.isNullOrEmpty().not()) "_${issueId}" else ""}"
            if (isSerial && serialInfo?.type?.startsWith("RSS") == true) {
                return ButtonView.ButtonType.LOAN_SHOW_ALL
            }
            if (loanType == "VISUALIZATION" || loanType == "PRESTAMO_REMOTO") {
                return ButtonView.ButtonType.VISUALIZE
            }
            if (visualizationOnly == true) {
                return ButtonView.ButtonType.VISUALIZE
            }
            // Checked before the local book lookup, so a record with no copies and no holds never
            // shows ON_LOAN.
            if (it.totalCopies == 0 && it.totalHolds == 0) {
                return null
            }
            BookStore().getBook(type)?.let {
                return ButtonView.ButtonType.ON_LOAN
            }
            // A copy available can be borrowed directly, whatever the hold queue.
            if (it.availableCopies > 0) {
                return ButtonView.ButtonType.LOAN_NOT_STYLE
            }
            // With no copy free, a hold whose recordId equals the key gives ALREADY_HOLD, and any
            // other case gives HOLD.
            listHolds.firstOrNull { hold ->
                hold.recordId == type
            }?.let {
                return ButtonView.ButtonType.ALREADY_HOLD
            } ?: run {
                return ButtonView.ButtonType.HOLD
            }
        } ?: run {
            return null
        }
    }

    /**
     * The catch sits before onEach, so it handles errors from the search request itself; each
     * result sets a Content state (success false) and sends a navigation event to the search
     * screen.
     */
    fun sendRequestSearch() = launch {
        getEmptySearch(PaginationRecyclerView.PAGE_SIZE)
            .catch { error ->
                _viewState.value = ViewState.Failure(error.message.orEmpty())
            }
            .onEach {
                _viewState.value = ViewState.Content()
            }
            .collect { searchResult -> _navigateToSearch.value = Event(searchResult.toSearchResult()) }
    }

    fun downloadCertificate(uiRecordHistory: CheckoutHistoryItem) {
        certificateDownloader.download(uiRecordHistory.certificateUrl, uiRecordHistory.title)
    }

    /**
     * Full refresh: resets paging, empties the adapter, then fetches holds before the first page.
     * Entries already in listHolds are kept, and new ones are added to them.
     */
    fun reloadAllData() {
        nextPage = 0
        loadMore = true
        adapter.clearItems()
        loadAllData()
    }
}
