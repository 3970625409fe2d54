/*
 * Shows the rankings passed in the intent in a ViewPager2, with a platform page always present and
 * a centre page when the view model makes the centre visible. onCreate reads the intent extras and
 * the isGlobal flag before setupViewPager, because the adapter builds its pages from the ranking
 * fields and the page-change callback picks its analytics event from isGlobal. The mediator labels
 * page 0 as platform and page 1 as centre, the same order RankingsAdapter uses.
 */
package velvitro.reader_kotlin.ui.gamification.views

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding2.ActivityRankingBinding
import es.velvitro.eleo.R
import gamification.RankingFragment
import velvitro.reader_kotlin.ui.gamification.model.RankingUI
import velvitro.reader_kotlin.ui.gamification.viewmodels.RankingsViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.reader.storage.AppUtils

class RankingsActivity : BaseActivity() {
    private val rankingsViewModel: RankingsViewModel by viewModel()
    /**
     * True for global rankings and false for monthly ones; it hides the period title and chooses
     * the analytics event names.
     */
    private var isGlobal = false
    private lateinit var adapter: RankingsAdapter
    private lateinit var binding: ActivityRankingBinding
    private lateinit var rankingCenter: RankingUI
    private lateinit var rankingPlatform: RankingUI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRankingBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        setContentView(binding.root)

        hideActionBarSubtitle()
        isGlobal = intent.getBooleanExtra("ranking_type_global", false)
        // A missing extra falls back to an empty ranking, so both lateinit fields are set before
        // the pager reads them.
        rankingCenter = intent.getParcelableExtra("ranking_center") ?: RankingUI(listOf())
        rankingPlatform = intent.getParcelableExtra("ranking_platform") ?: RankingUI(listOf())

        // Tabs appear only when the centre ranking has items and the view model makes the centre
        // visible; otherwise the strip takes no space in the layout.
        if (rankingCenter.items.isNotEmpty() && rankingsViewModel.isCenterVisible) {
            binding.rankingTabs.visibility = View.VISIBLE
        } else {
            binding.rankingTabs.visibility = View.GONE
        }

        if (isGlobal) {
            binding.rankingTitle.visibility = View.GONE
        } else {
            binding.rankingTitle.visibility = View.VISIBLE
            // Monthly rankings show this month and year in the app's language; global rankings
            // have no period title.
            binding.rankingTitle.text = AppUtils.getCurrentMonthYear(preferences.languageCode)
        }

        setupViewPager()
        setupBackButton()
    }

    override fun onDestroy() {
        if (::binding.isInitialized) {
            binding.unbind()
        }

        super.onDestroy()
    }

    private fun setupViewPager() {
        // There are at most two pages, so a limit of 2 keeps both created instead of rebuilding
        // them while swiping.
        binding.rankingPager.offscreenPageLimit = 2
        adapter = RankingsAdapter(supportFragmentManager, lifecycle)
        binding.rankingPager.adapter = adapter

        TabLayoutMediator(binding.rankingTabs, binding.rankingPager) { tab, position ->
            tab.text = (
                when (position) {
                    // Positions beyond 1 get an empty label, and the adapter makes at most two
                    // pages.
                    0 -> {
                        getString(R.string.GAMIFICATION_RANKING_BY_PLATFORM)
                    }

                    1 -> {
                        getString(R.string.GAMIFICATION_RANKING_BY_CENTRE)
                    }

                    else -> {
                        ""
                    }
                }
            )
        }.attach()

        // Reports which ranking tab the user opens
        binding.rankingPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            @OptIn(KoinInternalApi::class)
            override fun onPageSelected(position: Int) {
                // The tracker is fetched from the activity's Koin scope on each page selection
                // rather than held in a field.
                val analyticsTracker: AnalyticsTracker =
                    this@RankingsActivity.getKoinScope().get<AnalyticsTracker>()

                super.onPageSelected(position)
                // The event name combines the period and the page; for example, isGlobal false and
                // position 1 sends EVENT_ACCESS_MONTHLY_TOP_TEN_BY_CENTRE.
                if (position == 0) {
                    if (isGlobal) analyticsTracker.trackEvent("EVENT_ACCESS_GLOBAL_TOP_TEN_BY_PLATFORM")
                    else analyticsTracker.trackEvent("EVENT_ACCESS_MONTHLY_TOP_TEN_BY_PLATFORM")
                } else {
                    if (isGlobal) analyticsTracker.trackEvent("EVENT_ACCESS_GLOBAL_TOP_TEN_BY_CENTRE")
                    else analyticsTracker.trackEvent("EVENT_ACCESS_MONTHLY_TOP_TEN_BY_CENTRE")
                }
            }
        })
    }

    private fun setupBackButton() {
        binding.rankingIcon.setOnClickListener {
            // Closes the screen through the same path as the system back action.
            onBackPressed()
        }
    }

    inner class RankingsAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fm, lifecycle) {
        /**
         * Two pages when the centre is visible, otherwise only the platform page.
         */
        override fun getItemCount() = if (rankingsViewModel.isCenterVisible) 2 else 1

        override fun createFragment(position: Int): Fragment {
            // Any position other than 0 is treated as the centre page.
            return if (position == 0) {
                RankingFragment.newInstance(rankingPlatform)
            } else {
                RankingFragment.newInstance(rankingCenter)
            }
        }
    }
}
