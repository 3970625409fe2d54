/*
 * Shows the user's purchase suggestions in a list, drives its loading, empty, error and
 * no-connection states from a view model, and lets the user filter suggestions by purchase status.
 * The view model's viewState flow is collected while the view is started, and each event is passed
 * to updateUI, which toggles the loading view, empty state and error container. onResume reloads
 * data without a filter, while onFiltersChanged, called back by the filter dialog, reloads with
 * the chosen status map. The dialog reads each checkbox's state back through isStatusChecked,
 * which asks the view model.
 */
package velvitro.reader_kotlin.ui.purchaseSuggestions.views

import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.graphics.drawable.Drawable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import app.base.BaseActivity as BaseAppCompatActivity
import app.base.BaseFragment
import events.Event
import app.databinding2.PurchaseSuggestFragmentBinding
import extensions.isSevenInchDevice
import extensions.isTablet
import app.reader.storage.AppUtils
import app.suggestpurchase.SuggestPurchaseDialogFragment
import es.velvitro.eleo.R
import velvitro.reader.suggestPurchase.view.intent.AddSuggestPurchaseIntent
import velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.PurchaseSuggestionsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.core.content.ContextCompat
import model.PurchaseStatus
import analytics.AnalyticsTracker

/**
 * Purchase suggestion main view fragment
 */
class PurchaseSuggestionsFragment : BaseFragment(),
    SuggestPurchaseDialogFragment.FilterListener {

    private val viewModel: PurchaseSuggestionsViewModel by viewModel()
    private val analytics: AnalyticsTracker by inject()
    /**
     * Created on first use and then reused, so later openings keep the same dialog instance and
     * its listener.
     */
    private var filterDialog: SuggestPurchaseDialogFragment? = null
    private lateinit var binding: PurchaseSuggestFragmentBinding

    /**
     * Cached root view, so onCreateView inflates and sets up the binding only once per fragment
     * instance.
     */
    private var rootView: View? = null
    /**
     * Reinflated on every onCreateView call and attached to the error container only when an error
     * state arrives.
     */
    private lateinit var errorView: View

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears the menu first so that items from the host or an earlier inflation do not stack
        // up with this fragment's filter item.
        menu.clear()
        inflater.inflate(R.menu.suggest_purchase, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Empties and hides the error container; the loading, loaded and empty states call this so
     * that a previous error layout disappears.
     */
    private fun clearContent() {
        binding.errorContainer.removeAllViews()
        binding.errorContainer.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit and assigned only here, so later lines that use binding depend on
        // the first call having taken this branch.
        if (rootView == null) {
            binding = PurchaseSuggestFragmentBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            binding.viewModel = viewModel
            setupRecyclerView()
            binding.emptyState.primaryText.text = getString(R.string.SUGGESTIONS_NO_SUGGESTIONS)
            rootView = binding.root
        }
        errorView =
            LayoutInflater.from(requireContext()).inflate(R.layout.view_disconnection, container, false)

        setHasOptionsMenu(true)
        // Collection is tied to the view lifecycle, so a fresh collector starts each time the view
        // is created and runs only while started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect(::updateUI)
        }
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.appBar.toolbar)
        return rootView
    }

    private fun setupRecyclerView() {
        binding.suggestionsList.layoutManager =
            if (isTablet(requireContext()) && !isSevenInchDevice(requireContext()))
                GridLayoutManager(requireContext(), 2)
            else
                LinearLayoutManager(requireContext())

        val divider =
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        val drawableDivider: Drawable? =
            ContextCompat.getDrawable(requireContext(), R.drawable.suggest_line_divider)
        // A divider is added only if the drawable resolves; otherwise the list keeps no vertical
        // divider.
        if (drawableDivider != null) {
            divider.setDrawable(drawableDivider)
            binding.suggestionsList.addItemDecoration(divider)
        }

        // A horizontal divider is needed only in the two-column grid, to separate the columns,
        // under the same tablet check used for the layout manager.
        if (isTablet(requireContext()) && !isSevenInchDevice(requireContext())) {
            val dividerHorizontal =
                DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL)
            val drawableDividerHorizontal: Drawable? =
                ContextCompat.getDrawable(requireContext(), R.drawable.suggest_line_divider)
            if (drawableDividerHorizontal != null) {
                dividerHorizontal.setDrawable(drawableDividerHorizontal)

                binding.suggestionsList.addItemDecoration(dividerHorizontal)
            }
        }
    }

    /**
     * Defers the error layout through postToHost instead of changing the view hierarchy directly
     * inside the flow collector.
     */
    private fun showErrorView() {
        postToHost(::showErrorLayout)
    }

    private fun showErrorLayout() {
        binding.errorContainer.removeAllViews()
        binding.errorContainer.addView(errorView)
        binding.errorContainer.visibility = View.VISIBLE
        // Raises the container above its siblings so the error layout covers the list.
        binding.errorContainer.bringToFront()
    }

    override fun onResume() {
        super.onResume()
        // Reloads without a filter map each time the fragment resumes, including after returning
        // from the add-suggestion screen.
        viewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = getString(R.string.CONTENT_SUGGESTIONS_TITLE)

        // The back affordance is requested only when the screen is not wide.
        setTitleWithBack(title, !AppUtils.isWideScreen())
    }

    private fun showFilterDialog() {
        // Builds the dialog lazily and registers this fragment as its FilterListener before the
        // first show.
        if (filterDialog == null) {
            filterDialog = SuggestPurchaseDialogFragment()
            filterDialog?.setListener(this)
        }
        filterDialog?.show(this.requireActivity().supportFragmentManager, "javaClass")
    }

    override fun onFiltersChanged(suggestFilterStatus: HashMap<PurchaseStatus, Boolean>) {
        // Map values are compared with == true or == false, so a missing status key matches
        // neither side of a check. The first two branches log their analytics event, load with the
        // filter and return early; any other combination reaches the single load after the when.
        when {
            suggestFilterStatus[PurchaseStatus.WAITING] == true &&
                suggestFilterStatus[PurchaseStatus.BOUGHT] == false && suggestFilterStatus[PurchaseStatus.BOUGHT] == false -> {
                analytics.trackEvent("EVENT_FILTER_SUGGESTIONS_WAITING")
                viewModel.loadData(suggestFilterStatus)
                return
            }
            suggestFilterStatus[PurchaseStatus.WAITING] == false &&
                suggestFilterStatus[PurchaseStatus.BOUGHT] == true && suggestFilterStatus[PurchaseStatus.BOUGHT] == false -> {
                analytics.trackEvent("EVENT_FILTER_SUGGESTIONS_BOUGHT")
                viewModel.loadData(suggestFilterStatus)
                return
            }
            suggestFilterStatus[PurchaseStatus.WAITING] == false &&
                suggestFilterStatus[PurchaseStatus.BOUGHT] == false && suggestFilterStatus[PurchaseStatus.BOUGHT] == true -> {
                analytics.trackEvent("EVENT_FILTER_SUGGESTIONS_REFUSED")
            }
        }
        // Reached when neither early-return branch matches, so every filter change loads data
        // exactly once.
        viewModel.loadData(suggestFilterStatus)
    }

    /**
     * Handles the behaviour when a item menu is selected.
     * @param item the selected item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_suggest_purchase_filter -> {
                analytics.trackEvent("EVENT_FILTER_SUGGESTIONS_BUTTON")
                showFilterDialog()
                return false
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The dialog's checkboxes are seeded from the view model's last filter state, not from state
     * kept in this fragment.
     */
    override fun isStatusChecked(statusSuggest: PurchaseStatus): Boolean {
        return viewModel.getLastStatus(statusSuggest)
    }

    private fun updateUI(event: Event<PurchaseSuggestionsViewModel.UiState>) {
        // Content is acted on only when the event yields a non-null value, so a state that
        // getContentIfNotHandled does not hand back is not applied again.
        event.getContentIfNotHandled()?.let { uiState ->

            when (uiState) {
                is PurchaseSuggestionsViewModel.UiState.Loading -> {
                    clearContent()
                    binding.loadingView.visibility = View.VISIBLE
                    binding.emptyState.root.visibility = View.GONE
                }
                is PurchaseSuggestionsViewModel.UiState.Loaded -> {
                    clearContent()
                    binding.loadingView.visibility = View.GONE

                    // The empty state is hidden only when there are results and showEmptyView is
                    // false; for example hasResults true with showEmptyView true still shows it.
                    if (uiState.hasResults && !uiState.showEmptyView)
                        binding.emptyState.root.visibility = View.GONE
                    else
                        binding.emptyState.root.visibility = View.VISIBLE
                }
                is PurchaseSuggestionsViewModel.UiState.Empty -> {
                    clearContent()
                    binding.emptyState.root.visibility = View.GONE
                    binding.loadingView.visibility = View.GONE
                }
                is PurchaseSuggestionsViewModel.UiState.ErrorLayout -> {
                    // Unlike the other states, this and NoInternet do not call clearContent, and
                    // here the error layout replaces the container's contents.
                    binding.emptyState.root.visibility = View.GONE
                    binding.loadingView.visibility = View.GONE
                    showErrorView()
                }
                is PurchaseSuggestionsViewModel.UiState.NoInternet -> {
                    binding.emptyState.root.visibility = View.GONE
                    binding.loadingView.visibility = View.GONE

                    showNoInternetDialog()
                }
                is PurchaseSuggestionsViewModel.UiState.DeleteSuggestion -> {
                    analytics.trackEvent("EVENT_REMOVE_SUGGESTION")
                    // OK sends the chosen suggestion to notifyDeleteItem; cancel asks the view
                    // model to reset its UI state through initUiState.
                    showConfirmDialog(
                        title = R.string.SUGGESTIONS_OPL_DELETE_SUGGESTION,
                        message = R.string.SUGGESTIONS_OPL_DELETE_SUGGESTION_ALERT,
                        positiveButtonText = R.string.REUSABLE_KEY_DELETE,
                        okEvent = {
                            viewModel.notifyDeleteItem(uiState.suggestion)
                        },
                        negativeButtonText = R.string.REUSABLE_KEY_CANCEL,
                        cancelEvent = {
                            viewModel.initUiState()
                        }
                    )
                }
                is PurchaseSuggestionsViewModel.UiState.AddSuggestion -> {
                    // Assumes the host activity is a BaseAppCompatActivity; any other host type
                    // makes this cast throw.
                    AddSuggestPurchaseIntent(requireActivity() as BaseAppCompatActivity).start()
                }
            }
        }
    }

    /**
     * Lets outside callers trigger an unfiltered reload, the same as onResume does.
     */
    fun reloadData() {
        viewModel.loadData()
    }

    companion object {
        /**
         * Exposed as a static factory for Java callers; it takes no arguments.
         */
        @JvmStatic
        fun newInstance() = PurchaseSuggestionsFragment()
    }
}
