/*
 * Shows one user list whose state comes from UserListDetailViewModel: the viewState flow is
 * collected into updateUi, and the followed, navigateToSearch and visibilityShared LiveData values
 * drive the options menu and outgoing callbacks. The list id travels in the fragment arguments
 * under "arg_list_id" and is reloaded from the ViewModel on every onResume. The host wires
 * reactions through the four setters, which fire on list deletion, item removal, search results
 * and follow toggles. The options menu is rebuilt from the follow state, and its options sheet
 * leads to editing the list, selecting items to remove, or confirming deletion of the whole list.
 */
package velvitro.reader_kotlin.ui.lists.views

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
import app.base.BaseFragment
import app.base.OptionsBottomSheetDialog
import app.base.OptionsBottomSheetDialogFragment
import app.databinding2.FragmentUserListDetailBinding
import app.lists.ui.RecordNavDirections
import app.lists.ui.UserListsFragmentDirections
import es.velvitro.eleo.R
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import velvitro.reader_kotlin.ui.lists.models.UserListsUi
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import lists.UserListItem
import records.RecordSource
import app.prefs.AccessibilityUtils
import extensions.isTablet

class UserListDetailFragment : BaseFragment() {
    companion object {
        /**
         * The id is stored under "arg_list_id", which onResume and both delete dialogs read with
         * requireArguments, so an instance created without this factory throws there.
         */
        fun newInstance(listId: Int): UserListDetailFragment {
            val fragment = UserListDetailFragment()
            val bundle = Bundle()
            bundle.putInt("arg_list_id", listId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: FragmentUserListDetailBinding
    private lateinit var _rootView: View
    private val viewModel by viewModel<UserListDetailViewModel>()

    /**
     * Stays null until the ViewModel's followed LiveData first emits; onCreateOptionsMenu inflates
     * the plain menu for null and one of the two follow menus otherwise.
     */
    private var followed: Boolean? = null
    private var menu: Menu? = null
    /**
     * Each callback is invoked with ?.invoke, so an unset callback is simply skipped.
     */
    private var onListUpdated: ((UserListsUi) -> Unit)? = null
    private var onItemRemoved: ((Int, UserListItem) -> Unit)? = null
    private var onSearchResult: ((SearchResultUi) -> Unit)? = null
    private var onFollowToggled: (() -> Unit)? = null
    /**
     * Holds the last value from visibilityShared; starting at GONE keeps the share item hidden
     * until the ViewModel reports otherwise.
     */
    private var visibility = View.GONE

    private val tracker: AnalyticsTracker by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUserListDetailBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        _rootView = binding.root
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar.toolbar)
        setTitleWithBack("", true, R.color.color_06)
        return _rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // launchWhenStarted suspends collection below STARTED, so updateUi runs only while the
        // view and its binding are in place.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                updateUi(it)
            }
        }
        setupListeners()
        observeViewModel()
        binding.headerBinding.primaryText.setText(R.string.LISTS_EMPTY_LIST)
        tracker.trackEvent("EVENT_OPEN_LIST")
    }

    override fun onDestroyView() {
        // binding is lateinit, so it is unbound only if onCreateView actually assigned it,
        // avoiding an UninitializedPropertyAccessException.
        if (this::binding.isInitialized) {
            binding.unbind()
        }
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Becoming visible restores the toolbar title; becoming hidden ends any active selection
        // mode so it is not left on when the fragment returns.
        if (!hidden) {
            setTitleWithBack("", true, R.color.color_06)
        } else if (binding.recordListView.isSelectionMode()) {
            binding.recordListView.finishSelectionMode()
        }
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume also picks up changes made in EditUserListActivity, which
        // openEditList starts.
        viewModel.loadData(requireArguments().getInt("arg_list_id"))
    }

    fun loadList(userListsUi: UserListsUi) {
        viewModel.loadData(userListsUi)
    }

    fun setOnListUpdated(onListUpdated: ((UserListsUi) -> Unit)?) {
        this.onListUpdated = onListUpdated
    }

    fun setOnItemRemoved(onItemRemoved: ((Int, UserListItem) -> Unit)?) {
        this.onItemRemoved = onItemRemoved
    }

    fun setOnSearchResult(onSearchResult: ((SearchResultUi) -> Unit)?) {
        this.onSearchResult = onSearchResult
    }

    fun setOnFollowToggled(onFollowToggled: (() -> Unit)?) {
        this.onFollowToggled = onFollowToggled
    }

    private fun observeViewModel() {
        viewModel.followed.observe(viewLifecycleOwner) {
            this.followed = it
            // Invalidating the menu makes onCreateOptionsMenu run again and pick the menu from the
            // new followed value.
            requireActivity().invalidateOptionsMenu()
        }
        viewModel.navigateToSearch.observe(viewLifecycleOwner) { result ->
            result.getContentIfNotHandled()?.let {
                onSearchResult?.invoke(it)
            }
        }
        viewModel.visibilityShared.observe(viewLifecycleOwner) {
            this.visibility = it
            updateShareMenuVisibility()
        }
    }

    /**
     * Only Idle shows the loading view; Content, Error, Loaded and DeleteItemFromList hide it,
     * while FollowList and the toast state leave it as it is.
     */
    private fun updateUi(state: UserListDetailViewModel.ViewState) {
        when (state) {
            is UserListDetailViewModel.ViewState.Content -> {
                binding.loadingView.visibility = View.GONE
            }
            is UserListDetailViewModel.ViewState.Error -> {
                binding.loadingView.visibility = View.GONE
                showErrorRes(R.string.REUSABLE_KEY_GENERIC_ERROR)
            }
            is UserListDetailViewModel.ViewState.Idle -> binding.loadingView.visibility =
                View.VISIBLE
            is UserListDetailViewModel.ViewState.Loaded -> {
                // Loaded shows the deletion toast, hands userListUi to onListUpdated (the !!
                // throws if it is null), then leaves the screen through a back press.
                binding.loadingView.visibility = View.GONE
                Toast.makeText(
                    requireContext(),
                    R.string.LISTS_SUCCESSFUL_DELETION,
                    Toast.LENGTH_SHORT
                ).show()
                onListUpdated?.invoke(viewModel.userListUi!!)
                requireActivity().onBackPressed()
            }
            is UserListDetailViewModel.ViewState.FollowList -> {
                Toast.makeText(
                    requireContext(),
                    if (state.isFollow) R.string.LISTS_TOAST_FOLLOW_LIST else R.string.LISTS_TOAST_UNFOLLOW_LIST,
                    Toast.LENGTH_SHORT
                ).show()
                onFollowToggled?.invoke()
            }
            is UserListDetailViewModel.ViewState.DeleteItemFromList -> {
                // Selection mode is ended before the removal is reported, and the state's listId
                // and data are passed to onItemRemoved.
                binding.recordListView.finishSelectionMode()
                binding.loadingView.visibility = View.GONE
                onItemRemoved?.invoke(state.listId, state.data)
            }
            is UserListDetailViewModel.ViewState.ShowToastDeleteItemsFromList -> {
                Toast.makeText(requireContext(), state.textId, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun setupListeners() {
        binding.recordListView.setOnItemClickResource {
            // Inside userListsFragment the action from that destination's directions is used;
            // elsewhere RecordNavDirections.create builds the same arguments, so the record opens
            // either way.
            val currentDestination = findNavController().currentDestination
            if (currentDestination != null && currentDestination.id == R.id.userListsFragment) {
                findNavController().navigate(
                    UserListsFragmentDirections.recordNavGraphAction(
                        it.recordId,
                        RecordSource.LISTS.value,
                        null,
                        null,
                        false,
                        false
                    )
                )
            } else {
                findNavController().navigate(
                    RecordNavDirections.create(
                        it.recordId,
                        RecordSource.LISTS.value,
                        null,
                        null,
                        false,
                        false
                    )
                )
            }

        }
        // The remove click passes the selected ids straight to the confirmation dialog; nothing is
        // deleted until it is confirmed.
        binding.recordListView.setOnClickRemoveResources {
            showDeleteItemsDialog(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps items from piling up each time invalidateOptionsMenu rebuilds the
        // menu.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
        if (followed == null) {
            inflater.inflate(R.menu.lists_detail_menu, menu)
        } else {
            if (followed!!) {
                inflater.inflate(R.menu.lists_detail_menu_followed, menu)
            } else {
                inflater.inflate(R.menu.lists_detail_menu_un_followed, menu)
            }

            // The follow items use action views, so their clicks are wired here on the view
            // instead of reaching onOptionsItemSelected; either id calls followOrUnFollow.
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                if (item.itemId == R.id.ic_menu_un_followed || item.itemId == R.id.ic_menu_followed) {
                    val button = item.actionView
                    button?.setOnClickListener {
                        viewModel.followOrUnFollow()
                    }
                }
            }
        }
        // The menu is kept so the visibilityShared observer can update the share item after the
        // menu exists.
        this.menu = menu
        updateShareMenuVisibility()
        tintMenu(menu, R.color.color_06)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.ic_menu_share -> {
                tracker.trackEvent("EVENT_SHARE_LIST_BUTTON")
                AccessibilityUtils.shareText(requireContext(), viewModel.getSharedMessageList())
                true
            }
            R.id.ic_menu_options -> {
                tracker.trackEvent("EVENT_TITLES_LIST_MENU")
                // Tablets get OptionsBottomSheetDialogFragment and other devices get
                // OptionsBottomSheetDialog; both listeners map ids 1, 2 and 3 to the same three
                // actions.
                if (requireActivity().isTablet()) {
                    val optionsBottomSheet = OptionsBottomSheetDialogFragment.newInstance(
                        viewModel.getMenuOptions()
                    )
                    optionsBottomSheet.setOptionSelectedListener {
                        // 1: edit list, 2: select items to remove, 3: delete list
                        when (it.id) {
                            1 -> {
                                openEditList()
                                optionsBottomSheet.dismissAllowingStateLoss()
                            }
                            2 -> {
                                optionsBottomSheet.dismiss()
                                tracker.trackEvent("EVENT_SELECT_ITEMS_FROM_LISTS")
                                binding.recordListView.startSelectionMode()
                            }
                            3 -> {
                                optionsBottomSheet.dismiss()
                                showDeleteListDialog()
                            }
                        }
                    }
                    optionsBottomSheet.show(
                        parentFragmentManager,
                        OptionsBottomSheetDialogFragment::class.java.name
                    )
                } else {
                    val optionsBottomSheet =
                        OptionsBottomSheetDialog.newInstance(viewModel.getMenuOptions())
                    optionsBottomSheet.setOnOptionSelectedListener {
                        when (it.id) {
                            1 -> {
                                openEditList()
                                optionsBottomSheet.dismissAllowingStateLoss()
                            }
                            2 -> {
                                optionsBottomSheet.dismiss()
                                tracker.trackEvent("EVENT_SELECT_ITEMS_FROM_LISTS")
                                binding.recordListView.startSelectionMode()
                            }
                            3 -> {
                                optionsBottomSheet.dismiss()
                                showDeleteListDialog()
                            }
                        }
                    }
                    optionsBottomSheet.show(
                        parentFragmentManager,
                        optionsBottomSheet::class.java.name
                    )
                }
                // Both handled ids return true; any other id returns false, so the event can still
                // reach other handlers.
                true
            }
            else -> false
        }
    }

    private fun openEditList() {
        tracker.trackEvent("EVENT_EDIT_LIST")
        val intent = EditUserListActivity.createIntent(
            requireContext(),
            list = viewModel.userListUi
        )
        // The edit screen is started from the activity with request code 3020, so its result goes
        // to the activity, not to this fragment.
        requireActivity().startActivityForResult(intent, 3020)
        requireActivity().overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
    }

    /**
     * Acts only once the menu exists and contains the share item: isKB always hides it; otherwise
     * empty_view is hidden and share follows visibility, shown for VISIBLE and hidden for GONE,
     * while INVISIBLE leaves it unchanged.
     */
    private fun updateShareMenuVisibility() {
        menu?.let{ menu ->
            menu.findItem(R.id.ic_menu_share)?.let { item ->
                if (viewModel.isKB()) {
                    menu.findItem(R.id.ic_menu_share).isVisible = false
                } else {
                    menu.findItem(R.id.empty_view)?.let {
                        it.isVisible = false
                    }
                    when (visibility) {
                        View.VISIBLE -> menu.findItem(R.id.ic_menu_share).isVisible = true
                        View.GONE -> menu.findItem(R.id.ic_menu_share).isVisible = false
                    }
                }
            }
        }
    }

    /**
     * Confirming passes the list id from the arguments to notifyDeleteList; cancelling does
     * nothing.
     */
    private fun showDeleteListDialog() {
        showConfirmDialog(
            title = R.string.LISTS_DELETE_LIST,
            message = R.string.LISTS_DELETE_LIST_ALERT,
            positiveButtonText = R.string.STRING_DELETE_BUTTON,
            okEvent = {
                viewModel.notifyDeleteList(requireArguments().getInt("arg_list_id"))
            },
            negativeButtonText = R.string.REUSABLE_KEY_CANCEL,
            cancelEvent = {}
        )
    }

    /**
     * addRecord and deleteRecord forward single items to the ViewModel.
     */
    fun addRecord(userListItem: UserListItem) {
        viewModel.insertRecordIntoList(userListItem)
    }

    fun deleteRecord(userListItem: UserListItem) {
        viewModel.deleteRecordFromList(userListItem)
    }

    /**
     * Shows the main toolbar in color_02 and enables the up arrow on the support action bar.
     */
    override fun refresh() {
        super.refresh()
        setMainToolbarVisible(true)
        setToolbarColor(R.color.color_02)
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun showDeleteItemsDialog(ids: List<Int>) {
        // The message depends on the count, e.g. ids [4, 7] use
        // LISTS_CONFIRM_DELETE_SEVERAL_TITLES and [4] uses REUSABLE_KEY_CONFIRM_DELETE_TITLE; the
        // positional arguments follow the same order as the named ones in showDeleteListDialog.
        showConfirmDialog(
            R.string.REUSABLE_KEY_DELETE_TITLE,
            if (ids.size > 1) R.string.LISTS_CONFIRM_DELETE_SEVERAL_TITLES else R.string.REUSABLE_KEY_CONFIRM_DELETE_TITLE,
            R.string.REUSABLE_KEY_DELETE,
            {
                viewModel.notifyDeleteItems(ids, requireArguments().getInt("arg_list_id"))
            },
            R.string.REUSABLE_KEY_CANCEL,
            {})
    }
}
