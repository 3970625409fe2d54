/*
 * Shows the events list screen and the actions a user can take on each event. onCreateView builds
 * the binding and an EventsAdapter with a sticky-header decoration, then collects two flows from
 * the activity-scoped EventsViewModel: one redraws the list, title, empty and loading views,
 * button text and scroll position, the other runs one-off navigation and then acknowledges it.
 * Each row's options button opens a popup menu, a dialog or a bottom sheet depending on the device
 * checks, and each path leads either to the system calendar insert screen or to a reminder-time
 * picker whose choice goes back to the view model. On API 31 and later, picking a reminder first
 * checks whether exact alarms can be scheduled, and a broadcast receiver together with the
 * remembered selectedEvent reopens the picker when that permission changes. onDestroyView
 * unregisters the receiver.
 */
package velvitro.reader_kotlin.ui.events

import analytics.AnalyticsTracker
import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.CalendarContract
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearSmoothScroller
import app.base.BaseFragment
import app.base.OptionsBottomSheetDialog as OptionsBottomSheet
import app.base.OptionsBottomSheetDialog as OptionsDialog
import app.base.OptionsBottomSheetDialogFragment
import databinding.FragmentEventsBinding
import decoration.StickyHeaderDecoration
import calendar.Event
import calendar.ReminderType as ReminderTime
import es.velvitro.eleo.R
import eventlist.EventViewHolder
import eventlist.EventsAdapter
import app.events.ui.EventsFragmentDirections
import extensions.setVisible
import kotlinx.coroutines.flow.collect
import velvitro.reader_kotlin.ui.commons.models.Option
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import models.CustomerType
import utils.DeviceUtils
import webview.WebViewLauncher

/**
 * Lifecycle order matters here: onCreateView sets up binding, adapter and collectors,
 * onViewCreated marks events as seen each time a view is created, and onResume notifies the view
 * model on every resume.
 */
class EventsFragment : BaseFragment() {

    /**
     * Assigned inside onCreateView before either collector starts; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentEventsBinding
    /**
     * Created once per view with an empty list; every state emission replaces its items through
     * setItems.
     */
    private lateinit var myAdapter: EventsAdapter

    /**
     * Scoped to the hosting activity by Koin, so the same instance survives this fragment's view
     * being recreated and is shared with other fragments of that activity that ask for it.
     */
    private val viewModel by activityViewModel<EventsViewModel>()

    //The AlarmReceiver to control the permission for Android S versions and up
    private var alarmReceiver: BroadcastReceiver? = null
    /**
     * Set only in requestExactAlarmPermission on API 31 and later and read by the receiver when
     * the permission broadcast arrives; it is not reset after use, so it holds the last event a
     * reminder was requested for.
     */
    private var selectedEvent: Event? = null

    /**
     * Resolved lazily by Koin on first access; used for the trackEvent calls on the popup menu's
     * calendar item and on reminder choices.
     */
    val analytics by inject<AnalyticsTracker>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the returned root is handed to the framework at the end of
        // onCreateView. The toolbar from this layout becomes the activity's support action bar.
        FragmentEventsBinding.inflate(layoutInflater).also {
            (requireActivity() as AppCompatActivity).setSupportActionBar(it.toolbarLayout.toolbar)
            binding = it
            // Gives the layout's data-binding expressions access to the view model.
            it.setViewModel(viewModel)
            myAdapter = EventsAdapter(
                arrayListOf(),
                requireContext(),
                object : EventViewHolder.Listener {
                    override fun onEventClick(event: Event) {
                        viewModel.onEventSelected(event)
                    }

                    // The large-screen check runs first, so a device that passes both checks gets
                    // the anchored popup menu; tablets get a dialog and all other devices a bottom
                    // sheet.
                    override fun onOptionsClick(event: Event, view: View) {
                        when {
                            DeviceUtils.isLargeScreen() -> showEventMenu(event, view)
                            DeviceUtils.isTablet() -> showEventActionsDialog(event)
                            else -> showEventActionsSheet(event)
                        }
                    }
                }
            ).also { adapter ->
                it.eventsRecyclerView.adapter = adapter
                // The decoration asks the adapter's sticky-header listener which header to draw
                // over the list.
                it.eventsRecyclerView.addItemDecoration(StickyHeaderDecoration(adapter.getStickyHeaderListener()))
            }

            // Tied to the view lifecycle: collection pauses below STARTED and is cancelled when
            // the view is destroyed, so binding is never touched by an old view's collector.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.eventsState.collect { state ->
                    val isEmptyList = state.events.isEmpty()
                    binding.emptyView.visibility = if (isEmptyList) View.VISIBLE else View.GONE

                    // Runs on every emission with an empty list, so it can be called repeatedly
                    // while the list stays empty.
                    if (isEmptyList) viewModel.onClearEventsSeen()

                    updateTitle(state.customerType)
                    binding.loadingView.setVisible(state.loading)

                    // Items are set before the scroll is posted, so the target position already
                    // exists in the adapter when the scroller starts.
                    myAdapter.setItems(state.events)

                    // Only a positive scrollTo scrolls; zero or a negative value leaves the
                    // position alone. The scroll runs on the main looper 100 ms later, and each
                    // such emission posts its own scroll.
                    if (state.scrollTo > 0) Handler(Looper.getMainLooper()).postDelayed({
                        val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(context) {
                            override fun getVerticalSnapPreference(): Int {
                                return SNAP_TO_START
                            }

                            // With SNAP_TO_START the base result is boxStart minus viewStart; when
                            // the target group has its own events, the header height is added so
                            // the item stops below the sticky header. Example: viewStart 400,
                            // boxStart 0 gives -400; with a 56 px header it becomes -344, leaving
                            // the item 56 px below the top. It reads the state captured from the
                            // emission that posted it.
                            override fun calculateDtToFit(
                                viewStart: Int, viewEnd: Int,
                                boxStart: Int, boxEnd: Int,
                                snapPreference: Int
                            ): Int {
                                // Leave room for the sticky header when scrolling to a regular item
                                return if (state.events.isNotEmpty() && state.events[state.scrollTo].events.isNotEmpty())
                                    super.calculateDtToFit(
                                        viewStart,
                                        viewEnd,
                                        boxStart,
                                        boxEnd,
                                        snapPreference
                                    ) + (resources
                                        .getDimensionPixelSize(R.dimen.events_list_header_height))
                                else super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)
                            }
                        }.also { scroller ->
                            scroller.targetPosition = state.scrollTo
                        }
                        // If the RecyclerView has no layout manager yet, the call is skipped and
                        // nothing scrolls.
                        binding.eventsRecyclerView.layoutManager?.startSmoothScroll(smoothScroller)
                    }, 100)

                    val goToText: String = getString(R.string.REUSABLE_KEY_GO_TO)
                    // An empty club name falls back to the learning-experiences string, so the
                    // button reads the go-to text followed by that label instead of ending in a
                    // blank.
                    val buttonText: String = ("$goToText ${state.bookClubName.ifEmpty {
                        getString(R.string.REUSABLE_KEY_LEARNING_EXPERIENCES)
                    }}")

                    binding.goToButton.text = buttonText
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // Each emission is handled once and then acknowledged through onNavigationDone,
                // even when it carries no target and falls into the else branch.
                viewModel.navigationState.collect { nav ->
                    when (val navEvent = nav.navigation) {
                        is EventsViewModel.NavigationTarget.LearningExperiences -> {
                            // The web view title falls back to the learning-experiences string
                            // when the target's title is empty.
                            WebViewLauncher(
                                requireActivity() as AppCompatActivity,
                                navEvent.title.ifEmpty {
                                    getString(R.string.REUSABLE_KEY_LEARNING_EXPERIENCES)
                                },
                                navEvent.url,
                                null,
                                false
                            ).launch()
                        }
                        is EventsViewModel.NavigationTarget.SearchLearningExperiences -> {
                            // Only the search result list is passed to the search screen; the
                            // other three arguments are null.
                            findNavController().navigate(
                                EventsFragmentDirections.actionToSearchResult(
                                    null,
                                    null,
                                    searchValueListas = navEvent.searchResult,
                                    searchValueRecordsId = null
                                )
                            )
                        }
                        else -> Unit
                    }

                    viewModel.onNavigationDone()
                }
            }
        }
        return binding.root
    }

    /**
     * The popup is anchored to the row's options view. Returning true from the listener marks
     * every item click as handled, including ids not matched below.
     */
    private fun showEventMenu(event: Event, view: View) {
        PopupMenu(requireContext(), view).apply {
            menuInflater.inflate(R.menu.event_menu, menu)
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.add_reminder -> {
                        // On API 31 and later the reminder goes through the exact-alarm check and
                        // then the titled dialog picker; below that it opens the untitled picker
                        // directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            requestExactAlarmPermission(event) { showDialogReminderTime(it) }
                        } else {
                            showReminderDialogOf(event)
                        }
                    }
                    R.id.add_to_calendar -> {
                        // This is the only calendar path that logs an analytics event; the dialog
                        // and bottom-sheet paths insert without tracking.
                        analytics.trackEvent("EVENT_ADD_EVENT_TO_CALENDAR")
                        insertIntoCalendar(event)
                    }
                }
                true
            }
            show()
        }
    }

    /**
     * Compares the raw type string with CORPORATE's string form; any other value, including an
     * empty one, gives the plain events title.
     */
    private fun updateTitle(userType: String) {
        if (userType == CustomerType.CORPORATE.toString())
            setTitle(getString(R.string.LEARNING_EVENTS_TITLE))
        else
            setTitle(getString(R.string.EVENTS_TITLE))
    }

    override fun onDestroyView() {
        // Cleared to null after unregistering so that, after the view is recreated,
        // requestExactAlarmPermission does not unregister the same receiver twice, which would
        // throw IllegalArgumentException.
        alarmReceiver?.let {
            requireContext().unregisterReceiver(it)
        }
        alarmReceiver = null
        super.onDestroyView()
    }

    private fun insertIntoCalendar(event: Event) {
        // ACTION_INSERT with the calendar event MIME type opens a calendar app with title,
        // description, begin and end times (the .time values of start and end) and the all-day
        // flag filled in. If no app handles the intent, startActivity throws
        // ActivityNotFoundException.
        val calendarIntent = Intent(Intent.ACTION_INSERT).apply {
            type = "vnd.android.cursor.item/event"
            putExtra(CalendarContract.Events.TITLE, event.title)
            putExtra(CalendarContract.Events.DESCRIPTION, event.description)
            event.start.let { beginTime ->
                putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.time)
            }
            event.end.let { endTime ->
                putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.time)
            }
            putExtra(CalendarContract.Events.ALL_DAY, event.isAllDay)
        }
        startActivity(calendarIntent)
    }

    /**
     * Below API 31 [onPermissionGranted] runs right away.
     * From API 31 on, if exact alarms can't be scheduled, a dialog offers to open the settings page.
     */
    private fun requestExactAlarmPermission(
        event: Event,
        onPermissionGranted: (Event) -> Unit
    ) {
        // On API 31 and later the receiver is registered even when exact alarms are already
        // allowed, and stays registered until the next request replaces it or the view is
        // destroyed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            alarmReceiver?.let { requireContext().unregisterReceiver(it) }
            createAlarmReceiver()
            // Any earlier receiver is unregistered before a new one is created and registered, so
            // only the one kept in alarmReceiver is live. That is the one onDestroyView unregisters.
            requireContext().registerReceiver(
                alarmReceiver,
                IntentFilter("android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED")
            )

            // Kept so the receiver can reopen the reminder picker for it
            this.selectedEvent = event
            val alarmManager = ContextCompat.getSystemService(requireContext(), AlarmManager::class.java)
                as AlarmManager
            // When exact alarms are not allowed, onPermissionGranted is not called here. Accepting
            // the dialog opens the system's exact-alarm settings page, and the picker comes back
            // only through the receiver, which chooses it from the device checks rather than from
            // this callback.
            if (!alarmManager.canScheduleExactAlarms()) {
                val alarmClick: () -> Unit = {
                    val intent = Intent()
                    intent.action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                    startActivity(intent)
                }
                showConfirmDialog(R.string.ALERT_TITLE_ATTENTION,
                    R.string.EVENTS_SET_ALARM_ALERT, R.string.REUSABLE_KEY_ACCEPT,
                    okEvent = alarmClick,
                    R.string.REUSABLE_KEY_CANCEL) {}
            } else {
                // Permission is already granted, so the picker opens immediately.
                onPermissionGranted(event)
            }
        } else {
            onPermissionGranted(event)
        }
    }

    /**
     * The first option reads add or edit depending on whether the event already has a reminder.
     * The listener handles option ids 0 and 1 built here and dismisses the dialog after any
     * choice.
     */
    private fun showEventActionsDialog(event: Event) {
        val reminderLabel = if (event.reminder == null) {
            R.string.EVENTS_ADD_REMINDER
        } else {
            R.string.EVENTS_EDIT_REMINDER
        }
        OptionsDialog
            .newInstance(
                ArrayList(
                    listOf(
                        Option(
                            iconRes = R.drawable.i_alarm_24,
                            id = 0,
                            descriptionRes = reminderLabel
                        ),
                        Option(
                            iconRes = R.drawable.ic_i_calendar_add_24,
                            id = 1,
                            descriptionRes = R.string.EVENTS_ADD_TO_CALENDAR
                        )
                    )
                ),
                size = OptionsBottomSheetDialogFragment.Size.SMALL
            ).apply {
                setOnOptionSelectedListener { callback ->
                    when (callback.id) {
                        0 -> {
                            // The reminder path passes through the exact-alarm check before the
                            // titled dialog picker opens.
                            requestExactAlarmPermission(event) { evt ->
                                showDialogReminderTime(evt)
                            }
                        }

                        1 -> {
                            insertIntoCalendar(event)
                        }

                        2 -> {
                            viewModel.onRemoveReminder(event)
                        }
                    }
                    this.dismiss()
                }
            }.show(requireFragmentManager(), OptionsDialog::class.java.name)
    }

    /**
     * Builds four choices with ids 0 to 3 for none, 10, 30 and 60 minutes, marking the event's
     * current reminder as selected; no title or size is passed. Used by the popup path below API
     * 31 and by the receiver on large screens.
     */
    private fun showReminderDialogOf(event: Event) {
        OptionsDialog
            .newInstance(
                options = ArrayList(
                    listOf(
                        Option(
                            descriptionRes = R.string.EVENTS_NO_REMINDER,
                            id = 0,
                            iconRes = 0,
                            selected = event.reminder == null
                        ),
                        Option(
                            descriptionRes = R.string.EVENTS_REMINDER_10_MINUTES,
                            id = 1,
                            iconRes = 0,
                            selected = event.reminder == ReminderTime.MIN10
                        ),
                        Option(
                            descriptionRes = R.string.EVENTS_REMINDER_30_MINUTES,
                            id = 2,
                            iconRes = 0,
                            selected = event.reminder == ReminderTime.MIN30
                        ),
                        Option(
                            descriptionRes = R.string.EVENTS_REMINDER_60_MINUTES,
                            id = 3,
                            iconRes = 0,
                            selected = event.reminder == ReminderTime.MIN60
                        )
                    )
                )
            ).apply {
                setOnOptionSelectedListener { callback ->
                    applyReminderChoice(callback, event)
                    this.dismiss()
                }
            }.show(requireFragmentManager(), OptionsDialog::class.java.name)
    }

    /**
     * Id 0 always logs and removes the reminder, even when none is set. Ids 1 to 3 do nothing when
     * the tapped option is already the selected one; otherwise the old reminder is removed before
     * the new one is added. Example: with MIN10 set, tapping 30 minutes removes it and adds MIN30,
     * while tapping 10 minutes again changes nothing. Other ids are ignored.
     */
    private fun applyReminderChoice(option: Option, event: Event) {
        when (option.id) {
            0 -> {
                analytics.trackEvent("EVENT_SET_REMINDER_TO_NO")
                viewModel.onRemoveReminder(event)
            }
            1 -> {
                if (!option.selected) {
                    analytics.trackEvent("EVENT_SET_REMINDER_TO_10")
                    viewModel.onRemoveReminder(event)
                    viewModel.onAddReminder(event, ReminderTime.MIN10)
                }
            }
            2 -> {
                if (!option.selected) {
                    analytics.trackEvent("EVENT_SET_REMINDER_TO_30")
                    viewModel.onRemoveReminder(event)
                    viewModel.onAddReminder(event, ReminderTime.MIN30)
                }
            }
            3 -> {
                if (!option.selected) {
                    analytics.trackEvent("EVENT_SET_REMINDER_TO_60")
                    viewModel.onRemoveReminder(event)
                    viewModel.onAddReminder(event, ReminderTime.MIN60)
                }
            }
        }
    }

    private fun createAlarmReceiver() {
        // Only builds the receiver and stores it in alarmReceiver; registering it is left to
        // requestExactAlarmPermission.
        alarmReceiver = object : BroadcastReceiver() {
            private val tag: String = "AlarmReceiver"
            override fun onReceive(
                context: Context,
                intent: Intent
            ) {
                when (intent.action) {
                    "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED" -> {
                        // Read when the broadcast is delivered, so the picker opens for the most
                        // recently requested event; if none was stored, nothing happens.
                        val event: Event? = selectedEvent
                        if (event != null) {
                            // Uses the same device checks as the row's options button, but the
                            // large-screen branch opens the untitled dialog picker rather than the
                            // popup menu.
                            when {
                                DeviceUtils.isLargeScreen() -> showReminderDialogOf(event)
                                DeviceUtils.isTablet() -> showDialogReminderTime(event)
                                else -> showBottomSheetReminderTime(event)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Offers the same four choices and ids as showReminderDialogOf, but adds an add-or-edit title
     * and the small size; the choice is applied through applyReminderChoice.
     */
    private fun showDialogReminderTime(event: Event) {
        OptionsDialog
            .newInstance(
                options = ArrayList(
                    listOf(
                        Option(
                            descriptionRes = R.string.EVENTS_NO_REMINDER,
                            id = 0,
                            iconRes = 0,
                            selected = event.reminder == null
                        ),
                        Option(
                            descriptionRes = R.string.EVENTS_REMINDER_10_MINUTES,
                            id = 1,
                            iconRes = 0,
                            selected = event.reminder == ReminderTime.MIN10
                        ),
                        Option(
                            descriptionRes = R.string.EVENTS_REMINDER_30_MINUTES,
                            id = 2,
                            iconRes = 0,
                            selected = event.reminder == ReminderTime.MIN30
                        ),
                        Option(
                            descriptionRes = R.string.EVENTS_REMINDER_60_MINUTES,
                            id = 3,
                            iconRes = 0,
                            selected = event.reminder == ReminderTime.MIN60
                        )
                    )
                ),
                title = if (event.reminder == null) {
                    getString(R.string.EVENTS_ADD_REMINDER)
                } else {
                    getString(R.string.EVENTS_EDIT_REMINDER)
                },
                size = OptionsBottomSheetDialogFragment.Size.SMALL
            ).apply {
                setOnOptionSelectedListener { callback ->
                    applyReminderChoice(callback, event)
                    this.dismiss()
                }
            }.show(requireFragmentManager(), OptionsDialog::class.java.name)
    }

    /**
     * Used when neither device check matches. The reminder option passes
     * showBottomSheetReminderTime as the callback, so the sheet picker follows once exact alarms
     * are allowed.
     */
    private fun showEventActionsSheet(event: Event) {
        val reminderLabel = if (event.reminder == null) R.string.EVENTS_ADD_REMINDER
        else R.string.EVENTS_EDIT_REMINDER
        val dialog = OptionsBottomSheet
            .newInstance(
                ArrayList(
                    listOf(
                        Option(
                            iconRes = R.drawable.i_alarm_24,
                            id = 0,
                            descriptionRes = reminderLabel
                        ),
                        Option(
                            iconRes = R.drawable.ic_i_calendar_add_24,
                            id = 1,
                            descriptionRes = R.string.EVENTS_ADD_TO_CALENDAR
                        )
                    )
                )
            ).apply {
                setOnOptionSelectedListener { callback ->
                    when (callback.id) {
                        0 -> {
                            requestExactAlarmPermission(event, ::showBottomSheetReminderTime)
                        }

                        1 -> {
                            insertIntoCalendar(event)
                        }
                        2 -> {
                            viewModel.onRemoveReminder(event)
                        }
                    }
                    this.dismiss()
                }
            }
        // The fragment tag is the dialog's runtime class name.
        dialog.show(requireFragmentManager(), dialog.javaClass.name)
    }

    /**
     * Builds the same four choices as the dialog pickers, with ids 0 to 3 matching
     * applyReminderChoice, and shows them in a bottom sheet with an add-or-edit title and no size
     * argument.
     */
    private fun showBottomSheetReminderTime(event: Event) {
        val optionList = ArrayList(
            listOf(
                Option(
                    descriptionRes = R.string.EVENTS_NO_REMINDER,
                    id = 0,
                    iconRes = 0,
                    selected = event.reminder == null
                ),
                Option(
                    descriptionRes = R.string.EVENTS_REMINDER_10_MINUTES,
                    id = 1,
                    iconRes = 0,
                    selected = event.reminder == ReminderTime.MIN10
                ),
                Option(
                    descriptionRes = R.string.EVENTS_REMINDER_30_MINUTES,
                    id = 2,
                    iconRes = 0,
                    selected = event.reminder == ReminderTime.MIN30
                ),
                Option(
                    descriptionRes = R.string.EVENTS_REMINDER_60_MINUTES,
                    id = 3,
                    iconRes = 0,
                    selected = event.reminder == ReminderTime.MIN60
                )
            )
        )

        val title = if (event.reminder == null) {
            getString(R.string.EVENTS_ADD_REMINDER)
        } else {
            getString(R.string.EVENTS_EDIT_REMINDER)
        }

        val dialog = OptionsBottomSheet
            .newInstance(optionList, title)
            .apply {
                setOnOptionSelectedListener { callback ->
                    applyReminderChoice(callback, event)
                    this.dismiss()
                }
            }
        dialog.show(requireFragmentManager(), dialog.javaClass.name)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including when the user comes back from the exact-alarm settings
        // page or a calendar app.
        viewModel.onResumeEventsScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Marks events as seen each time a view is created; the state collector clears that mark
        // whenever the list arrives empty.
        viewModel.onEventsSeen()
    }
}
