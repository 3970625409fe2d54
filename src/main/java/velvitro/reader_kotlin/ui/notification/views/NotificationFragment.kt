/*
 * Shows the notification list screen with its loading and empty states, and on tablets a detail
 * pane beside the list. onCreateView inflates the binding and installs the list toolbar as the
 * action bar. It then wires the menu, select-all and empty-view handlers and starts collecting the
 * activity-scoped view model's viewState. Each emitted Event is consumed once in updateUI, which
 * turns it into visibility changes, dialogs or navigation. The options sheet leads to
 * mark-all-read, selection mode or delete-all, and the confirm dialogs call back into the view
 * model.
 */
package velvitro.reader_kotlin.ui.notification.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import analytics.AnalyticsTracker
import app.base.BaseFragment
import app.base.OptionsBottomSheetDialog
import app.databinding2.FragmentNotificationBinding
import app.navigation.NotificationNavigation
import extensions.hide
import extensions.isTablet
import extensions.show
import app.reader.storage.AppUtils
import androidx.recyclerview.widget.LinearLayoutManager
import es.velvitro.eleo.R
import velvitro.reader.main.view.MainView
import events.Event
import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.notification.domain.UiNotification
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class NotificationFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so the same instance and its adapter outlive this fragment's
     * views; onViewCreated calls loadData and setActivity on it each time the view is recreated.
     */
    private val viewModel: NotificationViewModel by activityViewModel()

    private val tracker: AnalyticsTracker by inject()

    private lateinit var binding: FragmentNotificationBinding
    private var optionsMenuItem: MenuItem? = null
    /**
     * Set only when a Detail state arrives on a tablet, and replaced by each later one.
     */
    private var contentFragment: NotificationContentFragment? = null

    /**
     * Null when the activity does not implement MainView; every use goes through ?. so the
     * progress and profile calls are then skipped.
     */
    private var hostCallback: MainView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = FragmentNotificationBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.notificationListContainer.setViewModel(viewModel)
        hostCallback = requireActivity() as? MainView

        (requireActivity() as AppCompatActivity).apply {
            setSupportActionBar(binding.notificationListContainer.toolbarLayout.toolbar)
        }
        // The back arrow is requested only when the screen is not wide.
        setTitleWithBack(getString(R.string.NOTIFICATION_SECTION_NAME), !AppUtils.isWideScreen())
        with(binding.notificationListContainer.toolbarLayout) {
            toolbar.inflateMenu(R.menu.notification_menu)
            // Only the options item is handled here; any other id returns false so it can be
            // handled elsewhere. onOptionsItemSelected tracks the same event and opens the same
            // sheet for the action-bar copy of this item.
            toolbar.setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.ic_menu_options) {
                    tracker.track("EVENT_NOTIFICATIONS_MENU")
                    showOptionsMenu()
                    return@setOnMenuItemClickListener true
                }
                return@setOnMenuItemClickListener false
            }
        }
        setupRecyclerView()
        setupEmptyView()
        setupSelectAll()
        initObserver()
        // Needed for onCreateOptionsMenu to run; until it does, optionsMenuItem stays null and the
        // isVisible updates in updateUI do nothing.
        setHasOptionsMenu(true)
        return binding.root
    }

    /**
     * Called when a transaction shows or hides this fragment rather than recreating it, so
     * returning to the screen reloads the list and leaving it brings the host's profile back.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        viewModel.notifyOnHiddenChanged(hidden)
        if (!hidden) {
            hostCallback?.hideProgress()
            viewModel.loadData()
        } else {
            hostCallback?.showProfile()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resetMainActivity()
        // That hid the action bar, the list's own toolbar and menu: shown again, as on first entry.
        reapplyTitle()
        // On tablets the view model is asked to preselect an item, which lets a Detail state fill
        // the side pane without a tap.
        if (AppUtils.isTablet()) viewModel.setNeedsPreselect(true)
        viewModel.loadData()
        viewModel.setActivity(activity as AppCompatActivity)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.notification_menu, menu)
        // Kept so updateUI can hide the options entry while the list is empty and show it again
        // once there are notifications.
        this.optionsMenuItem = menu.findItem(R.id.ic_menu_options)
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun setupRecyclerView() {
        binding.notificationListContainer.notificationRecyclerView.layoutManager =
            LinearLayoutManager(requireContext())
    }

    private fun initObserver() {
        // Collection pauses while the view is below STARTED and ends with the view lifecycle, so
        // no state is applied to a destroyed binding.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect(::updateUI)
        }
        // The message is ignored; the same delete error text is always shown.
        viewModel.showError.observe(viewLifecycleOwner) { message ->
            showDeleteError()
        }
    }

    private fun updateUI(state: Event<out NotificationViewModel.UiState>) {
        // An Event already handled, for example one replayed to a new collector after the view is
        // recreated, returns here without touching the views.
        val content = state.getContentIfNotHandled() ?: return

        when (content) {
            is NotificationViewModel.UiState.Content -> {

                binding.loadingView.hide()

                // During selection the list stays, with its toolbar kept invisible as selection
                // left it; the empty view and empty title are only for an empty list.
                if (content.hasNotifications) {
                    // In selection mode the list stays but its toolbar is made invisible.
                    setToolbarVisible(!content.isSelectionMode)
                    binding.notificationListContainer.root.show()
                    // notificationContentContainer, separator and contentBlocker are nullable
                    // because not every layout has them; ?. skips them where absent.
                    binding.notificationContentContainer?.show()
                    optionsMenuItem?.isVisible = true
                    binding.notificationEmpty.root.hide()
                    binding.notificationListContainer.notificationRecyclerView.show()
                } else {
                    binding.notificationContentContainer?.hide()
                    binding.notificationEmpty.root.show()
                    binding.separator?.hide()
                    hostCallback?.showProfile()
                    setTitle(getString(R.string.NOTIFICATION_SECTION_NAME))
                    optionsMenuItem?.isVisible = false
                    setToolbarVisible(true)
                }
            }

            NotificationViewModel.UiState.Loading -> {
                binding.notificationEmpty.root.hide()
                binding.loadingView.show()
            }

            is NotificationViewModel.UiState.SelectAll -> {
                // Posted so it runs after the pending layout pass. The showSelectAll extension
                // hides the select-all row and its separator, ending the select-all UI.
                binding.notificationListContainer.selectedAll.post { binding.showSelectAll() }
                binding.contentBlocker?.hide()
            }

            NotificationViewModel.UiState.Idle -> Unit

            is NotificationViewModel.UiState.Detail -> {
                // On a tablet the detail goes into the child pane and the method returns before
                // navigating; otherwise the whole screen navigates to the content destination.
                if (requireContext().isTablet()) {
                    contentFragment = NotificationContentFragment.newInstance(content.notification)
                        .apply {
                            // After a delete from the pane, the list is reloaded so the removed
                            // item disappears.
                            setOnDeleted { viewModel.loadData() }
                        }
                    binding.separator?.show()
                    showContentFragment(contentFragment!!)
                    return
                }
                findNavController().navigate(NotificationNavigation.toContent(content.notification))
            }

            is NotificationViewModel.UiState.ConfirmDelete -> {
                val notifications = content.notifications
                confirmDeleteSelected(notifications)
            }

            is NotificationViewModel.UiState.SelectionChange -> {
                if (content.selected) {
                    binding.notificationListContainer.ovalOne.markSelected()
                } else {
                    binding.notificationListContainer.ovalOne.markUnselected()
                }
            }

            is NotificationViewModel.UiState.ToolbarVisibility ->
                setToolbarVisible(!content.visible)
        }
    }

    private fun showContentFragment(fragment: NotificationContentFragment) {
        childFragmentManager.beginTransaction()
            .replace(
                R.id.notification_content_container,
                fragment,
                fragment.tag
            )
            .commit()

        // Forces the replace to run now instead of on a later main-loop pass, so the pane is
        // filled before updateUI returns.
        childFragmentManager.executePendingTransactions()
    }

    private fun setToolbarVisible(visible: Boolean) {
        val toolbarLayout = binding.notificationListContainer.toolbarLayout
        if (visible) {
            toolbarLayout.root.show()
        } else {
            // INVISIBLE rather than hidden keeps the toolbar's space, so the list below does not
            // jump.
            toolbarLayout.root.visibility = View.INVISIBLE
        }
    }

    private fun setupEmptyView() {
        binding.notificationEmpty.textDescriptionError.text =
            getString(R.string.NOTIFICATION_EMPTY)
        val ml = binding.notificationEmpty.layoutEmptyHeader.toolbar
        // The empty view has its own header toolbar, whose back arrow defers to the activity's
        // back handling.
        ml.setNavigationIcon(R.drawable.i_arrow_back_header_24)
        ml.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    /**
     * A size of exactly 1 picks the singular title and message; 0 or 2 or more pick the plural
     * ones. Cancel calls initUiState to reset the state.
     */
    private fun confirmDeleteSelected(notifications: List<UiNotification>) {
        showConfirmDialog(
            title = if (notifications.size == 1) R.string.NOTIFICATIONS_DELETE_NOTIFICACION
            else R.string.NOTIFICATIONS_DELETE_NOTIFICACIONS,
            message = if (notifications.size == 1) R.string.NOTIFICATIONS_DELETE_NOTIFICACION_ALERT
            else R.string.NOTIFICATIONS_DELETE_NOTIFICACIONS_ALERT,
            positiveButtonText = R.string.REUSABLE_KEY_DELETE,
            okEvent = {
                viewModel.notifyCancelNotifications(notifications)
            },
            negativeButtonText = R.string.REUSABLE_KEY_CANCEL,
            cancelEvent = {
                viewModel.initUiState()
            }
        )
    }

    private fun confirmDeleteAll() {
        showConfirmDialog(
            title = R.string.NOTIFICATIONS_DELETE_NOTIFICACIONS,
            message = R.string.REUSABLE_KEY_CONFIRM_DELETE_ALL,
            positiveButtonText = R.string.REUSABLE_KEY_DELETE,
            okEvent = { viewModel.deleteAllNotifications() },
            negativeButtonText = R.string.REUSABLE_KEY_CANCEL,
            cancelEvent = { viewModel.initUiState() }
        )
    }

    /**
     * The ids 0, 1 and 2 given here must match the when branches in the selection listener below.
     */
    private fun showOptionsMenu() {

        val options = arrayListOf<Option>()

        options.add(
            Option(
                0,
                R.string.NOTIFICATION_MARK_ALL_READ,
                R.drawable.i_check_double_24
            )
        )
        options.add(
            Option(
                1,
                R.string.REUSABLE_KEY_SELECT,
                R.drawable.i_check_circle_24
            )
        )
        options.add(
            Option(
                2,
                R.string.REUSABLE_KEY_DELETE_ALL,
                R.drawable.i_delete_24
            )
        )
        val dialog = OptionsBottomSheetDialog.newInstance(options)

        dialog.setOnOptionSelectedListener { item ->
            when (item.id) {
                0 -> viewModel.markedAllRead()
                1 -> enterSelectMode()
                2 -> confirmDeleteAll()
            }
            // The sheet is dismissed after any pick, including an id no branch handles.
            dialog.dismiss()
        }
        dialog.show(
            childFragmentManager,
            dialog::class.java.name
        )
    }

    /**
     * Shows the select-all row with its oval cleared, shows the content blocker where the layout
     * has one, and turns on adapter selection before the view model resets the UI state.
     */
    private fun enterSelectMode() {
        tracker.track("EVENT_NOTIFICATIONS_SELECT")
        binding.notificationListContainer.run {
            selectedAll.show()
            separatorSelectedAll.show()
            ovalOne.markUnselected()
        }
        binding.contentBlocker?.show()

        viewModel.adapter.setSelectionEnabled(true)
        viewModel.initUiState()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.ic_menu_options) {
            tracker.track("EVENT_NOTIFICATIONS_MENU")
            showOptionsMenu(); return true
        }
        return false
    }

    /**
     * ovalOne.isSelected holds the toggle state. If all are selected, a click clears every item
     * and hides the row and separator, leaving select-all. Otherwise it selects every item and
     * makes the toolbar invisible.
     */
    fun setupSelectAll() {

        binding.notificationListContainer.selectedAll.setOnClickListener {
            if (binding.notificationListContainer.ovalOne.isSelected) {
                binding.notificationListContainer.ovalOne.markUnselected()
                viewModel.adapter.setAllSelected(false)
                binding.notificationListContainer.selectedAll.hide()
                binding.notificationListContainer.separatorSelectedAll.hide()
            } else {
                binding.notificationListContainer.ovalOne.markSelected()
                viewModel.adapter.setAllSelected(true)
                setToolbarVisible(false)
            }
        }
        // An empty listener still makes the blocker clickable, so taps on it are consumed instead
        // of reaching the views beneath while selecting.
        binding.contentBlocker?.setOnClickListener {
        }
    }

    private fun FragmentNotificationBinding.showSelectAll() {
        notificationListContainer.selectedAll.hide()
        notificationListContainer.separatorSelectedAll.hide()
    }

    companion object {
        /**
         * Exposed as a static method so Java callers can use NotificationFragment.newInstance().
         */
        @JvmStatic
        fun newInstance(): NotificationFragment = NotificationFragment()
    }

    private fun showDeleteError() {
        showErrorRes(R.string.NOTIFICATION_DELETE_ERROR)
    }
}
