/*
 * Shows the gamification section as tabs over a ViewPager2, holding a rankings page, a badges
 * page, or both. The flags read from the service configuration in onCreate decide the toolbar
 * title, the tab titles built in setupTabs and the pages made by TabsAdapter, so they must be set
 * before the view is built. Tab titles and pages are both ordered rankings first, then badges,
 * which keeps each title on its own page.
 */
package velvitro.reader_kotlin.ui.gamification.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding2.GamificationFragmentBinding
import es.velvitro.eleo.R
import gamification.BadgesFragment
import ranking.ResumeRankingFragment
import app.reader.storage.AppUtils

class GamificationFragment : BaseFragment() {
    private var rootView: View? = null
    private lateinit var binding: GamificationFragmentBinding
    private lateinit var pagerAdapter: TabsAdapter
    /**
     * Any configuration value that is missing counts as false, so an absent gamification block
     * turns off all three flags.
     */
    private var showScoreTitle = false
    private var hasBadges = false
    private var hasRankings = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hasRankings = this.service.configuration?.gamification?.rankingsEnabled ?: false
        showScoreTitle = (this.service.configuration?.gamification?.scoreEnabled ?: false) && !hasRankings
        hasBadges = this.service.configuration?.gamification?.badgesEnabled ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated once and kept in rootView, so a later call returns the same view
        // instead of inflating a new binding.
        if (rootView == null) {
            binding = GamificationFragmentBinding.inflate(inflater, container, false)
            rootView = binding.root
        }

        // With badges enabled the general section title is used, otherwise the rankings title; for
        // example, rankings on and badges off gives the rankings title.
        val title: String = if (hasBadges) {
            AppUtils.getRankingText("", R.string.GAMIFICATION_SECTION_TITLE, requireContext(), true)
        } else {
            AppUtils.getRankingText("", R.string.GAMIFICATION_RANKINGS_SECTION_TITLE, requireContext(), true)
        }

        (requireActivity() as BaseActivity).apply {
            setSupportActionBar(binding.toolbarBinding.toolbar)
            setupToolbar(title, !AppUtils.isWideScreen())
        }

        return rootView
    }

    override fun onDestroyView() {
        // The guard stops a read of the lateinit binding, which would throw if onCreateView never
        // ran.
        if (::binding.isInitialized) {
            binding.unbind()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
    }

    private fun setupTabs() {
        val tabsTitle = arrayListOf<Int>()
        if (hasRankings) {
            if (showScoreTitle) {
                tabsTitle.add(R.string.GAMIFICATION_SCORE_SECTION_TITLE)
            } else {
                tabsTitle.add(R.string.GAMIFICATION_RANKINGS_SECTION_TITLE)
            }
        }

        if (hasBadges) {
            tabsTitle.add(R.string.GAMIFICATION_BADGES_SECTION_TITLE)
        }

        // setupTabs runs from onViewCreated, after onCreateView has set binding, so the pager and
        // tab layout exist here.
        pagerAdapter = TabsAdapter(this)
        binding.viewPager.adapter = pagerAdapter

        // Tab titles are looked up by position, so tabsTitle must hold at least getItemCount()
        // entries; with neither rankings nor badges enabled both the list and the adapter are
        // empty.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(tabsTitle[position])
        }.attach()
    }

    inner class TabsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        // Two tabs only when both rankings and badges are shown
        override fun getItemCount(): Int {
            // One page for each of rankings and badges that is enabled; none when neither is.
            return (if (hasRankings) 1 else 0) + (if (hasBadges) 1 else 0)
        }

        /**
         * Position 0 is rankings when they are enabled, otherwise badges, and position 1 exists
         * only when both are enabled, so it is badges. For example, with badges only the count is
         * 1 and position 0 gives BadgesFragment.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                FIRST_TAB -> {
                    if (hasRankings) ResumeRankingFragment.createInstance()
                    else BadgesFragment.newInstance()
                }

                SECOND_TAB -> {
                    BadgesFragment.newInstance()
                }

                else -> {
                    // getItemCount never exceeds 2, so the pager does not ask for this position in
                    // normal paging.
                    throw IllegalArgumentException("Invalid position")
                }
            }
        }
    }

    companion object {
        private const val FIRST_TAB = 0
        private const val SECOND_TAB = 1
    }
}
