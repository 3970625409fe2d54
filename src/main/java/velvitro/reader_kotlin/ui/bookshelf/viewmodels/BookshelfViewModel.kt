/*
 * Drives a bookshelf screen of loans. It loads the local user's loans, gives each row a download
 * state read from the download service, and hands the rows to an injected adapter. Progress goes
 * out through viewState, and dialogs, toasts and menus go out as one-shot Event LiveData. Row
 * clicks reach renew, download, cancel and open actions through adapter callbacks set in init, and
 * download-service updates flow back into the rows. Failed downloads wait in downloadFailure until
 * networkChanged retries or drops them; init calls initScope before wiring listeners and onCleared
 * ends with destroyScope.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import app.bookshelf.list.LoanListAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import animation.BookshelfItemAnimator
import domain.AnnotationInfo
import velvitro.reader.domain.bookshelf.Loan
import mappers.toLoanUi
import downloader.DownloadRecordService
import download.DownloadState
import downloads.CancelDownloadUseCase
import downloads.DownloadRecordUseCase
import downloads.IsFreeRecordDownloadedUseCase
import downloads.SaveFreeRecordUseCase
import es.velvitro.eleo.R
import events.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import usecases.bookshelf.GetBookshelfStateUseCase
import usecases.bookshelf.GetRecordCountUseCase
import usecases.bookshelf.GetRecordFlowUseCase
import usecases.bookshelf.GetRecordUseCase
import usecases.bookshelf.GetRecordsByQueryUseCase
import usecases.bookshelf.GetUserRecordUseCase
import usecases.bookshelf.HasRecordsUseCase
import usecases.bookshelf.ObserveBookAvailabilityUseCase
import velvitro.reader.library.model.dao.enums.BookInfoFormat
import velvitro.reader.record.model.dao.Record
import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import player.GetPlayerIsRunningUseCase
import app.mediaplayer.strategy.PlayerFactory
import records.GetRecordByIdUseCase
import app.patron.LoadPolicy
import analytics.AnalyticsTracker
import app.loan.LoanUi
import usecases.DeviceRepository
import usecases.GetConfigurationUseCase
import usecases.PurchaseRepository
import usecases.StoreAllowTemporaryDataStreamUseCase

/**
 * isDeletedEnabled widens deletion to any downloaded loan with a known format; without it only
 * formats whose isDeletable is true qualify.
 */
class BookshelfViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getLocalUserId: PurchaseRepository,
    private val getLoansRecords: GetRecordsByQueryUseCase,
    private val renewLoan: GetUserRecordUseCase,
    private val getConfiguration: GetConfigurationUseCase,
    private val deleteDownloadedFile: ObserveBookAvailabilityUseCase,
    private val returnLoan: DeviceRepository,
    private val downloadRecord: DownloadRecordUseCase,
    private val getRecordUseCase: GetRecordUseCase,
    private val cancelDownload: CancelDownloadUseCase,
    private val saveFreeRecord: SaveFreeRecordUseCase,
    private val getSettingsDownloadType: GetRecordCountUseCase,
    private val getLoanByRecordId: GetRecordFlowUseCase,
    private val getRecordById: GetRecordByIdUseCase,
    private val isSettingsDownloadOnlyWifi: HasRecordsUseCase,
    private val isFreeRecordDownloaded: IsFreeRecordDownloadedUseCase,
    private val syncAnnotations: GetBookshelfStateUseCase,
    private val downloadRecordService: DownloadRecordService,
    private val isDeletedEnabled: Boolean,
    internal val playerStrategyHelper: PlayerFactory,
    internal val getPlayerIsRunning: GetPlayerIsRunningUseCase,
    private val storeAllowTemporaryDataStream: StoreAllowTemporaryDataStreamUseCase,
) : ScopedViewModel(uiDispatcher) {
    /**
     * Idle is the start state and the state after a failed or skipped load, Loading lasts while
     * loadData queries, and Content carries whether the list came back empty.
     */
    sealed class ViewState {
        object Idle: ViewState()
        object Loading: ViewState()
        data class Content(val emptyData: Boolean = false): ViewState()
        data class ActionOpenRecord(
            val loanRecord: Event<Loan>,
            val forceNubePlayer: Boolean? = false
        ): ViewState()
    }

    val adapter: LoanListAdapter by inject()
    val customAnimator = BookshelfItemAnimator()
    /**
     * Starts at Idle; within this class only loadData changes it.
     */
    internal val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState> get() = _viewState

    internal val _showToastMessage = MutableLiveData<Event<Int>>()
    val showToastMessage: LiveData<Event<Int>> get() = _showToastMessage
    private val _showMenuItem = MutableLiveData<Event<LoanUi>?>()
    internal val _showErrorDialog = MutableLiveData<Event<Any>>()
    private val _showAlertDialog = MutableLiveData<Event<Any>>()
    private val _showMsgDownloading = MutableLiveData<Event<Boolean>>()
    private val _showMsgDownloaded = MutableLiveData<Event<Boolean>>()
    internal val _showErrorRenewLoan = MutableLiveData<Event<Throwable>>()
    internal val _showProgressDialog = MutableLiveData<Event<Int>>()
    internal val _hideProgressDialog = MutableLiveData<Event<Boolean>>()
    private val _showQuestionDataMobileDownload = MutableLiveData<Event<LoanUi>>()
    internal val _showQuestionDataMobileStreaming = MutableLiveData<Event<LoanUi>>()
    private val _showReviewFragment = MutableLiveData<Event<Record>>()

    val analytics: AnalyticsTracker by inject()

    /**
     * Full record ids of downloads that reported Failed. Being a set, repeated failures of one
     * record queue a single retry; networkChanged drains it.
     */
    private var downloadFailure = mutableSetOf<String>()

    init {
        initScope()
        initListenerDownloader()
        initListeners()
    }

    private fun checkAutomaticallyDownloadBySettings(list: List<LoanUi>) {
        // The stored setting is used as an index into LoadPolicy.values(), so it must fall within
        // the enum's ordinals or this throws.
        val settingsDownloadType = LoadPolicy.values()[getSettingsDownloadType()]
        // true unless downloads are restricted to wifi and the device is on mobile data
        val isOnlyWifi = !(isSettingsDownloadOnlyWifi() && isMobileConnection())
        viewModelScope.launch {
            list.forEach {
                // A row is requested only when the connection is allowed, the policy is ALWAYS and
                // the row is not already Downloaded; any other state, Pending included, passes the
                // check.
                if (isOnlyWifi && settingsDownloadType == LoadPolicy.ALWAYS &&
                    it.downloadStateUi !is DownloadState.Downloaded) {
                    downloadRecord(it.getCatalogKey())
                }
            }
        }
    }

    /**
     * Each record the flow emits is turned into a Record with series, id and formats and posted
     * once to showReviewFragment.
     */
    internal fun getIsbnByRecordId(recordId: String) = launch {
        getRecordById(recordId).collect { item ->
            _showReviewFragment.value = Event(mapperToRecordJava(item))
        }
    }

    private fun initListenerDownloader() {
        viewModelScope.launch{
            downloadRecordService.state().collect{ (fullRecordId, state) ->
                // Each change reaches the loan's row; a finished download also raises the
                // downloaded message, and a failed one is kept to retry when the network changes.
                adapter.updateDownloadState(fullRecordId, state)
                if (state is DownloadState.Downloaded) _showMsgDownloaded.value = Event(true)
                if (state is DownloadState.Failed) downloadFailure.add(fullRecordId)
            }
        }
    }

    /**
     * The adapter callbacks need the injected adapter, so this runs from init after the property
     * is available.
     */
    private fun initListeners() {
        adapter.onItemClick = {
            analytics.track("THREE_DOTS_MENU_BUTTON")
            _showMenuItem.value = Event(it)
        }

        adapter.onRenewClick = {
            renewLoan(it)
        }

        adapter.onDownloadClick = {
            when {
                // The when has no else, so a null or unrecognised format tracks no event, but the
                // download still starts.
                it.format?.isEbook() == true -> analytics.track("EVENT_DOWNLOAD_EBOOK")
                it.format?.isVideo() == true -> analytics.track("EVENT_DOWNLOAD_VIDEO")
                it.format?.isAudio() == true -> analytics.track("EVENT_DOWNLOAD_AUDIO")
            }
            launchDownload(it)
        }

        adapter.onReturnClick = {
            openLoan(it, true)
        }

        adapter.onCancelClick = {
            analytics.track("EVENT_CANCEL_DOWNLOAD")
            viewModelScope.launch { cancelDownload(it) }
        }
    }

    val showMenuItem: LiveData<Event<LoanUi>?>
        get() = _showMenuItem

    val showErrorDialog: LiveData<Event<Any>>
        get() = _showErrorDialog

    val showAlertDialog: LiveData<Event<Any>>
        get() = _showAlertDialog

    val showMsgDownloading: LiveData<Event<Boolean>>
        get() = _showMsgDownloading

    val showMsgDownloaded: LiveData<Event<Boolean>>
        get() = _showMsgDownloaded

    val showErrorRenewLoan: LiveData<Event<Throwable>>
        get() = _showErrorRenewLoan

    val showProgressDialog: LiveData<Event<Int>>
        get() = _showProgressDialog

    val hideProgressDialog: LiveData<Event<Boolean>>
        get() = _hideProgressDialog

    val showQuestionDataMobileDownload: LiveData<Event<LoanUi>>
        get() = _showQuestionDataMobileDownload

    val showQuestionDataMobileStreaming: LiveData<Event<LoanUi>>
        get() = _showQuestionDataMobileStreaming

    val showReviewFragment: LiveData<Event<Record>>
        get() = _showReviewFragment

   /**
    * No connection shows the no-internet dialog. With downloadOnMobile true on a mobile
    * connection, the loan goes to showQuestionDataMobileDownload instead of downloading. Otherwise
    * the catalog key is handed to downloadRecord. For example, a download click on mobile data
    * raises the question, and relaunchDownload for the same loan then starts it.
    */
   private fun launchDownload(loan: LoanUi, downloadOnMobile: Boolean? = true){
        if (isConnectionAvailable()) {
            if (downloadOnMobile == true && isMobileConnection()) {
                _showQuestionDataMobileDownload.value = Event(loan)
            } else {
                viewModelScope.launch {
                    downloadRecord(loan.getCatalogKey())
                }
            }
        } else {
            _showErrorDialog.value = Event(R.string.ERROR_NO_INTERNET_NO_STREAMING)
        }
    }

    /**
     * Passing false skips the mobile-data question.
     */
    fun relaunchDownload(loanUi: LoanUi){
         launchDownload(loanUi, false)
    }

    /**
     * onStart shows the progress dialog and deletes the stored file before the availability flow
     * is collected. Each emission hides the dialog and reloads the list so the row loses its
     * Downloaded state. An error only hides the dialog.
     */
    fun deleteDownloadedFiles(uiLoan: LoanUi) = launch {
        deleteDownloadedFile.observeAvailability(uiLoan.id)
            .onStart {
                _showProgressDialog.value = Event(R.string.BOOKSHELF_DELETE_FILE)
                downloadRecordService.delete(uiLoan.getCatalogKey())
            }
            .catch { _hideProgressDialog.value = Event(true) }
            .collect {
                _hideProgressDialog.value = Event(true)
                loadData()
            }
    }

    fun downloadFree(record: Record) {
                // GlobalScope ties this work to no view model scope, so it goes on after
                // onCleared; the record is saved for every false the flow emits.
                GlobalScope.launch {
                  val downloadPrepared =  isFreeRecordDownloaded(record)
                    downloadPrepared.collect { isDownloaded ->
                        if (!isDownloaded) saveFreeRecord(record)
                    }
                }
    }

    override fun onCleared() {
        super.onCleared()
        destroyScope()
    }

    /**
     * While the adapter reports pending loans no query runs and the state drops straight to Idle.
     */
    fun loadData() {
        _viewState.value = ViewState.Loading
        if (!adapter.hasPendingLoans()) {
            viewModelScope.launch {
                // A failed query shows the error dialog and moves the state back to Idle. Only an
                // emitted value moves the state to Content, with the loans on the list.
                getLoansRecords(getLocalUserId.execute())
                    .onStart { }
                    .catch {
                        _showErrorDialog.value = Event(it.message.orEmpty())
                        _viewState.value = ViewState.Idle
                    }
                    .collect { loans ->
                        val rows = loans.map { loan ->
                            loan.toLoanUi().apply {
                                val file = downloadRecordService.fileOf(getCatalogKey())
                                // An active download wins over a file on disk, so a partly written
                                // file still shows Pending.
                                downloadStateUi = when {
                                    downloadRecordService.isDownloading(getCatalogKey()) -> DownloadState.Pending()
                                    // Downloaded carries the file's length.
                                    file.exists() -> DownloadState.Downloaded(file.length())
                                    else -> DownloadState.NotDownloaded
                                }
                            }
                        }
                        adapter.replaceItems(rows)
                        // emptyData is true only when the query returned no loans.
                        _viewState.value = ViewState.Content(rows.isEmpty())
                    }
            }
        }else{
            _viewState.value = ViewState.Idle
        }
    }

    /**
     * Writing false here ends the permission that openLoanWithoutDataChecking stored as true, so
     * it lasts only until the next resume.
     */
    fun onViewResumed() {
        loadData()
        syncAnnotations()
        updateAllowTemporaryDataStream(false)
    }

    fun openLoanByRecordId(recordId: String)= launch {
       getLoanByRecordId(recordId).collect(OpenLoanCollector(this@BookshelfViewModel))
    }

    fun openLoanWithoutDataChecking(loanUi: LoanUi){
        updateAllowTemporaryDataStream(true)
        openLoan(loanUi, false)
    }

    /**
     * The progress action runs before the record loads, errors go to OpenLoanErrorHandler, and the
     * loaded record goes to OpenLoanReadyCollector; forceNubePlayer is passed through to
     * loadRecord.
     */
    private fun openLoan(loan: LoanUi, forceNubePlayer: Boolean = false) = launch {
        getRecordUseCase.loadRecord(loan.getCatalogKey(), forceNubePlayer)
            .onStart { OpenLoanProgressAction(loan, this@BookshelfViewModel).run() }
            .catch { OpenLoanErrorHandler(this@BookshelfViewModel, loan).handle(it) }
            .collect(OpenLoanReadyCollector(this@BookshelfViewModel))
    }

    private fun renewLoan(loan: LoanUi) {
        analytics.track("EVENT_RENEW_RESOURCE")
        viewModelScope.launch {
            // This two-argument call resolves to the injected GetUserRecordUseCase property, not
            // to this one-argument method, so it does not recurse.
            renewLoan(getLocalUserId.execute(), loan.id)
                .onStart { RenewLoanStartAction(loan, this@BookshelfViewModel).run() }
                .catch { RenewLoanErrorHandler(this@BookshelfViewModel).handle(it) }
                .collect(RenewLoanCollector(loan, this@BookshelfViewModel))
        }
    }

    fun returnLoan(uiLoan: LoanUi) = launch {
        // With a String id this call resolves to the injected DeviceRepository property rather
        // than to this method, which takes a LoanUi.
        returnLoan(uiLoan.id)
            .onStart { ReturnLoanStartAction(this@BookshelfViewModel).run() }
            .catch { ReturnLoanErrorHandler(this@BookshelfViewModel).handle(it) }
            .collect(ReturnLoanCollector(this@BookshelfViewModel, uiLoan))
    }

    fun menuShown() {
        // Clearing the value stops a re-attached observer from reopening the menu for the same
        // loan.
        _showMenuItem.value = null
    }

    /**
     * Info always comes first, then Delete, Return and Report in that order as each test passes.
     * For example, a downloaded deletable loan that is not returnable, with reporting enabled,
     * yields options 1, 2 and 4. The configuration is read here and again inside isReturnable.
     */
    fun getMenuOptions(uiLoan: LoanUi): ArrayList<Option> {
        val opInfo = Option(1, R.string.BOOKSHELF_TITLE_INFO, R.drawable.i_info_24)
        val opDelete = Option(2, R.string.BOOKSHELF_DELETE_FILE, R.drawable.i_delete_24)
        val opReturn = Option(3, R.string.BOOKSHELF_RETURN_LOAN, R.drawable.i_loan_24)
        val opReport = Option(4, R.string.REPORT_ERROR_TITLE, R.drawable.i_report_problem)
        val options = arrayListOf(opInfo)
        if (isDeleteEnable(uiLoan)) options.add(opDelete)
        if (isReturnable(uiLoan)) options.add(opReturn)
        val appConfiguration = getConfiguration.execute()
        if (appConfiguration != null && appConfiguration.reportErrorEnabled) options.add(opReport)

        return options
    }

    /**
     * Example: a downloaded loan whose format is not deletable, with isDeletedEnabled false, gives
     * false; the same loan with isDeletedEnabled true gives true.
     */
    private fun isDeleteEnable(loan: LoanUi): Boolean {
        val downloaded = loan.downloadStateUi is DownloadState.Downloaded
        if (!downloaded || loan.format == null) return false
        if (!isDeletedEnabled && loan.format?.isDeletable() != true) return false
        return true
    }

    private fun isReturnable(loan: LoanUi): Boolean {
        val appConfiguration = getConfiguration.execute()
        return appConfiguration != null && appConfiguration.returnLoanEnabled && loan.returnable
    }

    /**
     * Only state 2 acts. If downloads are not limited to wifi, each failed record is retried after
     * a three-second delay. If they are limited, running downloads stop and the failures are
     * dropped.
     */
    fun networkChanged(state: Int){
        if (state == 2) {
            if(!isSettingsDownloadOnlyWifi()) {
                // Each pass removes the first id right after scheduling it, so the loop visits
                // every id once. Removal comes before the delayed download, so a record that fails
                // again is added back for the next change.
                while(downloadFailure.isNotEmpty()) {
                    val recordId = downloadFailure.first()
                    viewModelScope.launch {
                        delay(3000)
                        downloadRecord(recordId)
                    }
                    downloadFailure.remove(recordId)
                }
            }else {
                downloadRecordService.stopDownloads()
                downloadFailure.clear()
            }
        }
    }

    private fun mapperToRecordJava(annotation: AnnotationInfo): Record {
        val record = Record()
        record.series = annotation.series
        record.recordId = annotation.recordId
        var formats = ""
        for (format in annotation.formats) {
            // Each format gets a leading space, so formats epub and pdf give " epub pdf".
            formats += " " + format
        }
        record.format = BookInfoFormat(formats)

        return record
    }

    private fun syncAnnotations() = launch {
        // Offline, the sync is skipped entirely rather than left to fail.
        if (!isConnectionAvailable()) return@launch

        // The explicit invoke calls the injected GetBookshelfStateUseCase property, not this
        // private method of the same name.
        syncAnnotations.invoke()
            .catch { handleSyncError(it) }
            .collect(BookshelfViewModelSyncCollector)
    }

    private fun updateAllowTemporaryDataStream(allow: Boolean) = viewModelScope.launch {
        // The collect has no action; collecting only runs the flow so the value is stored.
        storeAllowTemporaryDataStream(allow).collect()
    }

}
