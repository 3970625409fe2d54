/*
 * Shows the user's own lists and their favorites, and passes navigation out to the host through
 * callbacks the host sets. The view model does the loading. The fragment collects its UiState
 * while resumed to toggle the loading view and the empty-lists header, and it observes one-shot
 * events to open a list, a resource, search or the list editor. Every onResume reloads both the
 * favorites and the lists. A list created in EditUserListActivity reloads the data only when that
 * screen returns RESULT_OK.
 */
package app.lists.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.databinding2.FragmentOwnUserListsBinding
import lists.UserListItem
import ij.FavoriteRecord
import analytics.AnalyticsTracker
import es.velvitro.eleo.R
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import velvitro.reader_kotlin.ui.lists.models.UserListsUi
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel.UiState
import velvitro.reader_kotlin.ui.lists.views.EditUserListActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OwnUserListsFragment : BaseFragment(false) {

    /**
     * The binding is inflated lazily once per fragment instance and then reused, so onCreateView
     * returns the same root view each time it runs.
     */
    private val binding by lazy { FragmentOwnUserListsBinding.inflate(layoutInflater) }

    private val viewModel: OwnUserListsViewModel by viewModel()

    private lateinit var _rootView: View

    /**
     * The getter is public and the setter private, so a host assigns this only through
     * setResourceCallback. While it is null, taps on favorites and resource events are dropped.
     */
    var resourceCallback: ((resourceId: String) -> Unit)? = null
        private set

    private var detailCallback: ((listId: Int) -> Unit)? = null

    private var searchResultCallback: ((SearchResultUi) -> Unit)? = null

    /**
     * This is registered when the fragment is constructed, because the Activity Result API
     * requires registration before the fragment reaches STARTED. A cancelled editor, or any other
     * result code, leaves the data as it is.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.loadData()
        }
    }

    /**
     * Resetting the favorites view before loading clears its earlier items, so loading starts
     * again from the first page.
     */
    fun reloadFavorites() {
        binding.rvFavorites.reset()
        viewModel.loadFavorites()
    }

    /**
     * The UI changes are posted to the UI thread, so updateUi can be called from any thread.
     */
    private fun updateUi(uiState: UiState) {
        requireActivity().runOnUiThread {
            when (uiState) {
                is UiState.Content -> {
                    binding.loadingView.visibility = View.GONE
                    // The header holds the empty-lists message
                    if (!uiState.emptyList && binding.recyclerList.adapter?.itemCount != 0) {
                        binding.includedHeader.root.visibility = View.GONE
                    } else {
                        binding.includedHeader.root.visibility = View.VISIBLE
                    }
                }
                UiState.Loading -> {
                    binding.loadingView.visibility = View.VISIBLE
                }
                UiState.Error -> {
                    binding.loadingView.visibility = View.GONE
                }
                UiState.Hidden -> {
                    binding.loadingView.visibility = View.GONE
                }
            }
        }
    }

    fun refreshFavorites() {
        binding.rvFavorites.reset()
        viewModel.loadFavorites()
    }

    fun refreshList(userListsUi: UserListsUi) {
        viewModel.refresh(userListsUi)
    }

    fun removeListUser(userListsUi: UserListsUi) {
        viewModel.removeListUser(userListsUi)
    }

    fun deleteRecordFromList(position: Int, userListItem: UserListItem) {
        viewModel.deleteRecordFromList(position, userListItem)
    }

    fun insertRecordIntoList(position: Int, userListItem: UserListItem) {
        viewModel.insertRecordIntoList(position, userListItem)
    }

    fun deleteFavoriteFromList(favoriteRecord: FavoriteRecord) {
        viewModel.deleteFavoriteFromList(favoriteRecord)
    }

    /**
     * Clears and reloads the favorites, then reloads the lists. onResume calls this, so each time
     * the fragment is resumed it fetches everything again.
     */
    fun reloadAll() {
        refreshFavorites()
        viewModel.loadData()
    }

    fun setResourceCallback(resourceCallback: (resourceId: String) -> Unit) {
        this.resourceCallback = resourceCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        _rootView = binding.root
        // The header is reused as the empty-lists message, so its text is set here, once per view
        // creation.
        binding.includedHeader.textView.text = getString(R.string.LISTS_EMPTY_MY_LISTS_SECTION)
        return _rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection runs only while the view lifecycle is resumed and is tied to that view, so
        // updateUi never touches the binding after the view is gone.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.viewState.collect {
                updateUi(it)
            }
        }
        setupList()
        observeViewModel()
    }

    override fun onResume() {
        reloadAll()
        super.onResume()
    }

    private fun setupList() {
        // Nested scrolling is turned off, so the list scrolls with its parent instead of on its
        // own.
        binding.recyclerList.isNestedScrollingEnabled = false
        binding.recyclerList.layoutManager = LinearLayoutManager(requireContext())

        binding.rvFavorites.run {
            setOnItemClickResource {
                resourceCallback?.invoke(it.recordId)
            }
        }

        // The footer offers an add-favorites action. Its title is the tappable part, and a tap
        // asks the view model for a search request.
        binding.includedFooter.subtitleView.text = getString(R.string.LISTS_EMPTY_FAVORITES_LIST)
        binding.includedFooter.titleView.text = getString(R.string.LISTS_BUTTON_ADD_FAVORITES)
        binding.includedFooter.titleView.setOnClickListener {
            viewModel.sendRequestSearch()
        }

        binding.rvFavorites.setLoadNextPage { page, size ->
            viewModel.loadFavorites(size, page)
        }

    }

    private fun observeViewModel() {
        // Each event is handed out through getContentIfNotHandled, so a value that has already
        // been consumed is not delivered a second time when the observer attaches again after the
        // view is recreated.
        viewModel.navigateToDetail.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                detailCallback?.invoke(it)
            }
        }

        viewModel.navigateToResource.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                resourceCallback?.invoke(it)
            }
        }

        // The analytics event is tracked before the host callback runs, so it is recorded even
        // when no search callback is set.
        viewModel.navigateToSearch.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { item ->
                val analyticsTracker: AnalyticsTracker by inject()
                analyticsTracker.trackEvent("EVENT_CALL_TO_ACTION_FAVORITES")
                searchResultCallback?.invoke(item)
            }
        }
        viewModel.navigateAddList.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                // A false value is consumed without effect. Only true tracks EVENT_NEW_LIST, opens
                // the editor and applies the slide-in-right and slide-out-left transition.
                if (it) {
                    val analyticsTracker: AnalyticsTracker by inject()
                    analyticsTracker.trackEvent("EVENT_NEW_LIST")
                    activityResultLauncher.launch(
                        EditUserListActivity.createIntent(
                            requireContext()
                        )
                    )
                    requireActivity().overridePendingTransition(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                }
            }
        }
        // The count picks the plural form and also fills the placeholder. For example, a count of
        // 3 chooses the "other" form with 3 inserted.
        viewModel.favoriteElements.observe(viewLifecycleOwner) { count ->
            val elements = resources.getQuantityString(R.plurals.LISTS_ITEMS, count, count)
            binding.titleText.text = elements
        }
    }

    companion object {
        fun newInstance(): OwnUserListsFragment = OwnUserListsFragment()
    }

    /**
     * The host calls the setters at the end of this file to wire up navigation, ideally before the
     * view observers fire; events that arrive while a callback is null are consumed and lost.
     */
    fun setSearchResultCallback(searchCallback: (SearchResultUi) -> (Unit)) {
        this.searchResultCallback = searchCallback
    }

    fun setDetailCallback(detailCallback: (listId: Int) -> (Unit)) {
        this.detailCallback = detailCallback
    }
}
