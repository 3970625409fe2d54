/*
 * Runs the statistics screen: it inflates the binding, makes its toolbar the action bar, wires a
 * two-tab pager and redraws from the view model's state stream. Each state goes from
 * statisticsViewModel.viewState to updateUI, which toggles the loading view, shows the empty
 * container or passes items to the pager adapter. The binding must exist before onViewCreated, and
 * setupTabs must create the adapter before collection starts. Menu and tapped-view share actions
 * both pass the current page index.
 */
package velvitro.reader_kotlin.ui.statistics.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding2.FragmentStatisticsBinding
import extensions.hide
import extensions.show
import es.velvitro.eleo.R
import statistics.StatisticsPagerAdapter
import velvitro.statistics.ui.StatisticsFragment2
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsViewModel
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsViewModel.StateUi
import org.koin.androidx.viewmodel.ext.android.viewModel

class StatisticsFragment : StatisticsFragment2() {

    override lateinit var binding: FragmentStatisticsBinding
    private val statisticsViewModel: StatisticsViewModel by viewModel()
    private lateinit var adapter: StatisticsPagerAdapter

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.statistics_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.action_shared -> {
            // Page 0 is used when the layout has no viewPager, which its nullable type allows.
            onShareButtonClicked(binding.viewPager?.currentItem ?: 0)
            true
        }
        else ->
            false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStatisticsBinding.inflate(inflater, container, false)

        binding.lifecycleOwner = this
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar.toolbar)
        return binding.root
    }

    /**
     * Hands the Koin-injected instance to the base class through its overridden property.
     */
    override val viewModel: StatisticsViewModel get() = statisticsViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()

        // Collection pauses while the view is not started and stops with the view lifecycle, so
        // updateUI never runs after the binding's view is gone.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            statisticsViewModel.viewState.collect { state ->
                updateUI(state)
            }
        }
        bindClickListeners()
    }

    private fun setupTabs() {
        // Index order sets tab order, so index 0 is last usage and 1 is total; an adapter with
        // more than two pages would make tabsTitle[index] throw.
        val tabsTitle = listOf(R.string.STATS_TITLE_LAST_USAGE, R.string.STRING_STATISTICS_LABEL_TOTAL)
        adapter = StatisticsPagerAdapter(this)

        // Keeps one neighbouring page alive on each side of the visible one.
        binding.viewPager?.offscreenPageLimit = 1
        binding.viewPager?.adapter = adapter

        TabLayoutMediator(binding.tabLayout!!, binding.viewPager!!){ tab, index ->
            tab.text = getString(tabsTitle[index])
        }.attach()

    }

    private fun updateUI(state: StateUi) {
        when (state) {
            StateUi.Idle -> binding.loadingView.hide()
            StateUi.Loading -> binding.loadingView.show()
            is StateUi.Content -> {
                binding.loadingView.hide()
                // An empty list only reveals the empty container; the adapter keeps whatever items
                // it had.
                if (state.items.isEmpty())
                    showEmptyState()
                else {
                    adapter.updateStatistics(state.items)
                    setAvailableResources(state.items)
                }
            }
        }
    }

    private fun showEmptyState() {
        binding.tabContainer.root.show()
    }

    private fun bindClickListeners() {
        with(binding) {
            listOf(
                pagerContainer.titleText,
                pagerContainer.subtitleText,
                pagerContainer.valueText,
                pagerContainer.labelText,
                pagerContainer.footerText,
                binding.divider,
            ).forEach {
                // Each view sends its own id, so handleShareOption can tell which one was tapped.
                it.setOnClickListener { view ->
                    handleShareOption(view.id, viewPager?.currentItem ?: 0)
                }
            }
        }
    }

    companion object

}
