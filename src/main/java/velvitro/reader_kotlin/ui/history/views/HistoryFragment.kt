/*
 * Shows the user's checkout history screen and turns view-model output into screen changes,
 * navigation and dialogs. LiveData events from HistoryViewModel drive item navigation, the
 * per-item bottom-sheet menu, search navigation and a mobile-data streaming confirmation. A
 * separate view-state flow drives the loading, empty, error and content visuals. That flow is
 * collected from onResume and the job is cancelled in onPause, so collection restarts on every
 * resume. The view model supplies the list adapter through data binding, while the fragment only
 * lays out the RecyclerView, toggles placeholder views and reloads data when the fragment is shown
 * again.
 */
package velvitro.reader_kotlin.ui.history.views

import android.app.PendingIntent
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.base.OptionsBottomSheetDialog
import browse.BrowseDirections
import app.databinding2.FragmentHistoryBinding
import es.velvitro.eleo.R
import events.Event
import extensions.show
import androidx.recyclerview.widget.LinearLayoutManager
import app.reader.storage.AppUtils
import records.RecordSource
import velvitro.reader.record.view.SharedReceiver
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel.ViewState as UiState
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import checkouts.CheckoutHistoryItem
import ranking.RankingNavigationDirections
import analytics.AnalyticsTracker
import streaming.StreamingDialogHelper
import kotlinx.coroutines.Job
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoryFragment : BaseFragment() {

    private val analytics: AnalyticsTracker by inject()

    private val viewModel: HistoryViewModel by viewModel()
    /**
     * Assigned anew on every onCreateView with the current activity; openLoan(ActionOpenRecord)
     * relies on it, so it must not run before the view is created.
     */
    private lateinit var openManager: StreamingDialogHelper
    /**
     * Holds the view-state collection started in onResume so onPause can cancel it.
     */
    private var viewStateJob: Job? = null
    /**
     * Cached root view: onCreateView inflates the binding only while this is null, so later calls
     * reuse the same binding and view hierarchy.
     */
    private var rootView: View? = null
    private lateinit var binding: FragmentHistoryBinding

    /**
     * Re-evaluated on each read, choosing the corporate title whenever viewModel.isCorporate() is
     * true.
     */
    private val screenTitle: String
        get() = getString(if (viewModel.isCorporate()) R.string.LEARNING_PASSPORT_TITLE else R.string.HISTORY_TITLE)

    /**
     * Runs inside with(viewModel), so unqualified names resolve against the view model first;
     * observers use viewLifecycleOwner and are re-registered on every onCreateView.
     */
    private fun bindObservers() = with(viewModel) {

        // Navigation
        navigateEvent.observe(viewLifecycleOwner) { event ->
            val checkoutItem = event.first
            val isNecessaryReloadAdapter = event.second
            // peekContent checks the record without consuming the event, leaving navigateToItem to
            // consume it; items without a catalogRecord are ignored.
            if (checkoutItem.peekContent().catalogRecord != null) navigateToItem(checkoutItem, isNecessaryReloadAdapter)
        }

        // Menu event to open bottom sheet
        showMenuItem.observe(viewLifecycleOwner) { event ->
            val checkoutItem = event.getContentIfNotHandled() ?: return@observe
            showMenu(checkoutItem)
        }

        binding.historyEmpty.button.setOnClickListener {
            sendRequestSearch()
        }

        navigateToSearch.observe(viewLifecycleOwner) { event ->
            // check null event
            val value = event.getContentIfNotHandled() ?: return@observe

            navigateToSearchResult(value)
        }

        showQuestionDataMobileStreaming.observe(viewLifecycleOwner) { event ->
            val loanId = event.getContentIfNotHandled() ?: return@observe
            // Only the access button triggers opening the loan with false; cancel runs an empty
            // action.
            showConfirmDialog(
                R.string.ALERT_TITLE_ATTENTION,
                R.string.BOOKSHELF_CONFIRM_STREAMING_USING_DATA_BUNDLE,
                R.string.BUTTON_ACCESS,
                { openLoan(loanId, false) },
                R.string.REUSABLE_KEY_CANCEL,
                {}
            )
        }
    }

    private fun setupRecyclerLayout() {
        with(binding.historyList) { layoutManager = LinearLayoutManager(requireContext()) }
    }

    private fun navigateToItem(
        checkoutItem: Event<CheckoutHistoryItem>,
        isNecessaryReloadAdapter: Boolean
    ) {
        // Consuming the event here makes each navigation fire at most once even if the observer
        // sees it again.
        val value = checkoutItem.getContentIfNotHandled()
        value?.let {
            navigateToReader(value)
        }
    }

    private fun navigateToSearchResult(searchBundle: SearchResultUi) {
        findNavController().navigate(
            RankingNavigationDirections.actionToSearchResults(null, null, searchBundle, HistoryFragment.javaClass.name)
        )
    }

    private fun shareLoan(checkoutHistory: CheckoutHistoryItem) {
        analytics.trackEvent("EVENT_SHARE_TITLE_BUTTON")

        val recordUrl = viewModel.getCatalogInfoUrl(checkoutHistory)

        val intent = Intent(Intent.ACTION_SEND)
        // This broadcast PendingIntent targets SharedReceiver and is handed to the chooser as its
        // IntentSender, so the receiver is told which target the user picked.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            Intent(context, SharedReceiver::class.java),
            pendingIntentFlags()
        )

        intent.type = "text/plain"
        // The shared text is the filled template, a newline added by buildShareText, then the
        // record URL.
        intent.putExtra(Intent.EXTRA_TEXT, buildShareText(checkoutHistory) + recordUrl)

        val chooserIntent = Intent.createChooser(intent, null, pendingIntent.intentSender)
        // The chooser that carries the callback is itself wrapped in a second chooser titled with
        // the item title.
        startActivity(Intent.createChooser(chooserIntent, checkoutHistory.title));
    }

    private fun buildShareText(checkoutHistory: CheckoutHistoryItem): String {
        val parameter = HashMap<String, String>()

        // If any value is null a NullPointerException stops the remaining puts; the template is
        // then filled with only the keys set before it.
        try {
            parameter["cliente"] = getString(R.string.app_name_branding)
            parameter["titulo"] = checkoutHistory.title
            parameter["autor"] = checkoutHistory.author
        } catch (e: NullPointerException) {
        }

        val template = checkoutHistory.shareTemplate.asString(context)
        return AppUtils.fillTemplate(template, parameter) + "\n";
    }

    private fun pendingIntentFlags(): Int {
        // From Android 12 (S), a PendingIntent must state whether it can be changed; it is mutable
        // there, so the chooser can add the chosen component, and older versions update any
        // existing intent instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.FLAG_MUTABLE
        else PendingIntent.FLAG_UPDATE_CURRENT
    }

    private fun showMenu(checkoutHistory: CheckoutHistoryItem) {
        val options = viewModel.getMenuOptions(checkoutHistory)

        OptionsBottomSheetDialog.newInstance(options).apply {
            setOnOptionSelectedListener { option ->
                when (option.id) {
                    0 -> viewModel.onAccessButtonClick(checkoutHistory)
                    1 -> {
                        analytics.trackEvent("EVENT_HISTORY_SHARE")
                        shareLoan(checkoutHistory)
                    }
                    2 -> {
                        analytics.trackEvent("EVENT_HISTORY_CERTIFICATE")
                        viewModel.downloadCertificate(checkoutHistory)
                        Toast.makeText(
                            this@HistoryFragment.requireContext(),
                            R.string.BOOKSHELF_DOWNLOADING,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                dismiss()
            }
            setDismissListener {
                // empty
            }
        }.also { it.show(childFragmentManager, it::class.java.name) }
    }

    private fun updateUI(viewState: UiState) {
        // Idle only hides the loader and leaves the placeholder and list as they are.
        when (viewState) {
            is UiState.Idle -> binding.loadingView.visibility = View.GONE
            is UiState.Loading -> showLoading()
            is UiState.Empty -> showEmpty()
            is UiState.Failure -> showError(viewState)
            is UiState.Content -> showContent(viewState)
            is UiState.ActionOpenRecord -> openLoan(viewState)
            is UiState.Refreshing -> refreshScreen()
        }
    }

    private fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
        binding.historyEmpty.root.visibility = View.GONE
    }

    private fun showEmpty() {
        binding.loadingView.visibility = View.GONE
        // An empty history does not show the placeholder; it navigates to the browse screen
        // instead.
        findNavController().navigate(BrowseDirections.actionBrowse())
    }

    private fun showError(viewState: UiState.Failure) {
        binding.loadingView.visibility = View.GONE
        showError(viewState.message)
        viewModel.initUiState()
    }

    private fun showContent(viewState: UiState.Content) {
        binding.loadingView.visibility = View.GONE
        // The error branch wins: errorMessage "x" with emptyData true posts a back press and shows
        // "x". With no message, success true and emptyData false hides the placeholder; every
        // other mix, such as success true with emptyData true, shows it.
        when {
            viewState.errorMessage.isNullOrEmpty().not() -> {
                if (viewState.emptyData) {
                    postToHost { requireActivity().onBackPressed() }
                }
                showError(viewState.errorMessage.orEmpty())
            }
            viewState.success && !viewState.emptyData -> binding.historyEmpty.root.visibility = View.GONE
            else -> binding.historyEmpty.root.visibility = View.VISIBLE
        }
    }

    private fun openLoan(viewState: UiState.ActionOpenRecord) {
        binding.loadingView.visibility = View.GONE
        // The record is an Event, so a re-emitted ActionOpenRecord state does not open the same
        // loan twice.
        val loan = viewState.record.getContentIfNotHandled() ?: return
        openManager.openLoan(loan, false)
    }

    private fun refreshScreen() {
        findNavController().navigate(RankingNavigationDirections.actionRefresh())
    }

    private fun navigateToReader(record: CheckoutHistoryItem) {
        findNavController().navigate(
            RankingNavigationDirections.actionToRecordDetail(
                record.recordId,
                RecordSource.USER_HISTORY_SCREEN.value,
                null,
                null,
                false,
                false
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflation and binding setup happen once; the toolbar, empty text and observers below are
        // redone on each call.
        if (rootView == null) {
            binding = FragmentHistoryBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            binding.viewModel = viewModel
            setupRecyclerLayout()
            rootView = binding.root
        }
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.includedToolbar.toolbar)
        binding.historyEmpty.primaryText.text = getString(R.string.CHECKOUTS_HISTORY_EMPTY)
        binding.historyEmpty.container.show()

        // The helper gets the current activity and a Koin-resolved dependency each time the view
        // is created.
        openManager = StreamingDialogHelper(requireActivity() as AppCompatActivity, get())

        bindObservers()
        return rootView
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing the fragment always resets pagination and reloads everything; if the empty
        // placeholder is also visible, reloadDataIfEmpty runs in addition, so both reloads can
        // fire.
        if (!hidden) {
            // Reset the pagination before reloading every page
            binding.historyList.paginationState = PaginationRecyclerView.INITIAL_STATE
            viewModel.reloadAllData()
        }

        if (hidden.not() && binding.historyEmpty.root.visibility == View.VISIBLE) {
            viewModel.reloadDataIfEmpty()
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancelling here stops view-state rendering between pause and the next onResume.
        viewStateJob?.cancel()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Detaching the adapter and layout manager, then attaching a fresh LinearLayoutManager and
        // the view model's adapter, forces the list to lay itself out again for the new
        // configuration.
        binding.historyList.adapter = null
        binding.historyList.layoutManager = null

        setupRecyclerLayout()

        binding.historyList.adapter = binding.viewModel?.adapter
    }

    override fun onResume() {
        super.onResume()
        // launchWhenStarted also suspends collection whenever the lifecycle drops below STARTED.
        viewStateJob = lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { updateUI(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The back arrow is requested only when AppUtils reports a non-wide screen.
        setTitleWithBack(
            screenTitle,
            !AppUtils.isWideScreen()
        )
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Lets HistoryFragment be used as a value, as in the HistoryFragment.javaClass.name passed by
     * navigateToSearchResult.
     */
    companion object
}
