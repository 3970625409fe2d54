/*
 * Shows the career plans screen as a ViewPager2 with up to two tabs, active and completed, built
 * from the activity-scoped view model. One coroutine collects careerPlanState and, once loading
 * ends, adds or removes tabs, refreshes the adapter, toggles swiping and tab visibility and
 * reattaches the TabLayoutMediator. A second coroutine collects navigationState, navigates and
 * then calls onNavigationDone. Page selection sends analytics events. The inner adapter keeps
 * parallel lists of fragments and titles that must stay the same length and order.
 */
package velvitro.reader_kotlin.ui.careerplan

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding2.FragmentCareerPlanBinding
import es.velvitro.eleo.R
import app.databinding.setVisibleOrGone
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.reader.storage.AppUtils

class CareerPlanFragment : BaseFragment() {

    /**
     * Scoped to the hosting activity rather than this fragment, so the instance outlives this
     * fragment's view.
     */
    private val viewModel: CareerPlanViewModel by activityViewModel()

    private val analytics: AnalyticsTracker by inject()

    /**
     * Assigned at the start of onCreateView, and reading it before then throws.
     */
    private lateinit var binding: FragmentCareerPlanBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCareerPlanBinding.inflate(inflater)
        val view = binding.root

        binding.viewModel = viewModel

        val viewPager = binding.viewPager
        val tabs = binding.tabLayout

        val adapter = CareerPlanPagerAdapter(this)

        // Collection pauses while the view lifecycle is below STARTED and is cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.careerPlanState.collect {
                // Emissions still loading are skipped, so tabs only change on settled state.
                if (!it.loading) {
                    it.currentCareerPlan?.let {
                        // addActiveTab returns early if an active tab exists, so repeated
                        // emissions never duplicate it.
                        adapter.addActiveTab()
                    } ?: run {
                        adapter.removeTab()
                    }

                    // The completed tab is only ever added here, never removed, so once shown it
                    // stays even if the list later empties.
                    if (it.completedCareerPlans.isNotEmpty()) {
                        adapter.addCompletedTab()
                    }

                    // The add methods do not notify on their own; removeTab already calls
                    // notifyItemRemoved.
                    adapter.notifyDataSetChanged()

                    // Swiping is disabled while only one tab is shown
                    viewPager.isUserInputEnabled = adapter.itemCount != 1

                    // The tab strip shows only when there is both a current plan and at least one
                    // completed plan.
                    tabs.setVisibleOrGone(
                        !(it.completedCareerPlans.isEmpty() || it.currentCareerPlan == null)
                    )
                    // A new mediator is attached on every settled emission, and tab text is read
                    // from the titles list by position.
                    TabLayoutMediator(tabs, viewPager) { tab: TabLayout.Tab, position: Int ->
                        tab.text = adapter.getTabTitle(position)
                    }.attach()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.navigationState.collect {
                when (val event = it.navigation) {
                    is CareerPlanViewModel.NavigationEvent.RecordEvent -> {
                        // Only the record navigation is tracked; the other two events navigate
                        // without analytics.
                        analytics.trackEvent("EVENT_CAREER_PLANS_GO_TO_CONTENT")
                        findNavController().navigate(CareerPlanFragmentDirections.toRecord(event.record.id))
                        // Reported after each navigation so the view model can clear the handled
                        // event.
                        viewModel.onNavigationDone()
                    }
                    is CareerPlanViewModel.NavigationEvent.LevelEvent -> {
                        findNavController().navigate(
                            CareerPlanFragmentDirections.toLevel(event.skillIndex, event.levelIndex)
                        )
                        viewModel.onNavigationDone()
                    }
                    is CareerPlanViewModel.NavigationEvent.OptionalRecordsEvent -> {
                        findNavController().navigate(
                            CareerPlanFragmentDirections.toRecordList(null, null, null, event.recordIds)
                        )
                        viewModel.onNavigationDone()
                    }
                    else -> {
                    }
                }
            }
        }

        viewPager.adapter = adapter
        viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    when (position) {
                        // Maps by position, not by tab kind: 0 sends the active event, 1 the
                        // history event, and any other position sends nothing.
                        0 -> analytics.trackEvent("EVENT_CAREER_PLANS_ACTIVE")
                        1 -> analytics.trackEvent("EVENT_CAREER_PLANS_HISTORY")
                    }
                    super.onPageSelected(position)
                }
            }
        )

        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.includedLayout.toolbar)

        setTitle(getString(R.string.CAREER_PLANS_TITLE))

        return view
    }

    /**
     * An inner class, so it can call the fragment's getString for tab titles.
     */
    inner class CareerPlanPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        private val fragments: MutableList<Fragment> = mutableListOf()
        private val titles: MutableList<String> = mutableListOf()

        override fun getItemCount(): Int = fragments.size

        /**
         * IDs come from each fragment's hashCode, and containsItem must use the same rule so
         * removed items are recognised.
         */
        override fun getItemId(position: Int): Long {
            return fragments[position].hashCode().toLong()
        }

        override fun containsItem(itemId: Long): Boolean {
            return fragments.any { it.hashCode().toLong() == itemId }
        }

        /**
         * Returns the stored instance instead of building a new one, so tab identity matches
         * getItemId.
         */
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        fun addCompletedTab() {
            if (fragments.any { it is CompletedCareerPlanFragment }) return
            fragments.add(CompletedCareerPlanFragment())
            // The title is appended in step with the fragment to keep both lists aligned by index.
            titles.add(getString(R.string.CAREER_PLANS_COMPLETED_TAB))
        }

        fun addActiveTab() {
            if (fragments.any { isTabFragment(it) }) return
            // Order follows call order: if the completed tab already exists, the list becomes
            // completed then active, putting the active tab at position 1.
            fragments.add(if (AppUtils.isTablet()) CurrentCareerPlanFragmentTablet() else CurrentCareerPlanFragment())
            titles.add(getString(R.string.CAREER_PLANS_ACTIVES_TAB))
        }

        fun getTabTitle(position: Int): CharSequence {
            return titles[position]
        }

        fun removeTab() {
            if (fragments.isEmpty()) return
            // indexOfFirst gives -1 when no active tab exists, which turns into an early return.
            val position = fragments.indexOfFirst { isTabFragment(it) }.takeIf { it != -1 } ?: return
            fragments.removeAt(position)
            titles.removeAt(position)
            // Fragment and title are removed at the same index before notifying, keeping the lists
            // aligned.
            notifyItemRemoved(position)
        }

        private fun isTabFragment(fragment: Fragment) =
            fragment is CurrentCareerPlanFragment || fragment is CurrentCareerPlanFragmentTablet
    }
}
