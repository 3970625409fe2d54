/*
 * Shows the bookshelf of loans and turns view-model output into UI. A collected view state
 * switches between the loading, empty and list views, while one-shot LiveData events open records,
 * option menus, dialogs, toasts and snackbars. Choices made in those dialogs and menus go back to
 * BookshelfViewModel as calls such as returnLoan, deleteDownloadedFiles, relaunchDownload or
 * openLoanWithoutDataChecking. The bindings and root views are kept in fields and reused when the
 * view is recreated, so the layout is inflated once per fragment instance. A connectivity listener
 * is registered from onCreate to onDestroy, and loading is triggered again on each resume and each
 * time the tab is shown.
 */
package velvitro.reader_kotlin.ui.bookshelf.views

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.base.OptionsBottomSheetDialog
import app.base.OptionsBottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import app.databinding2.BookshelfBinding
import app.databinding2.FragmentMainItemBinding
import es.velvitro.eleo.R
import extensions.hide
import extensions.isTablet
import extensions.show
import kotlinx.coroutines.isActive
import app.loan.LoanUi
import app.bookshelf.nav.BookshelfFragmentDirections
import app.network.ConnectivityListener
import app.network.ConnectivityMonitor
import velvitro.reader.record.model.dao.Record
import velvitro.reader.utils.network.exceptions.KRSResponseException
import velvitro.reader.utils.network.exceptions.ResponseException
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent
import rating.RatingDialog
import androidx.recyclerview.widget.LinearLayoutManager
import report.ReportIssueHelper
import records.RecordSource
import streaming.StreamingDialogHelper

class BookshelfFragment : BaseFragment() {

    private val viewModel by viewModel<BookshelfViewModel>()
    private lateinit var binding: BookshelfBinding
    private lateinit var mainBinding: FragmentMainItemBinding
    private lateinit var openManager: StreamingDialogHelper

    /**
     * Root of the bookshelf binding, kept across view recreation; non-null means binding has been
     * inflated and can be rebound instead of inflated again.
     */
    private var _rootView: View? = null

    /**
     * Outer container returned from every onCreateView; it already holds _rootView in its centre
     * container.
     */
    private var mainRootView: View? = null

    private var disconnectionView: View? = null

    /**
     * True from the moment an options sheet is shown until an option is chosen or the sheet is
     * dismissed.
     */
    private var optionsMenuShown = false

    companion object {
        @JvmStatic
        fun newInstance(): BookshelfFragment {
            return BookshelfFragment()
        }
    }

    /**
     * Forwards changes only while the fragment is attached and the view model reports itself
     * active, so a late callback does not reach a finished view model.
     */
    private val networkListener = object : ConnectivityListener {
        override fun onDisconnected() {
            if (!isDetached && viewModel.isActive) {
                // A disconnection reaches the view model as network type 0, the same call a
                // connection uses with its real type.
                viewModel.networkChanged(0)
            }
        }

        override fun onConnected(networkType: Int) {
            if (!isDetached && viewModel.isActive) {
                viewModel.networkChanged(networkType)
            }
        }
    }

    private fun startFreeDownload(record: Record) {
        // Same guard as the network listener, plus isAdded, because onResume can call this with a
        // record from the arguments.
        if (isAdded && !isDetached && viewModel.isActive) {
            viewModel.downloadFree(record)
        }
    }

    private fun initRecyclerView() {
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun showReturnLoanDialog(loan: LoanUi) {
        showConfirmDialog(
            R.string.BOOKSHELF_RETURN_LOAN,
            R.string.BOOKSHELF_ALERT_RETURN_LOAN,
            R.string.REUSABLE_KEY_RETURN,
            { viewModel.returnLoan(loan) },
            R.string.REUSABLE_KEY_CANCEL,
            { /* Canceled, not use */ }
        )
    }

    private fun openLoanInfo(loan: LoanUi) {
        KoinJavaComponent.get<AnalyticsTracker>(AnalyticsTracker::class.java).track("EVENT_BOOKSHELF_INFO")
        // Only the record id and RecordSource.USER_SCREENS.value are passed; the other arguments
        // of the generated action stay null or false.
        findNavController().navigate(
            BookshelfFragmentDirections.createAction(
                loan.recordId, RecordSource.USER_SCREENS.value, null, null, false, false
            )
        )
    }

    private fun showDeleteFileDialog(loan: LoanUi) {
        showTitledConfirmDialog(
            getString(R.string.BOOKSHELF_DELETE_FILE),
            getString(R.string.BOOKSHELF_ALERT_DELETE_FILE),
            R.string.REUSABLE_KEY_DELETE,
            { viewModel.deleteDownloadedFiles(loan) },
            R.string.REUSABLE_KEY_CANCEL,
            { /* Canceled, not use */ }
        )
    }

    private fun showOptionsMenu(loan: LoanUi) {
        // The tablet and phone branches build different sheet classes but handle option ids
        // identically; after any choice the sheet is dismissed and the shown flag reset.
        val analytics: AnalyticsTracker = get()
        if (isTablet(requireActivity())) {
            OptionsBottomSheetDialogFragment.newInstance(viewModel.getMenuOptions(loan)).apply {
                setOptionSelectedListener {
                    // 1: info, 2: delete file, 3: return loan, 4: report issue
                    when (it.id) {
                        1 -> {
                            analytics.track("EVENT_BOOKSHELF_INFO")
                            openLoanInfo(loan)
                        }
                        2 -> {
                            analytics.track("THREE_DOTS_MENU_BUTTON_DELETING_LOAN")
                            showDeleteFileDialog(loan)
                        }
                        3 -> {
                            analytics.track("THREE_DOTS_MENU_BUTTON_RETURN_LOAN")
                            showReturnLoanDialog(loan)
                        }
                        4 -> {
                            analytics.track("EVENT_REPORT_ISSUE_SECTION")
                            ReportIssueHelper(this@BookshelfFragment.requireActivity(), loan.recordId).show()
                        }
                    }
                    dismiss()
                    optionsMenuShown = false
                }
                setDismissListener {
                    optionsMenuShown = false
                }
                show(
                    this@BookshelfFragment.childFragmentManager,
                    OptionsBottomSheetDialogFragment::class.java.name
                )
                // Set after show() so the flag is true even if no selection follows;
                // setDismissListener clears it again.
                optionsMenuShown = true
            }
        } else {
            OptionsBottomSheetDialog.newInstance(viewModel.getMenuOptions(loan)).apply {
                setOnOptionSelectedListener {
                    // 1: info, 2: delete file, 3: return loan, 4: report issue
                    when (it.id) {
                        1 -> {
                            analytics.track("EVENT_BOOKSHELF_INFO")
                            openLoanInfo(loan)
                        }
                        2 -> {
                            analytics.track("THREE_DOTS_MENU_BUTTON_DELETING_LOAN")
                            showDeleteFileDialog(loan)
                        }
                        3 -> {
                            analytics.track("THREE_DOTS_MENU_BUTTON_RETURN_LOAN")
                            showReturnLoanDialog(loan)
                        }
                        4 -> {
                            analytics.track("EVENT_REPORT_ISSUE_SECTION")
                            ReportIssueHelper(this@BookshelfFragment.requireActivity(), loan.recordId).show()
                        }
                    }
                    dismiss()
                    optionsMenuShown = false
                }
                setDismissListener {
                    optionsMenuShown = false
                }
                // The tag is the dialog's own class name, taken through this inside apply.
                show(this@BookshelfFragment.childFragmentManager, this::class.java.name)
                optionsMenuShown = true
            }
        }
    }

    private fun showRatingDialog(record: Record) {
        showConfirmDialog(
            R.string.RATINGS_ASK_FOR_RATING_TITLE,
            R.string.RATINGS_ASK_FOR_RATING,
            R.string.REUSABLE_KEY_RATE,
            {
                RatingDialog(requireActivity(), record).show()
            },
            R.string.REUSABLE_KEY_CANCEL,
            {}
        )
    }

    private fun contentRenderer(state: BookshelfViewModel.ViewState.Content) = with(binding) {
        loadingView.hide()
        // emptyData picks exactly one of the empty view and the list to be visible; the loading
        // view is always hidden once content arrives.
        if (state.emptyData) {
            emptyView.root.show()
            rvList.hide()
        } else {
            rvList.show()
            emptyView.root.hide()
        }
    }

    private fun renderViewState(state: BookshelfViewModel.ViewState) = when (state) {
        is BookshelfViewModel.ViewState.Content -> contentRenderer(state)
        // Only the loading and empty views change here; the list keeps whatever visibility the
        // previous state gave it.
        BookshelfViewModel.ViewState.Loading -> {
            binding.loadingView.show()
            binding.emptyView.root.hide()
        }

        BookshelfViewModel.ViewState.Idle -> with(binding) {
            loadingView.hide()
            emptyView.root.hide()
        }

        is BookshelfViewModel.ViewState.ActionOpenRecord -> {
            // getContentIfNotHandled makes the open action run once even if the same state is
            // collected again; a null forceNubePlayer counts as false.
            state.loanRecord.getContentIfNotHandled()?.let {
                openManager.openLoan(it, state.forceNubePlayer == true)
            }
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they are removed with the view and added again
     * by onViewCreated for each new view.
     */
    private fun observeViewModel() = with(viewModel) {
        showToastMessage.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                // A resource id of 0 means no message, so nothing is shown.
                if (it != 0) {
                    showToast(it, 0)
                }
            }
        }
        showMenuItem.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let {
                showOptionsMenu(it)
                // Tells the view model the menu event was consumed after the sheet has been shown.
                menuShown()
            }
        }
        showErrorDialog.observe(viewLifecycleOwner) { event ->
            when (val error = event.getContentIfNotHandled()) {
                is Int -> showErrorRes(error)
                is String -> showError(error)
            }
        }
        // A String is used as is and an Int is resolved as a string resource; any other type
        // becomes an empty string and no dialog appears.
        showAlertDialog.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                (when (it) {
                    is String -> it
                    is Int -> getString(it)
                    else -> ""
                }).also { stringError ->
                    if (stringError.isNotEmpty()) {
                        showMessageDialog(-1, stringError, R.string.REUSABLE_KEY_ACCEPT, {})
                    }
                }
            }
        }
        showMsgDownloaded.observe(viewLifecycleOwner) {
            // _rootView is set in onCreateView, which runs before onViewCreated registers this
            // observer.
            Snackbar.make(
                _rootView!!, getString(R.string.BOOKSHELF_SUCCESSFUL_DOWNLOAD), Snackbar.LENGTH_SHORT
            ).show()
        }
        showMsgDownloading.observe(viewLifecycleOwner) {
            Snackbar.make(
                _rootView!!, R.string.BOOKSHELF_DOWNLOADING, Snackbar.LENGTH_SHORT
            ).show()
        }
        showProgressDialog.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { message ->
                if (message == 0) {
                    showHostMessage("", getString(R.string.STRING_POPUP_MESSAGE_LOADING))
                } else {
                    showHostMessage("", getString(message))
                }
            }
        }
        hideProgressDialog.observe(viewLifecycleOwner) {
            if (it.getContentIfNotHandled() == true) {
                hideHostProgress()
            }
        }
        showErrorRenewLoan.observe(viewLifecycleOwner) {
            // KRSResponseException, ResponseException, or a message equal to the RENEWAL_KB_ERROR
            // text shows the throwable's own localized message; every other error falls back to
            // the generic renewal message.
            it.getContentIfNotHandled()?.let { throwable ->
                if (throwable is KRSResponseException ||
                    throwable.message == getString(R.string.RENEWAL_KB_ERROR) ||
                    throwable is ResponseException
                ) {
                    showError(throwable.localizedMessage)
                } else {
                    showErrorRes(R.string.RENEWAL_GENERIC_ERROR)
                }
            }
        }
        showQuestionDataMobileDownload.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { loan ->
                showConfirmDialog(
                    R.string.ALERT_TITLE_ATTENTION,
                    R.string.BOOKSHELF_CONFIRM_DOWNLOAD_USING_DATA_BUNDLE,
                    R.string.REUSABLE_KEY_DOWNLOAD,
                    {
                        // Only an explicit confirmation restarts the download over mobile data;
                        // cancelling leaves it stopped.
                        viewModel.relaunchDownload(loan)
                    },
                    R.string.REUSABLE_KEY_CANCEL,
                    {}
                )

            }
        }
        showQuestionDataMobileStreaming.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { loan ->
                showConfirmDialog(
                    R.string.ALERT_TITLE_ATTENTION,
                    R.string.BOOKSHELF_CONFIRM_STREAMING_USING_DATA_BUNDLE,
                    R.string.BUTTON_ACCESS,
                    {
                        // Confirming opens the loan through the path that skips the mobile-data
                        // check, so this question is not asked again for the same open.
                        viewModel.openLoanWithoutDataChecking(loan)
                    },
                    R.string.REUSABLE_KEY_CANCEL,
                    {}
                )

            }
        }
        showReviewFragment.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { record ->
                showRatingDialog(record)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val analytics: AnalyticsTracker = get()
        // The host activity must be an AppCompatActivity, otherwise this cast throws while the
        // fragment is created.
        openManager = StreamingDialogHelper(requireActivity() as AppCompatActivity, analytics)

        // The listener is registered once per fragment instance in onCreate and removed in
        // onDestroy.
        ConnectivityMonitor.addListener(networkListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // On the first call the binding is inflated; later calls reuse it and invalidateAll forces
        // its bound expressions to be evaluated again.
        if (_rootView == null) {
            binding = BookshelfBinding.inflate(inflater, container, false).apply {
                // The binding's lifecycle follows the fragment, matching how the binding itself
                // outlives each view.
                lifecycleOwner = this@BookshelfFragment
                viewModel = this@BookshelfFragment.viewModel
                setTitleWithBack(getString(R.string.BOOKSHELF_SECTION_TITLE), false)
            }
            _rootView = binding.root
        } else {
            binding.invalidateAll()
        }

        // Runs on every call, reused binding included, so the toolbar title is always set.
        binding.toolbar.toolbar.setTitle(R.string.BOOKSHELF_SECTION_TITLE)

        // This runs on every onCreateView. Each call starts a collector on the view's
        // lifecycleScope, which ends with the view. The collection is suspended while the view
        // is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { renderViewState(it) }
        }

        // The outer layout and disconnection view are built once; because mainRootView is reused
        // afterwards, _rootView is added to the centre container only once.
        if (mainRootView == null) {
            mainBinding = FragmentMainItemBinding.inflate(inflater, container, false).apply {
                lifecycleOwner = this@BookshelfFragment
                mainRootView = root
            }

            disconnectionView = LayoutInflater.from(requireContext())
                .inflate(R.layout.view_disconnection, container, false)

            mainBinding.centerContainer.addView((_rootView))
        }
        return mainRootView
    }

    fun onResumeViewModel() {
        // Same attachment and activity guard as the network listener before asking the view model
        // to reload.
        if (!isDetached && viewModel.isActive) {
            viewModel.onViewResumed()
        }
    }

    /**
     * The tabs' fragments stay added and are shown and hidden (MainActivity.loadFragmentIntoContainer),
     * so coming back to the bookshelf tab resumes no fragment: its loans are loaded again here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) onResumeViewModel()
    }

    override fun onDestroyView() {
        // binding is lateinit, so the check avoids an UninitializedPropertyAccessException if the
        // view was never created.
        if (::binding.isInitialized) {
            binding.unbind()
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        ConnectivityMonitor.removeListener(networkListener)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // A record passed under "recordToDownload" starts a free download each time the fragment
        // resumes while the argument is still present.
        arguments?.getParcelable<Record>("recordToDownload")?.let { startFreeDownload(it) }
        onResumeViewModel()
    }

    override fun onStop() {
        // Clearing the arguments on stop means the free download from "recordToDownload" is not
        // started again on the next resume.
        arguments?.clear()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout manager is set here, after onCreateView has made binding available, and again
        // for every new view.
        initRecyclerView()
        observeViewModel()
    }
}
