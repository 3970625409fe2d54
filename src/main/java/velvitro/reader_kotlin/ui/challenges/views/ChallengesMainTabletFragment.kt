/*
 * Runs the tablet challenges screen: a grid of active challenges, a paged history list and a side
 * drawer for adding a challenge. Two screen-scoped view models and one activity-scoped
 * add-challenge view model publish state flows, which are collected while the view is started.
 * Each state update only sets a loading flag for its source. Once both flags are clear,
 * updateLoadingState reads the current value of both flows and chooses which views to show and
 * which errors to raise. LiveData events from the active view model open the drawer, confirm
 * removals and show errors, and a created challenge reloads the active list and closes the drawer.
 */
package velvitro.reader_kotlin.ui.challenges.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.databinding2.ChallengesMainTabletBinding
import challenges.banner.HistoryChallengesFilterDialog
import es.velvitro.eleo.R
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.challenges.models.ChallengeUi
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel
import velvitro.reader_kotlin.ui.challenges.viewmodels.AddChallengeViewModel
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.reader.storage.AppUtils

class ChallengesMainTabletFragment : BaseFragment() {

    /**
     * The view is cached, so the binding is inflated once per fragment instance and later
     * onCreateView calls return the same root.
     */
    private var rootView: View? = null
    private lateinit var binding: ChallengesMainTabletBinding

    private val activeViewModel: ActiveChallengesViewModel by viewModel()
    private val historyViewModel: HistoryChallengesViewModel by viewModel()
    private val addChallengeViewModel: AddChallengeViewModel by activityViewModel()

    /**
     * Remembers the last history filter so the dialog opens with it; starts as All until the user
     * picks one.
     */
    private var historySortType: HistoryChallengesViewModel.TypeView = HistoryChallengesViewModel.TypeView.All
    /**
     * Both flags start true so the spinner stays up until each source has reported a non-Loading
     * state, even if one source emits first.
     */
    private var isHistoryLoading: Boolean = true
    private var isActiveChallengesLoading: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            binding = ChallengesMainTabletBinding.inflate(inflater, container, false).apply {
                // Setting the lifecycle owner lets the layout's binding expressions observe the
                // view models that are assigned below.
                lifecycleOwner = this@ChallengesMainTabletFragment
                activeViewModel = this@ChallengesMainTabletFragment.activeViewModel
                historyViewModel = this@ChallengesMainTabletFragment.historyViewModel
            }
            rootView = binding.root
        }

        // Runs on every view creation, so the no-challenges layout is the starting state until an
        // active Success with items switches to the list.
        showNoChallenges()

        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar.toolbar)
        // The second argument is the negation of AppUtils.isWideScreen().
        setTitleWithBack(getString(R.string.CHALLENGES_SECTION_TITLE), !AppUtils.isWideScreen())

        binding.drawerLayout.apply {
            // A transparent scrim leaves the content behind an open drawer undimmed.
            setScrimColor(resources.getColor(android.R.color.transparent))
        }

        binding.adView.root.setBackgroundColor(resources.getColor(android.R.color.transparent))

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerViews()
        observeViewModels()
        setupListeners()

        // Each flow gets its own coroutine because collect suspends until cancelled.
        // launchWhenStarted only runs the collectors while the view lifecycle is at least STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            activeViewModel.stateUi.collect { updateActiveUi(it) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            historyViewModel.viewState.collect { updateHistoryUi(it) }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            addChallengeViewModel.viewState.collect { onAddChallengeUi(it) }
        }

        // This runs after the showNoChallenges call in onCreateView. The label therefore shows the
        // no-internet text until a later empty active Success sets the no-challenges text again.
        binding.adView.textView.text =
            getString(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY)

        // Loading starts only after the collectors are launched, so the states these calls produce
        // reach updateActiveUi and updateHistoryUi.
        activeViewModel.loadActiveChallenges()
        historyViewModel.loadHistoryChallenges(true)
    }

    private fun setupRecyclerViews() {
        // Active challenges are laid out in two columns; history uses a vertical list.
        binding.recyclerView.layoutManager = GridLayoutManager(
            requireContext(),
            2
        )
        binding.paginatedRecyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun observeViewModels() {
        // Each event is read through getContentIfNotHandled, and a null result skips the handler.
        activeViewModel.showRemoveDialog.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { confirmRemoveChallenge(it) }
        }

        activeViewModel.showErrorCreatedAdmin.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                // The dialog appears only for a true payload; a false payload is consumed and
                // ignored.
                if (it) showDeleteError()
            }
        }

        activeViewModel.onClickAddChallenge.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                openDrawer()
            }
        }

        activeViewModel.showErrorCrateChallenge.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { showMaxChallengesError() }
        }

        addChallengeViewModel.cancelPressed.observe(viewLifecycleOwner) {
            // Any cancel event closes the drawer; the Boolean payload does not change the outcome.
            binding.drawerLayout.closeDrawers()

        }


    }

    fun setupListeners() {
        binding.imageAdd.setOnClickListener {
            showHistoryFilterDialog()
        }
    }

    fun initViews() {
    }

    private fun showHistoryFilterDialog() {
        val supportFragmentManager = requireActivity().supportFragmentManager
        val dialogFilter = HistoryChallengesFilterDialog(historySortType)
            .apply {
                // Pagination is reset before the new sort is stored and reloaded, so the list does
                // not carry paging state over from the previous filter.
                setOnFilterSelectedListener { typeView ->
                    binding.paginatedRecyclerView.paginationState =
                        PaginationRecyclerView.DEFAULT_STATE
                    historySortType = typeView
                    loadHistory(typeView)
                }
            }

        dialogFilter.show(
            supportFragmentManager, "javaClass"
        )
    }

    private fun loadHistory(historySort: HistoryChallengesViewModel.TypeView) {
        historyViewModel.loadHistoryChallenges(true, historySort)
    }

    private fun showMaxChallengesError() {
        showErrorRes(R.string.CHALLENGES_ERROR_MAX_CHALLENGES)
    }

    private fun showHistoryNoInternetToast() {
        showErrorRes(R.string.ERROR_NO_INTERNET_CONNECTION)
    }

    private fun showHistoryEmpty() {
        binding.contentLayout.visibility = View.VISIBLE
        val activeState = activeViewModel.stateUi.value
        // The ad view is hidden unless the active list is known to be empty. For example, an
        // active Success with empty = true keeps the no-challenges label visible under the
        // history.
        if (!(activeState is ActiveChallengesViewModel.StateUI.Success && activeState.empty)) {
            binding.adView.root.visibility = View.GONE
        }
    }

    private fun confirmRemoveChallenge(challenge: ChallengeUi) {
        // The dialog is shown through postToHost rather than directly from the observer callback.
        postToHost { showRemoveDialog(challenge) }
    }

    private fun showRemoveDialog(challenge: ChallengeUi) {
        showConfirmDialog(
            title = -1,
            message = R.string.REUSABLE_KEY_CONFIRM_DELETE,
            positiveButtonText = R.string.STRING_DELETE_BUTTON,
            okEvent = { activeViewModel.removeChallenge(challenge) },
            negativeButtonText = R.string.REUSABLE_KEY_CANCEL,
            cancelEvent = {}
        )
    }

    private fun updateActiveUi(state: ActiveChallengesViewModel.StateUI) {
        // The branches only set the loading flag; all view changes wait for updateLoadingState.
        when (state) {
            is ActiveChallengesViewModel.StateUI.Error -> {
                isActiveChallengesLoading = false
            }

            is ActiveChallengesViewModel.StateUI.ServerError -> {
                isActiveChallengesLoading = false
            }

            is ActiveChallengesViewModel.StateUI.Loading -> {
                isActiveChallengesLoading = true
            }

            is ActiveChallengesViewModel.StateUI.Success -> {
                isActiveChallengesLoading = false
            }
        }
        updateLoadingState()
    }

    private fun updateHistoryUi(state: HistoryChallengesViewModel.StateUI) {
        when (state) {
            is HistoryChallengesViewModel.StateUI.GenericError -> {
                isHistoryLoading = false
            }

            is HistoryChallengesViewModel.StateUI.ConnectionError -> {
                isHistoryLoading = false
            }

            is HistoryChallengesViewModel.StateUI.Loading -> {
                isHistoryLoading = true
            }

            is HistoryChallengesViewModel.StateUI.Success -> {
                isHistoryLoading = false
            }
        }

        updateLoadingState()
    }

    private fun updateLoadingState() {
        // The spinner stays while either source is loading. For example, an active Success with
        // history still Loading keeps it visible and changes nothing else.
        val isLoading = isHistoryLoading || isActiveChallengesLoading
        if (isLoading) {
            binding.loadingView.visibility = View.VISIBLE
        } else {
            binding.loadingView.visibility = View.GONE
            val activeState = activeViewModel.stateUi.value
            // This reads the flow's current value, not the state that triggered the call, so both
            // sections reflect the latest data from each view model.
            when (activeState) {
                is ActiveChallengesViewModel.StateUI.Error -> {
                    isActiveChallengesLoading = false
                    // On a connection error the list is kept visible and a no-internet toast is
                    // posted.
                    showChallengesList()
                    postToHost {
                        showNoInternetToast()
                    }
                }

                is ActiveChallengesViewModel.StateUI.ServerError -> {
                    isActiveChallengesLoading = false
                    // A server error also keeps the list and posts the generic error toast
                    // instead.
                    showChallengesList()
                    postToHost {
                        showGenericErrorToast()
                    }
                }

                is ActiveChallengesViewModel.StateUI.Loading -> {
                    isActiveChallengesLoading = true
                }

                is ActiveChallengesViewModel.StateUI.Success -> {
                    isActiveChallengesLoading = false
                    // An empty result switches to the no-challenges layout; any items switch to
                    // the grid.
                    if (activeState.empty) {
                        showNoChallenges()
                    } else {
                        showChallengesList()
                    }
                }
            }

            val historyState = historyViewModel.viewState.value
            when (historyState) {
                is HistoryChallengesViewModel.StateUI.GenericError -> {
                    hideNoChallengesLabel()
                    postToHost {
                        showHistoryNoInternetToast()
                    }
                }

                is HistoryChallengesViewModel.StateUI.ConnectionError -> {
                    // The content is hidden only when the history adapter holds zero items. A null
                    // adapter makes the comparison false, so the content stays.
                    if (binding.paginatedRecyclerView.adapter?.itemCount == 0) {
                        hideNoChallengesLabel()
                    }
                }

                is HistoryChallengesViewModel.StateUI.Loading -> {

                }

                is HistoryChallengesViewModel.StateUI.Success -> {
                    // This makes the content visible and may hide the ad view, depending on the
                    // active state (see showHistoryEmpty).
                    showHistoryEmpty()
                }
            }
        }
    }

    private fun showNoInternetToast() {
        showErrorRes(R.string.ERROR_NO_INTERNET_CONNECTION)
    }

    private fun showGenericErrorToast() {
        showErrorRes(R.string.REUSABLE_KEY_GENERIC_ERROR)
    }

    private fun showNoChallenges() {
        // Shows the bottom bar and label and hides the grid; showChallengesList is the exact
        // inverse of these three changes.
        binding.bottomBar.visibility = View.VISIBLE
        binding.adView.root.visibility = View.VISIBLE
        binding.adView.textView.setText(R.string.CHALLENGES_NO_CHALLENGES)
        binding.recyclerView.visibility = View.GONE
    }

    private fun showChallengesList() {
        binding.adView.root.visibility = View.GONE
        binding.bottomBar.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun hideNoChallengesLabel() {
        binding.contentLayout.visibility = View.GONE
    }

    private fun openDrawer() {
        // Opens the drawer panel that holds fragmentContainer, which is where the add-challenge
        // content sits.
        binding.drawerLayout.openDrawer(binding.fragmentContainer)
    }

    private fun showDeleteError() {
        postToHost { showDeleteErrorDialog() }
    }

    private fun showDeleteErrorDialog() {
        showAlertDialog(
            title = R.string.ALERT_TITLE_ERROR,
            message = R.string.CHALLENGES_DELETE_ERROR,
            positiveButtonText = R.string.REUSABLE_KEY_ACCEPT,
            okEvent = { }
        )
    }

    private fun onAddChallengeUi(state: AddChallengeViewModel.ViewState) {
        when (state) {
            is AddChallengeViewModel.ViewState.ViewStateCreated -> {
                // After a challenge is created, the active list is reloaded, the drawer closed,
                // and drawerClosed is then reported to the add view model, in that order.
                activeViewModel.loadActiveChallenges()
                binding.drawerLayout.closeDrawers()
                addChallengeViewModel.drawerClosed()
            }
            else -> { }
        }
    }

    companion object {
    }
}
