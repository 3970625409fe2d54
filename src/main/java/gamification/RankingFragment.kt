/*
 * Each ranking page gets its table through its arguments. newInstance stores the RankingUI under a
 * private key, and onCreateView binds the layout to the view model and passes that ranking to it
 * with setRanking.
 */
package gamification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.databinding2.RankingBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.gamification.model.RankingUI
import velvitro.reader_kotlin.ui.gamification.viewmodels.RankingViewModel

/** One page of the rankings screen: the table it is given, one row a member. */
class RankingFragment : BaseFragment(false) {

    private val viewModel: RankingViewModel by viewModel()

    companion object {
        private const val RANKING = "ranking"

        fun newInstance(ranking: RankingUI) = RankingFragment().apply {
            arguments = Bundle().apply { putParcelable(RANKING, ranking) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RankingBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // A missing argument leaves the view model without a ranking. Otherwise setRanking runs on
        // every view creation, including when the view is recreated.
        requireArguments().getParcelable<RankingUI>(RANKING)?.let { viewModel.setRanking(it) }
        return binding.root
    }
}
