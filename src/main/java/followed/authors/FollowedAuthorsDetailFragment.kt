/*
 * Displays the user's followed authors and lets them unfollow some or all of them. onCreateView
 * builds the data binding and toolbar, then onViewCreated starts collecting the view model's
 * viewState into updateUi and asks the view model to load. Taps, selections and confirmations
 * become view model calls, and the resulting UiState values become loading visibility, error
 * messages, toasts and calls to host callbacks. The host supplies those callbacks through the
 * setters. The binding must exist before onViewCreated runs, since every later step reads it.
 */
package followed.authors

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.BaseSecondaryFragment
import app.base.OptionsBottomSheetDialogFragment
import app.base.OptionsDialog
import app.databinding2.FollowedAuthorsDetailBinding
import es.velvitro.eleo.R
import events.Event
import app.lists.ui.UserListsFragmentDirections
import app.jalrodex.FollowedAuthorUi as AuthorUi
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.isTablet
import kotlin.LazyThreadSafetyMode

class FollowedAuthorsDetailFragment : BaseSecondaryFragment() {

    private var onAuthorClicked: ((AuthorUi) -> Unit)? = null

    /**
     * Host callbacks; while one is null its event is silently dropped. onAuthorSelected fires on
     * UiState.NavigateTo, onUnfollowComplete on UiState.Unfollowed, and onSearchResultListener on
     * each unhandled navigateToSearch event.
     */
    private var onAuthorSelected: ((AuthorUi) -> Unit)? = null
    private var onUnfollowComplete: (() -> Unit)? = null
    private var onSearchResultListener: ((SearchResultUi) -> Unit)? = null
    private val viewModel by viewModel<FollowedAuthorsDetailViewModel>()
    private var menu: Menu? = null

    /**
     * Assigned in onCreateView and handed to the base class through createDisconnectionView;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var _rootView: View
    private lateinit var binding: FollowedAuthorsDetailBinding

    fun setOnUnfollowComplete(listener: (() -> Unit)?) {
        onUnfollowComplete = listener
    }

    fun setOnAuthorSelected(listener: ((AuthorUi) -> Unit)?) {
        onAuthorSelected = listener
    }

    fun setOnSearchResultListener(listener: ((SearchResultUi) -> Unit)?) {
        onSearchResultListener = listener
    }

    fun setOnAuthorClicked(listener: ((AuthorUi) -> Unit)?) {
        onAuthorClicked = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The collector is tied to the view lifecycle: it suspends below STARTED and is cancelled
        // with the view, so updateUi never touches a destroyed binding.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect(::updateUi)
        }
        setupAdapterListeners()
        observeNavigateToSearch()

        binding.includedTopBar.primaryText.setText(R.string.LISTS_EMPTY_AUTHORS_LIST)
        // Runs on every view creation, so a recreated view loads its data again.
        viewModel.loadData()
    }

    /**
     * Turns the options menu back on after updateUi disabled it for a reload, and restores the
     * toolbar colour.
     */
    override fun refresh() {
        setHasOptionsMenu(true)
        setToolbarColor(R.color.color_02)
    }

    override fun createDisconnectionView(): View? = _rootView

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps items from an earlier inflation from being duplicated when the menu
        // is rebuilt.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.followed_autors_detail_menu, menu)
        this.menu = menu
        tintMenu(menu, R.color.color_06)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Giving the binding the view lifecycle owner lets LiveData expressions in the layout
        // update only while the view exists.
        binding = FollowedAuthorsDetailBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@FollowedAuthorsDetailFragment.viewModel
        }
        _rootView = binding.root
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.includedLayout.toolbar)
        setTitleWithBack(
            title = "",
            showBackButton = true,
            colorRes = R.color.color_06
        )
        // The root returned is whatever the base class builds; this binding's root is exposed only
        // through createDisconnectionView.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // The guard covers a view torn down before onCreateView assigned the binding.
        if (::binding.isInitialized) binding.unbind()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // The tracker is fetched from Koin only when a branch actually reads it, so unhandled
        // items never resolve it.
        val tracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            get<AnalyticsTracker>()
        }
        return when (itemId) {
            R.id.ic_menu_options -> {
                tracker.track("EVENT_AUTHORS_LIST_MENU")
                // tablets get a bottom sheet, other devices the options dialog
                if (requireActivity().isTablet) {
                    OptionsBottomSheetDialogFragment
                        .newInstance(viewModel.menuOptions)
                        .apply {
                            setOptionSelectedListener {
                                when (it.id) {
                                    // Option id 1 starts multi-selection in the list and id 2
                                    // opens the unfollow-all confirmation; any other id is
                                    // ignored. Each handled branch dismisses the sheet first.
                                    1 -> {
                                        tracker.track("EVENT_AUTHORS_LIST_SELECT")
                                        this.dismiss()
                                        binding.listView.startSelection()
                                    }
                                    2 -> {
                                        this.dismiss()
                                        showUnfollowAllDialog()
                                    }
                                }
                            }
                            // The tag is the bottom sheet's class name and it is added to the
                            // parent fragment manager.
                            show(
                                this@FollowedAuthorsDetailFragment.parentFragmentManager,
                                OptionsBottomSheetDialogFragment::class.java.name
                            )
                        }
                } else {
                    OptionsDialog.newInstance(viewModel.menuOptions)
                        .apply {
                            setOnOptionSelectedListener {
                                when (it.id) {
                                    1 -> {
                                        tracker.track("EVENT_AUTHORS_LIST_SELECT")
                                        this.dismiss()
                                        binding.listView.startSelection()
                                    }
                                    2 -> {
                                        this.dismiss()
                                        showUnfollowAllDialog()
                                    }
                                }
                            }
                            // Inside apply the receiver is the dialog, so javaClass.name gives the
                            // dialog's class as the tag.
                            show(
                                this@FollowedAuthorsDetailFragment.parentFragmentManager,
                                javaClass.name
                            )
                        }
                }
                // Returning true marks the item as consumed; any other id returns false so default
                // handling still applies.
                true
            }
            else -> false
        }
    }

    private fun setupAdapterListeners() {
        binding.listView.setOnItemClickResource {
            // The title is wrapped in literal double quotes before it is passed. For example, a
            // title Some Name becomes "Some Name" with the quotes included, and it travels with
            // the "author:" argument.
            findNavController().navigate(
                UserListsFragmentDirections.searchResultAction(
                    "\"${it.title}\"",
                    "author:",
                    null,
                    FollowedAuthorsDetailFragment.javaClass.name
                )
            )
        }
        // Removing selected rows only asks for confirmation here; the keys reach the view model
        // only if the user accepts.
        binding.listView.setOnClickRemoveSelected { keys ->
            showUnfollowDialog(keys)
        }
    }

    private fun observeNavigateToSearch() {
        viewModel.navigateToSearch.observe(viewLifecycleOwner, ::onNavigateToSearch)
    }

    private fun onNavigateToSearch(event: Event<SearchResultUi>) {
        // Only content not yet handled is forwarded, so an event that is delivered again after the
        // observer reattaches does not call the listener twice.
        event.getContentIfNotHandled()?.let {
            onSearchResultListener?.invoke(it)
        }
    }

    private fun showUnfollowAllDialog() {
        showConfirmDialog(
            title = R.string.REUSABLE_KEY_DELETE_ALL,
            message = R.string.LISTS_UNFOLLOW_ALL_AUTHORS_ALERT,
            positiveButtonText = R.string.REUSABLE_KEY_DELETE,
            {
                // The item count is read when the user confirms, not when the dialog opens.
                viewModel.notifyUnfollowAll(viewModel.itemCount)
            },
            R.string.REUSABLE_KEY_CANCEL,
            {}
        )
    }

    private fun showUnfollowDialog(keys: List<String>) {
        // The message depends on the selection size: 3 keys pick the plural text, while 1 key, or
        // 0, picks the singular one.
        showConfirmDialog(
            title = -1,
            message = if (keys.size > 1) {
                R.string.LISTS_CONFIRM_UNFOLLOW_AUTHORS
            } else {
                R.string.LISTS_CONFIRM_UNFOLLOW_AUTHOR
            },
            positiveButtonText = R.string.REUSABLE_KEY_ACCEPT,
            {
                // The selection is cleared only on accept; cancelling leaves the current selection
                // intact.
                viewModel.notifyUnfollowSelectedItems(keys)
                binding.listView.clearSelection()
            },
            R.string.REUSABLE_KEY_CANCEL,
            {}
        )
    }

    private fun updateUi(state: FollowedAuthorsDetailViewModel.UiState) {
        when (state) {

            is FollowedAuthorsDetailViewModel.UiState.Loaded -> {
                binding.loadingView.visibility = View.GONE
                // A reload hides the options menu; refresh turns it back on.
                if (state.shouldReload) {
                    setHasOptionsMenu(false)
                }
            }
            FollowedAuthorsDetailViewModel.UiState.LoadError -> {
                binding.loadingView.visibility = View.GONE
                showErrorRes(R.string.REUSABLE_KEY_GENERIC_ERROR)
            }
            FollowedAuthorsDetailViewModel.UiState.UnfollowError -> {
                binding.loadingView.visibility = View.GONE
                showErrorRes(R.string.REUSABLE_KEY_GENERIC_ERROR)
                // Clearing the selection stops items from staying marked after a failed unfollow.
                binding.listView.clearSelection()
            }
            FollowedAuthorsDetailViewModel.UiState.Loading -> {
                binding.loadingView.visibility = View.VISIBLE
            }
            is FollowedAuthorsDetailViewModel.UiState.NavigateTo -> {
                binding.listView.clearSelection()
                binding.loadingView.visibility = View.GONE
                // The selection is cleared before the author is handed to the host.
                onAuthorSelected?.invoke(state.author)
            }
            is FollowedAuthorsDetailViewModel.UiState.Unfollowed -> {
                // The toast is skipped when the fragment has no context. A count of 2 picks the
                // plural message; 1 or 0 picks the singular one.
                context?.let {
                    val text = if (state.count > 1) {
                        R.string.LISTS_TOAST_UNFOLLOW_AUTHORS
                    } else {
                        R.string.LISTS_TOAST_UNFOLLOW_AUTHOR
                    }
                    Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
                }
                // Runs even when no toast was shown, so the host is told about every completed
                // unfollow.
                onUnfollowComplete?.invoke()
            }
        }
    }

    companion object {

        /**
         * Arguments are set to an empty Bundle, so the fragment never starts with null arguments.
         */
        fun newInstance() = FollowedAuthorsDetailFragment().apply {
            arguments = Bundle()
        }
    }
}
