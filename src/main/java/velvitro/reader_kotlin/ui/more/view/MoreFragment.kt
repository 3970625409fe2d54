/*
 * Shows the member's name and photo and one row per option that MoreViewModel lays out, and opens
 * the section of a tapped row. While the view is at least started, it collects two flows of the
 * view model: the state, which render draws onto the binding, and the pending navigation, which is
 * cleared in the view model and then handed to open. render keeps what it drew last in three
 * fields, so it reloads the photo and rebuilds the rows only when they changed. The main screen
 * calls refresh and refreshUserData to make the view model read its data again.
 */
package velvitro.reader_kotlin.ui.more.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.databinding2.FragmentMoreBinding
import app.more.MoreFragmentDirections
import app.more.MoreItemView
import app.more.MoreMenuOption
import app.reader.storage.AppUtils
import es.velvitro.eleo.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.more.viewmodels.MoreViewModel

/**
 * The "more" tab of the main screen: the member's name and photo, and one row per section the
 * library offers beyond the bottom bar; a row opens its section.
 */
class MoreFragment : Fragment() {

    /**
     * Koin scopes the view model to this fragment, so the view model and its state outlive each
     * view the fragment creates.
     */
    private val viewModel: MoreViewModel by viewModel()

    /**
     * Set only between onCreateView and onDestroyView; render does nothing while it is null.
     */
    private var binding: FragmentMoreBinding? = null

    /** The options the rows now on screen stand for, so an unchanged list is not built again. */
    private var renderedOptions: List<MoreMenuOption> = emptyList()
    /**
     * The book club name the rows were built with; a new name rebuilds the rows even when the
     * options are the same, since it replaces the book club row's title.
     */
    private var renderedBookClubName: String = ""
    /**
     * Whether the photo was loaded into the current view; false forces a load on the first render
     * of each new view, whatever photoNeedsToBeUpdated says.
     */
    private var renderedPhoto: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMoreBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new view has no rows and no photo yet, so what the old view showed must not stop the
        // first render from drawing them.
        renderedOptions = emptyList()
        renderedPhoto = false
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collections run only while the view is started and begin again on each return
            // to STARTED; the state flow then hands over its current value at once, so the screen
            // is redrawn.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.state.collect { render(it) } }
                launch {
                    viewModel.navigation.collect { option ->
                        if (option != null) {
                            // Cleared before opening, because the navigation flow keeps its value:
                            // a collection started again after returning from the section would
                            // open it a second time, and a flow still holding the option would not
                            // emit a second tap on the same row.
                            viewModel.onNavigationDone()
                            open(option)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Dropping the binding lets the old views go while the fragment itself lives on.
        binding = null
        super.onDestroyView()
    }

    /** Called by the main screen when the session or the library's configuration changed. */
    fun refresh() {
        viewModel.refresh()
    }

    /** Called by the main screen when the member's data (name, photo) changed. */
    fun refreshUserData() {
        viewModel.refreshUserData()
    }

    private fun render(state: MoreViewModel.UiState) {
        val binding = binding ?: return
        binding.label.text = state.userName
        // Example: the first state after a view is created loads the photo; onUserPhotoUpdated
        // then clears the flag, the next state arrives with false and, with renderedPhoto true,
        // nothing is loaded again.
        if (state.photoNeedsToBeUpdated || !renderedPhoto) {
            binding.userPhoto.loadUserPhoto()
            renderedPhoto = true
            viewModel.onUserPhotoUpdated()
        }
        // Lists compare element by element, so a state that differs only in the name or the photo
        // flag keeps the existing rows.
        if (renderedOptions != state.options || renderedBookClubName != state.bookClubName) {
            binding.contentLayout.removeAllViews()
            state.options.forEach { option ->
                val item = MoreItemView(requireContext(), titleOf(option), iconOf(option))
                // The book club row shows the library's own name for its club when the
                // configuration gives one, otherwise the default title.
                if (option == MoreMenuOption.BOOK_CLUB && state.bookClubName.isNotEmpty()) {
                    item.setTitle(state.bookClubName)
                }
                // The tap only records the option in the view model; opening it waits for the
                // navigation flow.
                item.setOnClickListener { viewModel.onOptionSelected(option) }
                binding.contentLayout.addView(item)
            }
            renderedOptions = state.options
            renderedBookClubName = state.bookClubName
        }
    }

    private fun open(option: MoreMenuOption) {
        // Wide layouts open tablet variants of the statistics and challenges screens.
        val isWide = resources.getBoolean(R.bool.isWide)
        when (option) {
            // Support and sharing do not go through the navigation graph: one starts a support
            // chat through AppUtils, the other opens the system chooser to send the app's name as
            // plain text.
            MoreMenuOption.SUPPORT -> AppUtils.startZendeskChat(getString(R.string.app_name_branding), requireContext())
            MoreMenuOption.SHARE -> startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name_branding)),
                    getString(R.string.RECOMMEND_APP_TITLE)
                )
            )
            else -> findNavController().navigate(
                when (option) {
                    MoreMenuOption.HISTORY -> MoreFragmentDirections.toHistoryFragment()
                    MoreMenuOption.HOLD -> MoreFragmentDirections.toHoldsFragment()
                    MoreMenuOption.PURCHASE_SUGGESTION -> MoreFragmentDirections.toPurchaseSuggestionsFragment()
                    MoreMenuOption.STATISTICS ->
                        if (isWide) MoreFragmentDirections.toStatisticsTabletFragment() else MoreFragmentDirections.toStatisticsFragment()
                    MoreMenuOption.BOOK_CLUB -> MoreFragmentDirections.toBookClubFragment()
                    MoreMenuOption.INTRODUCTION -> MoreFragmentDirections.toIntroductionActivity()
                    MoreMenuOption.ONBOARDING -> MoreFragmentDirections.toOnboardingActivity()
                    MoreMenuOption.NOTIFICATIONS -> MoreFragmentDirections.toNotificationFragment()
                    MoreMenuOption.CHALLENGES ->
                        if (isWide) MoreFragmentDirections.toChallengesMainTabletFragment() else MoreFragmentDirections.toChallengesMainFragment()
                    MoreMenuOption.GAMIFICATION -> MoreFragmentDirections.toGamificationFragment()
                    MoreMenuOption.SETTINGS -> MoreFragmentDirections.toSettingsFragment()
                    // The groups are read from the state at tap time; until the groups flow has
                    // delivered, they are false and null.
                    MoreMenuOption.ACCOUNT ->
                        MoreFragmentDirections.toUserAccountFragment(viewModel.state.value.userHasGroups, viewModel.state.value.userGroups)
                    MoreMenuOption.HELP -> MoreFragmentDirections.toHelpFragment()
                    MoreMenuOption.INFO -> MoreFragmentDirections.toSettingsInformationFragment()
                    MoreMenuOption.INVITATION -> MoreFragmentDirections.toInvitationsFragment()
                    MoreMenuOption.CAREER_PLAN -> MoreFragmentDirections.toCareerPlanFragment()
                    MoreMenuOption.EVENTS -> MoreFragmentDirections.toEventsFragment()
                    // Never reached, as the outer branches take these two options; listing them
                    // keeps the inner when exhaustive, so it yields a direction for every other
                    // option.
                    MoreMenuOption.SUPPORT, MoreMenuOption.SHARE -> return
                }
            )
        }
    }

    @StringRes
    private fun titleOf(option: MoreMenuOption): Int = when (option) {
        MoreMenuOption.HISTORY -> R.string.HISTORY_TITLE
        MoreMenuOption.HOLD -> R.string.HOLDS
        MoreMenuOption.PURCHASE_SUGGESTION -> R.string.CONTENT_SUGGESTIONS_TITLE
        MoreMenuOption.STATISTICS -> R.string.STATISTICS
        MoreMenuOption.BOOK_CLUB -> R.string.BOOK_CLUB
        MoreMenuOption.INTRODUCTION -> R.string.INTRODUCTORY_PAGE_TITLE
        MoreMenuOption.ONBOARDING -> R.string.ONBOARDING_TITLE
        MoreMenuOption.SHARE -> R.string.RECOMMEND_APP_TITLE
        MoreMenuOption.NOTIFICATIONS -> R.string.NOTIFICATION_SECTION_NAME
        MoreMenuOption.CHALLENGES -> R.string.CHALLENGES_SECTION_TITLE
        MoreMenuOption.GAMIFICATION -> R.string.GAMIFICATION_SECTION_TITLE
        MoreMenuOption.SETTINGS -> R.string.SETTINGS
        MoreMenuOption.ACCOUNT -> R.string.ACCOUNT_TITLE
        MoreMenuOption.HELP -> R.string.HELP
        MoreMenuOption.SUPPORT -> R.string.SUPPORT_SECTION_TITLE
        MoreMenuOption.INFO -> R.string.ABOUT_SECTION_TITLE
        MoreMenuOption.INVITATION -> R.string.GUESTS_SECTION_TITLE
        MoreMenuOption.CAREER_PLAN -> R.string.CAREER_PLANS_TITLE
        MoreMenuOption.EVENTS -> R.string.EVENTS_TITLE
    }

    /**
     * Like titleOf, this covers every option, so a new option must be added to both and to open.
     */
    @DrawableRes
    private fun iconOf(option: MoreMenuOption): Int = when (option) {
        MoreMenuOption.HISTORY -> R.drawable.i_loan_history_24
        MoreMenuOption.HOLD -> R.drawable.i_holds_24
        MoreMenuOption.PURCHASE_SUGGESTION -> R.drawable.i_suggestion_24
        MoreMenuOption.STATISTICS -> R.drawable.i_statistics_24
        MoreMenuOption.BOOK_CLUB -> R.drawable.i_bookclub_24
        MoreMenuOption.INTRODUCTION -> R.drawable.i_intro_24
        MoreMenuOption.ONBOARDING -> R.drawable.i_tastes_24
        MoreMenuOption.SHARE -> R.drawable.i_share_24
        MoreMenuOption.NOTIFICATIONS -> R.drawable.i_notifications_24
        MoreMenuOption.CHALLENGES -> R.drawable.i_challenge_24
        MoreMenuOption.GAMIFICATION -> R.drawable.i_medal_24
        MoreMenuOption.SETTINGS -> R.drawable.i_setting_24
        MoreMenuOption.ACCOUNT -> R.drawable.i_user_24
        MoreMenuOption.HELP -> R.drawable.i_help_24
        MoreMenuOption.SUPPORT -> R.drawable.i_support_agent_24
        MoreMenuOption.INFO -> R.drawable.i_info_24
        MoreMenuOption.INVITATION -> R.drawable.ic_guest_24
        MoreMenuOption.CAREER_PLAN -> R.drawable.ic_i_career_plan_24
        MoreMenuOption.EVENTS -> R.drawable.i_calendar_24
    }

    companion object {
        @JvmStatic
        fun newInstance(): MoreFragment = MoreFragment()
    }
}
