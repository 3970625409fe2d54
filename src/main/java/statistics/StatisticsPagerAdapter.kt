/*
 * Serves the two statistics pages of a ViewPager2, latest use at position 0 and totals at position
 * 1, and forwards new statistics to both. updateStatistics reuses the instances cached by
 * createFragment, or finds them again when the cache is empty.
 */
package statistics

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import velvitro.statistics.ui.LatestUseFragment
import velvitro.statistics.ui.StatisticsTotalFragment
import model.ReadingStatistic

class StatisticsPagerAdapter(private val fragment: Fragment) : FragmentStateAdapter(fragment) {

    private var latestUseFragment: LatestUseFragment? = null
    private var statisticsTotalFragment: StatisticsTotalFragment? = null

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                if (latestUseFragment == null) {
                    latestUseFragment = LatestUseFragment.create()
                }
                latestUseFragment!!
            }

            1 -> {
                if (statisticsTotalFragment == null) {
                    statisticsTotalFragment = StatisticsTotalFragment.createFragment()
                }
                statisticsTotalFragment!!
            }

            else -> {
                // Only positions 0 and 1 exist, because getItemCount returns 2.
                throw IllegalArgumentException("Invalid position")
            }
        }
    }

    fun updateStatistics(statistics: List<ReadingStatistic>) {
        // After the host is recreated the cached fields start out null while the pages may already
        // exist. They are therefore looked up among the host's child fragments, which is only done
        // while the host is added.
        if (fragment.isAdded) {
            val pages = fragment.childFragmentManager.fragments
            if (latestUseFragment == null) {
                latestUseFragment = pages.filterIsInstance<LatestUseFragment>().firstOrNull()
            }
            if (statisticsTotalFragment == null) {
                statisticsTotalFragment = pages.filterIsInstance<StatisticsTotalFragment>().firstOrNull()
            }
        }
        // Pages that were neither created nor found are skipped silently, so that list does not
        // reach them.
        latestUseFragment?.setLatestUseList(statistics)
        statisticsTotalFragment?.loadUsage(statistics)
    }

}
