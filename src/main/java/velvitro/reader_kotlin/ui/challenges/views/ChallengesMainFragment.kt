/*
 * Shows active challenges and challenge history as two swipeable pages in a ViewPager2 with
 * matching tabs, plus a toolbar filter action that applies only to the history page. onCreateView
 * inflates the binding once and keeps the root view across view recreations. onViewCreated
 * registers a page-change listener, starts collecting the view model's state and builds the
 * adapter and tabs. The filter dialog stores the chosen type in the view model and pushes it to
 * the history page through the adapter. onDestroyView detaches the adapter, and setupTabs attaches
 * a fresh one on the next onViewCreated.
 */
package velvitro.reader_kotlin.ui.challenges.views

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseFragment
import app.databinding2.FragmentChallengesMainBinding
import challenges.banner.ActiveChallengesFragment
import challenges.banner.ChallengesNavigation
import challenges.banner.HistoryChallengesFilterDialog
import challenges.banner.HistoryChallengesFragment
import com.google.android.material.tabs.TabLayoutMediator
import es.velvitro.eleo.R
import velvitro.reader_kotlin.ui.challenges.viewmodels.ChallengesMainViewModel
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 *  Fragment that shows active challenges and challenges history in tabs.
 */
class ChallengesMainFragment: BaseFragment() {
    /**
     * Data binding object that contains references to views.
     */
    private lateinit var binding: FragmentChallengesMainBinding
    /**
     * References to main challenges screen viewModel.
     */
    private val viewModel : ChallengesMainViewModel by  viewModel()
    /**
     * References to root view.
     */
    private var rootView: View? = null
    /**
     * Adapter of the view pager, used to page between the tabs.
     */
    private var pagerAdapter : ChallengesPagerAdapter ? = null

    /**
     * Reference to history filter.
     */
    private var historyFilterDialog : HistoryChallengesFilterDialog ? = null

    private var menu: Menu ?= null

    /**
     * Kept so a later onViewCreated can unregister the previous listener before registering a new
     * one; otherwise each view recreation would add another listener, duplicating menu
     * invalidations and tracking events.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * on create view inflate root view in order to instantiate it.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated only on the first call; later calls return the same root view.
        // Because binding is lateinit and assigned only here, every other use of it depends on
        // this first call having run.
        if(rootView == null){
            binding = FragmentChallengesMainBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            binding.viewModel = viewModel
            rootView = binding.root
        }
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbarLayout.toolbar)
        setTitle(getString(R.string.CHALLENGES_SECTION_TITLE))

        return rootView
    }

    fun reloadChallenges() {
    }

    /**
     * on destroy view clean a dispose adapter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The guard is needed because reading an unassigned lateinit property throws. Clearing the
        // adapter releases the pages from the reused root view.
        if (::binding.isInitialized) {
            binding.apply {
                viewPager.adapter = null
                executePendingBindings()
            }
        }
    }

    /**
     * Updates user interface, this method is observing [ChallengesMainViewModel.stateView].
     * @param state, current [ChallengesMainViewModel.ChallengeScreenState] state.
     */
    fun updateUi(state: ChallengesMainViewModel.ChallengeScreenState){
        when(state){
            ChallengesMainViewModel.ChallengeScreenState.Idle -> Unit
            ChallengesMainViewModel.ChallengeScreenState.Ready -> Unit
            ChallengesMainViewModel.ChallengeScreenState.NoConnection -> Unit
        }
    }

    /**
     * Set pager adapter for challenges [ActiveChallengesFragment] and [HistoryChallengesFragment].
     */
    private fun setupTabs() {
        // The order must match the pager positions: index 0 is the active page and index 1 the
        // history page. The mediator looks titles up by position, so this list has to stay aligned
        // with createFragment.
        val tabTitles = listOf(
            R.string.CHALLENGES_ACTIVES_SECTION_TITLE,
            R.string.CHALLENGES_HISTORY_SECTION_TITLE
        )
        pagerAdapter = ChallengesPagerAdapter(this)
        binding.viewPager?.adapter = pagerAdapter

        // attach() keeps the tabs in step with the pager, creating one tab per page and naming it
        // from tabTitles at the same position.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(tabTitles[position])
        }.attach()
    }

    /**
     * Show history challenges filters.
     */
    private fun showHistoryFilter() {
        val fragmentManager = requireActivity().supportFragmentManager
        // The dialog opens with the type last stored in the view model. Each selection is written
        // back there before it is forwarded to the pager.
        historyFilterDialog = HistoryChallengesFilterDialog(viewModel.historyTypeViewSelected).apply {
            setOnFilterSelectedListener { typeView ->
                viewModel.historyTypeViewSelected = typeView
                // If the adapter is still null, only the view model value changes.
                pagerAdapter?.updateHistoryType(typeView)
            }
        }
        historyFilterDialog?.show(fragmentManager, HistoryChallengesFilterDialog::class.java.name)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        this.menu = menu
        inflater.inflate(R.menu.filter_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.action_filter -> {
                // The tracker is resolved through Koin here, when the filter action is selected.
                val tracker : AnalyticsTracker by inject()
                tracker.track("EVENT_FILTER_CHALLENGES_BUTTON")
                showHistoryFilter()
                return true
            }
            else -> return false
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.action_filter)?.apply {
            // The filter is hidden on page 0 (active) and shown on other pages. If viewPager were
            // null, null != 0 would be true and the item would stay visible.
            isVisible = binding.viewPager?.currentItem != 0
        }
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * This adapter is used for paging between [ActiveChallengesFragment] and [HistoryChallengesFragment] used by Challenged Screen.
     */
    inner class ChallengesPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * Fixed at two pages; createFragment throws for any position outside 0..1.
         */
        override fun getItemCount(): Int = 2

        /**
         * Cached pages let the adapter return the same instance when asked again and let it reach
         * the history page directly. If FragmentStateAdapter restores pages itself instead of
         * calling createFragment, these fields stay null.
         */
        private var challengesFragment: ActiveChallengesFragment? = null
        private var historyFragment: HistoryChallengesFragment? = null

        override fun createFragment(position: Int): Fragment {
            return when(position) {
                0 -> challengesFragment ?: ActiveChallengesFragment.newInstance().also { fragment ->
                    challengesFragment = fragment
                    // The active challenges page's add-challenge action opens the add challenge
                    // screen.
                    fragment.setOnDismiss { NavHostFragment.findNavController(this@ChallengesMainFragment).navigate(ChallengesNavigation.addChallengeAction()) }
                }
                1 -> historyFragment ?: HistoryChallengesFragment.newInstance().also { fragment ->
                    historyFragment = fragment
                }
                else -> throw IllegalArgumentException("Invalid position")
            }
        }

        /**
         * Uses the cached history page, or else the first HistoryChallengesFragment among this
         * fragment's child fragments, where FragmentStateAdapter places the pages. If neither is
         * found, the call does nothing.
         */
        fun updateHistoryType(type: HistoryChallengesViewModel.TypeView) {
            (historyFragment ?: childFragmentManager.fragments.filterIsInstance<HistoryChallengesFragment>().firstOrNull())?.loadChallengesByType(type)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //set on change tab callback in order to keeping track for challenges history.
        pageChangeCallback?.let { binding.viewPager?.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Makes onPrepareOptionsMenu run again so the filter item is shown or hidden for
                // the newly selected page.
                activity?.invalidateOptionsMenu()
                // Position 1 is the history page, so each switch to it logs one event.
                if (position == 1) {
                    val tracker : AnalyticsTracker by inject()
                    tracker.track("EVENT_CHALLENGES_HISTORY")
                }

            }
        }.also { binding.viewPager?.registerOnPageChangeCallback(it) }
        //collect stateView flow in order to update UI.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // launchWhenStarted suspends the collection while the view is below STARTED. It is
            // cancelled when the view lifecycle is destroyed, so updateUi only runs while the view
            // exists.
            viewModel.stateView.collect(::updateUi)
        }

        // setup pager and tabs.
        setupTabs()
    }

    companion object
}
