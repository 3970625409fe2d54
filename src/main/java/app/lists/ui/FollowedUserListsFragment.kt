/*
 * Shows lists tied to followed authors: a vertical paginated list, a horizontal list under a
 * header button, and loading and sleeping placeholders, all bound to FollowedUserListsViewModel.
 * Screen state flows from viewModel.viewState into updateUi. Navigation events flow from LiveData
 * observers into callbacks that the host sets through the set...Listener methods. onCreateView
 * wires the data binding, and onViewCreated then starts state collection, sets up the lists,
 * registers observers and loads data. Data is reloaded on every resume and whenever the fragment
 * is unhidden, while follow, unfollow and clear calls are forwarded to the view model.
 */
package app.lists.ui

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.databinding2.FragmentFollowedUserListsBinding
import app.jalrodex.FollowedAuthorUi as FollowedAuthor
import es.velvitro.eleo.R
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FollowedUserListsFragment : BaseFragment(false) {

    /**
     * Created lazily from the fragment's own layoutInflater on first access, which happens in
     * onCreateView, so that method's inflater parameter goes unused; the same binding instance is
     * kept for the fragment's whole life.
     */
    private val binding: FragmentFollowedUserListsBinding by lazy {
        FragmentFollowedUserListsBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _rootView: View
    private val viewModel: FollowedUserListsViewModel by viewModel()
    private val analyticsTracker: AnalyticsTracker by inject()
    /**
     * Listener slots filled by the set...Listener methods; each stays null until set, and a null
     * slot turns the matching navigation event into a no-op.
     */
    private var onDetailSelected: ((Int) -> Unit)? = null
    private var onResourceSelected: ((String) -> Unit)? = null
    private var onSearchSelected: ((SearchResultUi) -> Unit)? = null
    private var authorSearchCallback: ((String) -> Unit)? = null
    private var onCloseCallback: (() -> Unit)? = null

    /**
     * Maps each view state to visibility changes inside postToHost. Sleeping hides the spinner and
     * shows or hides the sleeping placeholder by its visible flag. Loaded and Loading only toggle
     * the spinner and leave the placeholder as it was. Empty changes nothing.
     */
    private fun updateUi(uiState: FollowedUserListsViewModel.UiState) {
        postToHost {
            when (uiState) {
                is FollowedUserListsViewModel.UiState.Sleeping -> {
                    binding.loadingView.visibility = View.GONE
                    // visible true gives VISIBLE; false gives GONE, so the placeholder takes no
                    // layout space.
                    binding.sleepingView.root.visibility = when (uiState.visible) {
                        true -> View.VISIBLE
                        else -> View.GONE
                    }
                }
                FollowedUserListsViewModel.UiState.Loaded -> binding.loadingView.visibility = View.GONE

                FollowedUserListsViewModel.UiState.Loading -> binding.loadingView.visibility = View.VISIBLE


                FollowedUserListsViewModel.UiState.Empty -> Unit
            }
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and is
     * registered again on the next onViewCreated. A null from getContentIfNotHandled skips both
     * the callback and any analytics event.
     */
    private fun observeNavigation() {
        viewModel.navigateToDetail.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { followedListId ->
                onDetailSelected?.invoke(followedListId)
            }
        }
        viewModel.navigateToResource.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { objectId ->
                onResourceSelected?.invoke(objectId)
            }
        }
        viewModel.navigateToSearch.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { searchResult ->
                analyticsTracker.trackEvent("EVENT_CALL_TO_ACTION_ITEMS")
                onSearchSelected?.invoke(searchResult)
            }
        }
        viewModel.navigateToAuthor.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { authorName ->
                analyticsTracker.trackEvent("EVENT_CALL_TO_ACTION_AUTHORS")
                // The name is wrapped in literal double-quote characters before reaching the
                // callback; for example, Ana arrives as "Ana" with the quotes included.
                authorSearchCallback?.invoke("\"$authorName\"")
            }
        }
        // count both selects the plural form and fills its placeholder, so 1 yields the singular
        // text showing 1 and 5 the plural text showing 5.
        viewModel.authorsElements.observe(viewLifecycleOwner) { count ->
            binding.titleView.text = resources.getQuantityString(R.plurals.LISTS_ITEMS, count, count)
        }
    }

    private fun setupRecyclerViews() {
        binding.paginatedList.layoutManager = LinearLayoutManager(requireContext())
        binding.listView.isNestedScrollingEnabled = false
        binding.listView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.headerBinding.subtitleView.text = getString(R.string.LISTS_EMPTY_AUTHORS_LIST)
        binding.headerBinding.titleView.text = getString(R.string.LISTS_BUTTON_ADD_AUTHOR)
        // Tapping the header title delegates to the view model instead of navigating from here.
        binding.headerBinding.titleView.setOnClickListener {
            viewModel.sendRequestSearch()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding to the view's lifecycle owner means LiveData used in the layout updates only
        // while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        _rootView = binding.root
        binding.sleepingView.textView.text = getString(R.string.LISTS_EMPTY_FOLLOWING_LISTS)
        return _rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // launchWhenStarted suspends collection while the view is below STARTED, so updateUi runs
        // only on a started view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { updateUi(it) }
        }
        setupRecyclerViews()
        observeNavigation()
        // First load; onResume then calls refreshData, which loads again.
        loadData()
    }

    fun followAuthor(followedAuthor: FollowedAuthor) {
        viewModel.insertAuthorIntoList(followedAuthor)
    }

    /**
     * Removes the author and records the event. The toast shows only when the fragment is nested
     * in a parent fragment; requireContext throws if the fragment is detached.
     */
    fun unfollowAuthor(followedAuthor: FollowedAuthor) {
        viewModel.deleteAuthorFromList(followedAuthor)
        analyticsTracker.trackEvent("EVENT_AUTHORS_LIST_REMOVE")
        if (parentFragment != null) {
            Toast.makeText(
                requireContext(), R.string.LISTS_TOAST_UNFOLLOW_AUTHORS, Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun loadData() {
        viewModel.loadData()
    }

    /**
     * Used by onResume; delegates straight to loadData.
     */
    fun refreshData() {
        loadData()
    }

    fun clearAuthors() {
        viewModel.deleteAllAuthorsFromList()
    }

    /**
     * Only unhiding triggers a reload; hiding does nothing extra.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadData()
        }
    }

    /**
     * The reload runs before super.onResume on every resume, including the first one right after
     * onViewCreated's own load.
     */
    override fun onResume() {
        refreshData()
        super.onResume()
    }

    fun setOnDetailSelectedListener(listener: ((Int) -> Unit)?) {
        onDetailSelected = listener
    }

    fun setOnResourceSelectedListener(listener: ((String) -> Unit)?) {
        onResourceSelected = listener
    }

    fun setOnSearchSelectedListener(listener: ((SearchResultUi) -> Unit)?) {
        onSearchSelected = listener
    }

    fun setOnAuthorSearchListener(listener: ((String) -> Unit)?) {
        authorSearchCallback = listener
    }

    fun setOnCloseListener(listener: (() -> Unit)?) {
        onCloseCallback = listener
    }

    companion object {
        /**
         * Takes no arguments; listeners must be set on the returned instance afterwards.
         */
        fun newInstance() = FollowedUserListsFragment()
    }
}
