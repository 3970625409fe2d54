/*
 * Shows the user's favorite records in a paged list and lets them open one, select several or
 * remove items, with FavoritesViewModel doing the loading and removal. The view state flow is
 * collected while the view is started and routed through updateUi, which toggles the loading view,
 * shows errors, clears the selection and calls host-supplied callbacks. Search navigation arrives
 * separately as an Event LiveData. The binding is lateinit, so every setup step in onViewCreated
 * relies on onCreateView having assigned it first. The options menu opens a bottom sheet, as a
 * fragment on tablets and a plain dialog otherwise, whose option ids 1 and 2 either enable
 * selection or ask to delete everything.
 */
package favorites.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.base.OptionsBottomSheetDialog
import app.base.OptionsBottomSheetDialogFragment
import app.databinding.Event
import app.databinding2.FragmentFavoritesBinding
import app.lists.ui.UserListsFragmentDirections
import app.prefs.isTablet
import records.RecordSource
import es.velvitro.eleo.R
import ij.FavoriteRecord
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import org.koin.androidx.viewmodel.ext.android.viewModel

class FavoritesFragment : BaseFragment(false) {

    companion object {
        /**
         * The arguments Bundle is attached empty, so arguments is non-null from creation.
         */
        fun newInstance(): FavoritesFragment = FavoritesFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Resolved through Koin's viewModel delegate on first access and scoped to this fragment.
     */
    private val favoritesViewModel: FavoritesViewModel by viewModel()

    private lateinit var binding: FragmentFavoritesBinding

    /**
     * These callbacks are set by the host through the public setters; while one is null, the
     * matching ?.invoke call does nothing and that outcome is dropped.
     */
    private var onRetry: (() -> Unit)? = null
    private var onPublicationSelected: ((FavoriteRecord) -> Unit)? = null
    private var onSearchResultSelected: ((SearchResultUi) -> Unit)? = null
    private var menu: Menu? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // launchWhenStarted pauses collection while the view is below STARTED, and the scope
        // belongs to the view lifecycle, so updateUi only touches the binding of a live view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            favoritesViewModel.viewState.collect(::updateUi)
        }
        setupListAdapter()

        observeNavigateToSearch()
        setupPagination()

        binding.headerLayout.primaryText.setText(R.string.LISTS_EMPTY_FAVORITES_LIST)

        // The first load passes no arguments; later pages are requested through setupPagination
        // with a page and item count.
        favoritesViewModel.loadData()

    }

    private fun setupListAdapter() {
        binding.favoritesList.apply {
            // Tapping a record navigates into the record graph with its id and the LISTS source;
            // the remaining arguments are always null, null, false, false here.
            setOnItemClickResource { recordAdapterModelUi: RecordAdapterModel ->
                findNavController().navigate(
                    UserListsFragmentDirections.recordNavGraphAction(
                        recordAdapterModelUi.recordId,
                        RecordSource.LISTS.value,
                        null,
                        null,
                        false,
                        false
                    )
                )
            }
            // The list hands over the ids of the selected items, and nothing is removed until the
            // user confirms.
            setOnClickRemoveSelected {
                requestDeleteSelected(it)
            }
        }
    }

    private fun observeNavigateToSearch() {
        favoritesViewModel.navigateToSearch.observe(viewLifecycleOwner) { event ->
            handleSearchNavigation(event)
        }
    }

    private fun handleSearchNavigation(event: Event<SearchResultUi>) {
        // Content is forwarded only when getContentIfNotHandled returns non-null and a search
        // listener has been set.
        event.getContentIfNotHandled()?.let {
            onSearchResultSelected?.invoke(it)
        }
    }

    private fun setupPagination() {
        // The page number and item count come from the list and are passed on unchanged.
        binding.favoritesList.setLoadNextPage { page, itemCount ->
            favoritesViewModel.loadData(page, itemCount)
        }
    }

    private fun requestDeleteAll() {
        showConfirmDialog(
            title = R.string.ALERT_TITLE_ATTENTION,
            message = R.string.LISTS_CONFIRM_DELETE_ALL_ITEMS,
            positiveButtonText = R.string.REUSABLE_KEY_DELETE,
            okEvent = { favoritesViewModel.notifyUnfollowAll() },
            negativeButtonText = R.string.REUSABLE_KEY_CANCEL,
            cancelEvent = { }
        )
    }

    private fun requestDeleteSelected(selectedIds: List<String>) {
        showConfirmDialog(
            title = R.string.ALERT_TITLE_ATTENTION,
            message =
            if (selectedIds.size == 1) R.string.REUSABLE_KEY_CONFIRM_DELETE
            else R.string.REUSABLE_KEY_CONFIRM_DELETE_ALL,
            positiveButtonText = R.string.REUSABLE_KEY_ACCEPT,
            okEvent = {
                favoritesViewModel.notifyUnfollowSelectedItems(selectedIds)
                binding.favoritesList.clearSelection()
            },
            negativeButtonText = R.string.REUSABLE_KEY_CANCEL,
            cancelEvent = { }
        )
    }

    private fun updateUi(uiState: FavoritesViewModel.UiState) {
        // Every branch except Retry sets loadingView explicitly; Retry only ends the host progress
        // and hands control to the onRetry callback.
        when (uiState) {
            FavoritesViewModel.UiState.Loading -> {
                binding.loadingView.isVisible = true
            }
            is FavoritesViewModel.UiState.Loaded -> {
                binding.loadingView.isVisible = false
                // Loaded ends the host progress only when hideLoading is true; otherwise that
                // indicator keeps its state.
                if (uiState.hideLoading) {
                    setLoading(false)
                }
            }
            FavoritesViewModel.UiState.Error -> {
                binding.loadingView.isVisible = false
                showErrorRes(R.string.REUSABLE_KEY_GENERIC_ERROR)
            }
            FavoritesViewModel.UiState.ErrorAndClear -> {
                binding.loadingView.isVisible = false
                showErrorRes(R.string.REUSABLE_KEY_GENERIC_ERROR)
                // Unlike Error, this state also drops the current selection.
                binding.favoritesList.clearSelection()
            }
            FavoritesViewModel.UiState.Retry -> {
                setLoading(false)
                onRetry?.invoke()
            }
            is FavoritesViewModel.UiState.PublicationSelected -> {
                // Selection is cleared before the callback runs, so the list is reset even when no
                // listener is set.
                binding.favoritesList.clearSelection()
                binding.loadingView.isVisible = false
                onPublicationSelected?.invoke(uiState.record)
            }
        }
    }

    override fun refresh() {
        super.refresh()
        setLoading(true)
        // Toolbar colour and visibility are reapplied on every refresh.
        setToolbarColor(R.color.color_02)
        setMainToolbarVisible(true)
    }

    /** The host's loading indicator: the host can be asked only to end it. */
    private fun setLoading(loading: Boolean) {
        if (!loading) hideHostProgress()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is cleared before inflating so repeated calls do not stack duplicate items.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.followed_autors_detail_menu, menu)
        this.menu = menu
        tintMenu(menu, R.color.color_06)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFavoritesBinding.inflate(inflater, container, false)
        // Using the view lifecycle lets LiveData bound in the layout stop updating once the view
        // is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = favoritesViewModel

        // Set the actionbar
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.emptyState.toolbar)
        // The title is empty with back navigation shown, in color_06, matching the menu tint.
        setTitleWithBack("", true, R.color.color_06)

        return binding.root
    }

    override fun onDestroyView() {
        // The guard avoids UninitializedPropertyAccessException when the binding was never
        // assigned.
        if (::binding.isInitialized) {
            binding.unbind()
        }
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {

        // The title is reapplied only when the fragment becomes visible again, because the support
        // action bar belongs to the activity.
        if (!hidden) {
            setTitleWithBack("", true, R.color.color_06)
        }

        super.onHiddenChanged(hidden)
    }

    fun setOnPublicationSelected(listener: (FavoriteRecord) -> Unit) {
        onPublicationSelected = listener
    }

    fun setOnSearchResultSelected(listener: (SearchResultUi) -> Unit) {
        onSearchResultSelected = listener
    }

    fun setOnRetry(listener: () -> Unit) {
        onRetry = listener
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Only the options item is handled here; any other item returns false.
        if (menuItem.itemId == R.id.ic_menu_options) {
            val activity = requireActivity()
            // Tablets get the fragment-based sheet and other devices the plain dialog; both read
            // the same menuOptions list.
            if (activity.isTablet()) {
                val menuOptionsFragment = OptionsBottomSheetDialogFragment.newInstance(
                    options = favoritesViewModel.menuOptions
                )
                // Option 1 enables selection, option 2 deletes all
                menuOptionsFragment.setOptionSelectedListener {
                    // Ids other than 1 and 2 are ignored and leave the sheet open.
                    when (it.id) {
                        1 -> {
                            menuOptionsFragment.dismiss()
                            binding.favoritesList.enableSelection()
                        }
                        2 -> {
                            menuOptionsFragment.dismiss()
                            requestDeleteAll()
                        }
                    }
                }
                menuOptionsFragment.show(
                    parentFragmentManager,
                    OptionsBottomSheetDialogFragment::class.java.name
                )
            } else {
                val menuOptionsFragment = OptionsBottomSheetDialog.newInstance(
                    options = favoritesViewModel.menuOptions
                )
                menuOptionsFragment.setOnOptionSelectedListener {
                    // This mapping repeats the tablet branch, so both must change together.
                    when (it.id) {
                        1 -> {
                            menuOptionsFragment.dismiss()
                            binding.favoritesList.enableSelection()
                        }
                        2 -> {
                            menuOptionsFragment.dismiss()
                            requestDeleteAll()
                        }
                    }
                }
                menuOptionsFragment.show(
                    parentFragmentManager,
                    menuOptionsFragment.javaClass.name
                )
            }
            // Returning true marks the options item as consumed.
            return true
        }
        return false
    }

}
