/*
 * Builds the app's side navigation drawer: one NavigationItemView row per Destination, with
 * DrawerViewModel's UiState deciding which rows appear, their order, titles and visibility.
 * onCreateView inflates the layout, builds the rows and starts observers on five activity-scoped
 * view models. Each drawerViewModel emission goes through render, which rebuilds the row list only
 * when itemsOrder changes. A click on a row highlights it and maps it back to its Destination,
 * then either navigates through navigationIds or falls to onDrawerItemSelected, and always reports
 * onNavigationDone. The account button shares the highlight with the rows, so selecting either one
 * clears the other.
 */
package drawer

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.PointerIcon
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import models.CustomerType
import app.databinding.Whitelabel
import app.databinding.setVisibleOrGone
import app.databinding2.DrawerBinding
import xi.ItemsShow
import app.navigation.NavigationItemView
import app.network.CookieHelper
import app.photodialog.AlertDialogBuilder
import app.prefs.hide
import app.reader.storage.AppUtils
import es.velvitro.eleo.R
import kotlinx.coroutines.launch
import velvitro.reader.utils.glide.GlideHelper
import velvitro.reader_kotlin.ui.events.EventsViewModel
import velvitro.reader_kotlin.ui.main.MainViewModel
import velvitro.reader_kotlin.ui.main.drawer.DrawerViewModel
import velvitro.reader_kotlin.ui.main.drawer.DrawerViewModel.Destination
import velvitro.reader_kotlin.ui.main.drawer.DrawerViewModel.UiState
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

internal class DrawerFragment : Fragment() {

    /**
     * Assigned first in onCreateView; every method that touches binding depends on that having
     * run.
     */
    private lateinit var binding: DrawerBinding

    /**
     * Row views are rebuilt by createOptions each time the view is created. They are lateinit, so
     * render and the observers must not run before createOptions.
     */
    private lateinit var catalogOption: NavigationItemView
    private lateinit var searchOption: NavigationItemView
    private lateinit var bookshelfOption: NavigationItemView
    private lateinit var listOption: NavigationItemView
    private lateinit var historyOption: NavigationItemView
    private lateinit var holdOption: NavigationItemView
    private lateinit var purchaseSuggestionOption: NavigationItemView
    private lateinit var statisticsOption: NavigationItemView
    private lateinit var bookClubOption: NavigationItemView
    private lateinit var introductionOption: NavigationItemView
    private lateinit var onboardingOption: NavigationItemView
    private lateinit var shareOption: NavigationItemView
    private lateinit var notificationOption: NavigationItemView
    private lateinit var settingsOption: NavigationItemView
    private lateinit var helpOption: NavigationItemView
    private lateinit var supportOption: NavigationItemView
    private lateinit var infoOption: NavigationItemView
    private lateinit var invitationsOption: NavigationItemView
    private lateinit var challengesOption: NavigationItemView
    private lateinit var gamificationOption: NavigationItemView
    private lateinit var careerPlanOption: NavigationItemView
    private lateinit var eventsOption: NavigationItemView

    /**
     * The highlighted row, which starts as the catalog row. selectItem(null) removes its highlight
     * but keeps the reference, so the next selectItem just clears it again.
     */
    private lateinit var currentItemSelected: NavigationItemView
    /**
     * Used both to place rows in itemsOrder and, in reverse, by onOptionClick to find a clicked
     * row's Destination. Its own iteration order has no effect on what is shown.
     */
    private lateinit var options: Map<Destination, NavigationItemView>
    /**
     * The last rendered UiState, which render compares against to spot a new itemsOrder. Null
     * means no rows have been added to the current layout yet.
     */
    private var drawerState: UiState? = null

    /**
     * Koin scopes these to the activity, so their state is shared with other fragments of the same
     * activity.
     */
    private val notificationViewModel: NotificationViewModel by activityViewModel()
    private val userAccountViewModel: UserAccountViewModel by activityViewModel()
    private val drawerViewModel: DrawerViewModel by activityViewModel()
    private val mainViewModel: MainViewModel by activityViewModel()
    private val eventsViewModel: EventsViewModel by activityViewModel()

    /**
     * Maps destinations to NavController ids. SHARE and SUPPORT have rows in options but no entry
     * here, so clicking them goes to onDrawerItemSelected instead of navigating.
     */
    private val navigationIds = mapOf(
        Destination.CATALOG to R.id.home_nav_graph,
        Destination.SEARCH to R.id.search_nav_graph,
        Destination.BOOKSHELF to R.id.bookshelf_nav_graph,
        Destination.HOLD to R.id.holdsFragment,
        Destination.LIST to R.id.lists_nav_graph,
        Destination.PURCHASE_SUGGESTION to R.id.purchaseSuggestionsFragment,
        Destination.HISTORY to R.id.historyFragment,
        Destination.STATISTICS to R.id.statisticsTabletFragment,
        Destination.CHALLENGES to R.id.challengesMainTabletFragment,
        Destination.GAMIFICATION to R.id.gamificationFragment,
        Destination.BOOK_CLUB to R.id.bookClubFragment,
        Destination.NOTIFICATIONS to R.id.notificationFragment,
        Destination.SETTINGS to R.id.settings_nav_graph,
        Destination.HELP to R.id.helpFragment,
        Destination.INFO to R.id.settingsInformationFragment,
        Destination.INTRODUCTION to R.id.introductionActivity,
        Destination.EVENTS to R.id.eventsFragment2,
        Destination.CAREER_PLAN to R.id.careerPlanFragment,
        Destination.ONBOARDING to R.id.onboardingActivity,
        Destination.INVITATION to R.id.invitationsFragment,
    )

    /**
     * Used for academic customers, where only the onboarding row is retitled.
     */
    private fun setOnboardingTitle() {
        onboardingOption.setText(getString(R.string.AREA_STUDY_TITLE))
    }

    /**
     * Used for corporate customers. The five titles set here replace the constructor titles until
     * createOptions rebuilds the rows.
     */
    private fun setOptionTitles() {
        purchaseSuggestionOption.setText(getString(R.string.CONTENT_SUGGESTIONS_TITLE))
        historyOption.setText(getString(R.string.LEARNING_PASSPORT_TITLE))
        onboardingOption.setText(getString(R.string.LEARNING_PROFILE_TITLE))
        statisticsOption.setText(getString(R.string.LEARNING_HABIT_TITLE))
        eventsOption.setText(getString(R.string.LEARNING_EVENTS_TITLE))
    }

    /**
     * Calls requireContext, so it only works while the fragment is attached. Because it runs on
     * every view creation, the highlight also resets to the catalog row.
     */
    private fun createOptions() {
        val ctx = requireContext()

        catalogOption = NavigationItemView(ctx = ctx, text = R.string.CATALOG_TITLE, drawableId = R.drawable.i_catalog_24)
        catalogOption.setSelectedItem(true)
        currentItemSelected = catalogOption

        searchOption = NavigationItemView(ctx = ctx, text = R.string.SEARCH, drawableId = R.drawable.i_search_bottom_24)
        bookshelfOption = NavigationItemView(ctx = ctx, text = R.string.BOOKSHELF_SECTION_TITLE, drawableId = R.drawable.i_shelves_bottom_24)
        listOption = NavigationItemView(ctx = ctx, text = R.string.LISTS_FILTER_NAME, drawableId = R.drawable.i_favorite_list_24)
        historyOption = NavigationItemView(ctx = ctx, text = R.string.HISTORY_TITLE, drawableId = R.drawable.i_loan_history_24)
        holdOption = NavigationItemView(ctx = ctx, text = R.string.HOLDS, drawableId = R.drawable.i_holds_24)
        purchaseSuggestionOption = NavigationItemView(ctx = ctx, text = R.string.CONTENT_SUGGESTIONS_TITLE, drawableId = R.drawable.i_suggestion_24)
        statisticsOption = NavigationItemView(ctx = ctx, text = R.string.STATISTICS, drawableId = R.drawable.i_statistics_24)
        bookClubOption = NavigationItemView(ctx = ctx, text = R.string.BOOK_CLUB, drawableId = R.drawable.i_bookclub_24)
        introductionOption = NavigationItemView(ctx = ctx, text = R.string.INTRODUCTORY_PAGE_TITLE, drawableId = R.drawable.i_intro_24)
        onboardingOption = NavigationItemView(ctx = ctx, text = R.string.ONBOARDING_TITLE, drawableId = R.drawable.i_tastes_24)
        shareOption = NavigationItemView(ctx = ctx, text = R.string.RECOMMEND_APP_TITLE, drawableId = R.drawable.i_share_24)
        notificationOption = NavigationItemView(ctx = ctx, text = R.string.NOTIFICATION_SECTION_NAME, drawableId = R.drawable.i_notifications_24)
        challengesOption = NavigationItemView(ctx = ctx, text = R.string.CHALLENGES_SECTION_TITLE, drawableId = R.drawable.i_challenge_24)
        gamificationOption = NavigationItemView(ctx = ctx, text = R.string.GAMIFICATION_SECTION_TITLE, drawableId = R.drawable.i_medal_24)
        settingsOption = NavigationItemView(ctx = ctx, text = R.string.SETTINGS, drawableId = R.drawable.i_setting_24)
        helpOption = NavigationItemView(ctx = ctx, text = R.string.HELP, drawableId = R.drawable.i_help_24)
        supportOption = NavigationItemView(ctx = ctx, text = R.string.SUPPORT_SECTION_TITLE, drawableId = R.drawable.i_support_agent_24)
        infoOption = NavigationItemView(ctx = ctx, text = R.string.ABOUT_SECTION_TITLE, drawableId = R.drawable.i_info_24)
        invitationsOption = NavigationItemView(ctx = ctx, text = R.string.GUESTS_SECTION_TITLE, drawableId = R.drawable.ic_guest_24)
        eventsOption = NavigationItemView(ctx = ctx, text = R.string.EVENTS_TITLE, drawableId = R.drawable.i_calendar_24)
        // Events starts hidden, and only updateEventsBadge shows it, when
        // EventsState.showEventsSection is true.
        eventsOption.hide()
        careerPlanOption = NavigationItemView(ctx = ctx, text = R.string.CAREER_PLANS_TITLE, drawableId = R.drawable.ic_i_career_plan_24)

        // Every option field must be assigned above this map, or reading a lateinit field here
        // throws.
        options = mapOf(
            Destination.CATALOG to catalogOption,
            Destination.SEARCH to searchOption,
            Destination.BOOKSHELF to bookshelfOption,
            Destination.LIST to listOption,
            Destination.HISTORY to historyOption,
            Destination.HOLD to holdOption,
            Destination.CAREER_PLAN to careerPlanOption,
            Destination.PURCHASE_SUGGESTION to purchaseSuggestionOption,
            Destination.STATISTICS to statisticsOption,
            Destination.BOOK_CLUB to bookClubOption,
            Destination.INTRODUCTION to introductionOption,
            Destination.ONBOARDING to onboardingOption,
            Destination.SHARE to shareOption,
            Destination.NOTIFICATIONS to notificationOption,
            Destination.CHALLENGES to challengesOption,
            Destination.GAMIFICATION to gamificationOption,
            Destination.SETTINGS to settingsOption,
            Destination.HELP to helpOption,
            Destination.SUPPORT to supportOption,
            Destination.INFO to infoOption,
            Destination.INVITATION to invitationsOption,
            Destination.EVENTS to eventsOption,
        )
    }

    private fun initObservers() {
        // PointerIcon and View.pointerIcon need API 24, so older devices just skip the hand
        // cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.accountButton.setOnHoverListener { v, _ ->
                v.pointerIcon = context?.let { PointerIcon.getSystemIcon(it, PointerIcon.TYPE_HAND) }
                // Returning false leaves the hover event unconsumed, so the view's normal hover
                // handling still runs.
                return@setOnHoverListener false
            }
        }
        binding.accountButton.setOnClickListener { onUserAccountClick(it) }

        // repeatOnLifecycle collects only while the view is at least STARTED and restarts
        // collection when it returns. So render, and its dialogs, never run for a stopped view.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                drawerViewModel.state.collect { render(it) }
            }
        }

        // Like the collectors around it, this one is tied to the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            eventsViewModel.eventsState.collect { updateEventsBadge(it) }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                notificationViewModel.badgeState.collect { updateNotificationBadge(it) }
            }
        }
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.state.collect { onMainStateChanged(it) }
            }
        }

        // LiveData removes this observer when the view lifecycle is destroyed.
        userAccountViewModel.loadUserPhoto.observe(viewLifecycleOwner) { onUserPhotoLoaded(it) }
    }

    /**
     * The account button acts as one more selectable item: rows lose their highlight and the
     * button takes the selected background.
     */
    private fun onUserAccountClick(view: View) {
        selectItem(null)
        binding.accountButton.background = androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.drawer_item_selected)
        val bundle = Bundle()
        // Both values are read from the state at click time, not from the last rendered
        // drawerState.
        bundle.putBoolean("show_group", drawerViewModel.state.value.userHasGroups)
        bundle.putParcelable("available_groups", drawerViewModel.state.value.userGroups)
        findNavController().navigate(R.id.userAccountFragment, bundle)
    }

    private fun onUserPhotoLoaded(event: Whitelabel<Boolean>) {
        if (event.content) {
            binding.circleUserPhoto.loadUserPhoto()
        }
    }

    /**
     * History is always forced visible. Catalog, search, bookshelf, lists, share, notifications
     * and info are never toggled here. Events visibility comes only from updateEventsBadge.
     */
    private fun updateMenuVisibility(itemsShow: ItemsShow) {
        historyOption.setVisibleOrGone(true)
        bookClubOption.setVisibleOrGone(itemsShow.showBookClub)
        statisticsOption.setVisibleOrGone(itemsShow.showStatistics)
        helpOption.setVisibleOrGone(itemsShow.showHelp)
        settingsOption.setVisibleOrGone(itemsShow.showSettings)
        purchaseSuggestionOption.setVisibleOrGone(itemsShow.showPurchaseSuggestion)
        introductionOption.setVisibleOrGone(itemsShow.showIntroduction)
        holdOption.setVisibleOrGone(itemsShow.showHolds)
        onboardingOption.setVisibleOrGone(itemsShow.showOnboarding)
        challengesOption.setVisibleOrGone(itemsShow.showChallenges)
        careerPlanOption.setVisibleOrGone(itemsShow.showCareerPlan)
        invitationsOption.setVisibleOrGone(itemsShow.showInvitations)
        // The gamification title follows showFullGamification, while whether the row shows at all
        // follows showGamification.
        val text = if (itemsShow.showFullGamification) {
            AppUtils.getRankingText("", R.string.GAMIFICATION_SECTION_TITLE, requireContext(), true)
        } else {
            AppUtils.getRankingText("", R.string.GAMIFICATION_RANKINGS_SECTION_TITLE, requireContext(), true)
        }
        gamificationOption.setText(text)
        gamificationOption.setVisibleOrGone(itemsShow.showGamification)
        supportOption.setVisibleOrGone(itemsShow.showSupport)
    }

    private fun onCollapseClick() {
        drawerViewModel.onChangeCollapseState()
    }

    /**
     * Reached only for destinations with no navigationIds entry. Only SUPPORT has a branch, so any
     * other such destination does nothing here.
     */
    private fun onDrawerItemSelected(destination: Destination) {
        when (destination) {
            Destination.SUPPORT -> {
                // When there is no connection, the no-internet dialog shows instead of the chat.
                if (CookieHelper.hasInternetConnection()) {
                    AppUtils.startZendeskChat(drawerViewModel.state.value.clientLibraryName, context)
                } else {
                    showNoInternetDialog()
                }
            }
            else -> { }
        }
    }

    /**
     * Keeps at most one row highlighted. A non-null item also clears the account button's
     * background, so a row and the account button are never highlighted together.
     */
    private fun selectItem(item: NavigationItemView?) {
        currentItemSelected.setSelectedItem(false)
        if (item != null) {
            item.setSelectedItem(true)
            currentItemSelected = item
            binding.accountButton.background = null
        }
    }

    /**
     * Does nothing when detached. setCancelable(false) means only the accept button closes the
     * dialog.
     */
    private fun showNoInternetDialog() {
        context?.let {
            val dialog = AlertDialogBuilder(it)
            dialog.setTitle(getString(R.string.ALERT_TITLE_ERROR))
                .setCancelable(false)
                .setMessage(getString(R.string.ERROR_NO_INTERNET_CONNECTION))
                .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT) { dialogInterface: DialogInterface?, which: Int -> onDialogAccept(dialogInterface, which) }
            dialog.show()
        }
    }

    private fun onDialogAccept(dialogInterface: DialogInterface?, which: Int) {
        dialogInterface?.dismiss()
    }

    /**
     * Applies one UiState to the view. Name, logo and the one-shot flags are handled on every
     * emission, rows only when the order changes, and drawerState is saved last.
     */
    private fun render(state: UiState) {
        binding.userNameText.text = state.user
        GlideHelper.getInstance().loadImage(state.logoUrl, binding.logoImage, R.drawable.logo_library)
        binding.logoImage.contentDescription = getString(R.string.app_name_branding) + " " + getString(R.string.STRING_IMAGE_LOGO)
        // onErrorShown acknowledges the error to the view model. Any later state that still has
        // showError true opens the dialog again.
        if (state.showError) {
            showNoInternetDialog()
            drawerViewModel.onErrorShown()
        }
        // As with the error flag, onUserPhotoUpdated reports back so the reload is not meant to
        // repeat for the same request.
        if (state.photoNeedsToBeUpdated) {
            binding.circleUserPhoto.loadUserPhoto()
            drawerViewModel.onUserPhotoUpdated()
        }
        // Rows are added only when the order differs from the last rendered state, so repeated
        // emissions with the same order never add duplicate views. Earlier option rows are
        // removed first, so a new order replaces the rows rather than appending them again.
        if (drawerState?.itemsOrder != state.itemsOrder) {
            options.values.forEach { binding.drawerOptionsList.removeView(it) }
            // Example: going from [CATALOG, SEARCH] to [SEARCH, HELP] removes both old rows, then
            // adds SEARCH and HELP in that order. Each re-added row gets a fresh click listener
            // bound to its own view.
            state.itemsOrder.forEach { item ->
                options[item]?.let { option ->
                    option.setOnClickListener { onOptionClick(option, it) }
                }
                binding.drawerOptionsList.addView(options[item])
            }
        }
        // Only the row for separatorItem gets a separator. A key absent from options does nothing.
        options[state.separatorItem]?.showSeparator()

        // customerType is a string, so it is compared to the enum constant's toString. Other types
        // keep the titles they already have.
        if (state.customerType == CustomerType.CORPORATE.toString()) {
            setOptionTitles()
        } else if (state.customerType == CustomerType.ACADEMIC.toString()) {
            setOnboardingTitle()
        }
        // An empty club name falls back to a fixed string resource, and the title is set again on
        // every render.
        var bookClubTitle = state.bookClubName
        if (bookClubTitle.isEmpty()) {
            bookClubTitle = getString(R.string.REUSABLE_KEY_LEARNING_EXPERIENCES)
        }
        bookClubOption.setText(bookClubTitle)
        // Runs after any reorder, so rows that were just re-added get the visibility from this
        // state.
        updateMenuVisibility(state.itemsShow)
        // Saved only after everything above has run, so the next render compares against the state
        // that was actually applied.
        drawerState = state
    }

    /**
     * Highlights first, then resolves and handles the destination. onNavigationDone is reported
     * even when neither navigation nor onDrawerItemSelected acted.
     */
    private fun onOptionClick(option: NavigationItemView, view: View) {
        selectItem(option)
        // A linear scan of options by view identity, giving null when the row is not in the map.
        val destination = options.entries.firstOrNull { it.value == option }?.key
        if (destination != null) {
            navigationIds[destination]?.let {
                findNavController().navigate(it)
            } ?: onDrawerItemSelected(destination)
        }
        drawerViewModel.onNavigationDone()
    }

    /**
     * Events visibility depends only on this state, separate from updateMenuVisibility.
     */
    private fun updateEventsBadge(state: EventsViewModel.EventsState) {
        eventsOption.setVisibleOrGone(state.showEventsSection)
        // The count is turned into text as is, e.g. 3 becomes "3" and 0 becomes "0".
        eventsOption.setBadge(state.eventsForToday.toString())
    }

    private fun updateNotificationBadge(state: NotificationViewModel.BadgeState) {
        notificationOption.setBadge(state.badge)
    }

    /**
     * Reloads the photo on every emission with a non-empty userPhoto, even if the value has not
     * changed.
     */
    private fun onMainStateChanged(state: MainViewModel.MainUiState) {
        if (state.userPhoto.isNotEmpty()) {
            binding.circleUserPhoto.loadUserPhoto()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Builds the view with the fragment's own layoutInflater. Nothing is attached to
        // container, and the root is returned below.
        binding = DrawerBinding.inflate(layoutInflater)
        binding.circleUserPhoto.loadUserPhoto()
        binding.menuButton.setOnClickListener { onCollapseClick() }
        // Cleared so the first render after the view is recreated adds rows to the new, empty list
        // even if itemsOrder is unchanged.
        drawerState = null
        createOptions()
        // Comes after createOptions because the collectors started here call render, which reads
        // options and the row fields.
        initObservers()
        return binding.root
    }
}
