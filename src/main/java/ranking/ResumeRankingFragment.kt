/*
 * Shows a summary of the user's monthly and global rankings and keeps the ranking content hidden
 * until the view model's state says it is visible. onCreateView binds the layout to the view model
 * and sends each emitted view state to updateResumeState. The ranking is loaded when the view is
 * created and again each time the fragment is un-hidden. Each click handler on the two ranking
 * widgets records an analytics event, then opens the points information activity or goes to a
 * ranking or points screen, passing a flag that tells the destination whether the data is monthly
 * or global.
 */
package ranking

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import analytics.AnalyticsTracker
import app.base.BaseFragment
import app.databinding2.ResumeRankingBinding
import velvitro.reader_kotlin.ui.gamification.model.RankingUI
import velvitro.reader_kotlin.ui.gamification.viewmodels.ResumeRankingViewModel
import velvitro.reader_kotlin.ui.gamification.views.PointsMoreInformationActivity
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class ResumeRankingFragment : BaseFragment(false) {

    private lateinit var binding: ResumeRankingBinding
    private val viewModel: ResumeRankingViewModel by viewModel()

    companion object {
        fun createInstance() = ResumeRankingFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ResumeRankingBinding.inflate(inflater, container, false)
        // Without a lifecycle owner, layout expressions that observe lifecycle-aware values from
        // the view model would not refresh.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // The collector is tied to the view's lifecycle, so it is cancelled when the view is
        // destroyed; launchWhenStarted only suspends it while the view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                updateResumeState(it)
            }
        }

        return binding.root
    }

    /**
     * Showing or hiding the fragment through a transaction does not recreate its view, so
     * onViewCreated does not run again; reloading here keeps the ranking current when the fragment
     * becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.loadResumeRanking()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run after onCreateView has set the lateinit binding, or the listener setup
        // would throw.
        viewModel.loadResumeRanking()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // Resolved from Koin once and shared by all six listeners below.
        val analytics = get<AnalyticsTracker>()

        binding.monthRanking.setOnClickMoreInformation {
            analytics.track("EVENT_MONTH_RANK_INFO")
            openPointsInfo()
        }
        binding.globalRanking.setOnClickMoreInformation {
            analytics.track("EVENT_GLOBAL_RANK_INFO")
            openPointsInfo()
        }
        binding.monthRanking.setOnClickDetail {
            analytics.track("EVENT_ACCESS_MONTHLY_TOP_TEN_BY_PLATFORM")
            // The default isGlobal of false marks this as the monthly ranking; the global handler
            // below passes true.
            navigateToRanking(viewModel.monthRankingCenter, viewModel.monthRankingPlatform)
        }
        binding.globalRanking.setOnClickDetail {
            analytics.track("EVENT_ACCESS_GLOBAL_TOP_TEN_BY_PLATFORM")
            navigateToRanking(viewModel.globalRankingCenter, viewModel.globalRankingPlatform, true)
        }
        binding.monthRanking.setOnClickScoreDetails {
            analytics.track("EVENT_ACCESS_MONTHLY_POINTS")
            navigateToPoints(false)
        }
        binding.globalRanking.setOnClickScoreDetails {
            analytics.track("EVENT_ACCESS_GLOBAL_POINTS")
            navigateToPoints(true)
        }
    }

    private fun openPointsInfo() {
        startActivity(Intent(requireContext(), PointsMoreInformationActivity::class.java))
    }

    private fun navigateToRanking(center: RankingUI, platform: RankingUI, isGlobal: Boolean = false) {
        findNavController()
            .navigate(RankingNavigationDirections.actionToRanking(center, platform, isGlobal))
    }

    private fun navigateToPoints(isGlobal: Boolean) {
        findNavController().navigate(
            RankingNavigationDirections.actionToPoints(isGlobal)
        )
    }

    // The ranking content is only shown once the view model reports it as visible
    private fun updateResumeState(viewState: ResumeRankingViewModel.ViewState) {
        // Loading, Empty and Error all set the content to GONE, so it takes no layout space; this
        // method changes no other view.
        when (viewState) {
            ResumeRankingViewModel.ViewState.Loading -> {
                binding.rankingContent.visibility = View.GONE
            }
            ResumeRankingViewModel.ViewState.Visible -> {
                binding.rankingContent.visibility = View.VISIBLE
            }
            ResumeRankingViewModel.ViewState.Empty -> {
                binding.rankingContent.visibility = View.GONE
            }
            ResumeRankingViewModel.ViewState.Error -> {
                binding.rankingContent.visibility = View.GONE
            }
        }
    }
}
