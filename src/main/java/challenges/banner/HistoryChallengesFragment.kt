/*
 * Shows the user's challenge history in a RecyclerView and mirrors the ViewModel's StateUI in the
 * loading and empty-state views. In onViewCreated the fragment starts collecting viewState, sets
 * the layout manager and fires the first load without a type. Later reloads come through
 * loadChallengesByType, which scrolls back to the start and then reloads for that TypeView. The
 * data-binding layout receives the ViewModel and the fragment as lifecycle owner.
 */
package challenges.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.databinding2.FragmentHistoryChallengesBinding
import es.velvitro.eleo.R
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoryChallengesFragment : BaseFragment(false) {

    private val viewModel: HistoryChallengesViewModel by viewModel()
    private lateinit var binding: FragmentHistoryChallengesBinding

    companion object {
        fun newInstance(): HistoryChallengesFragment = HistoryChallengesFragment()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * Visibility of the loader and the empty state depends only on the state kind; list contents
     * are not touched here.
     */
    fun updateUi(viewState: HistoryChallengesViewModel.StateUI) {
        when (viewState) {
            is HistoryChallengesViewModel.StateUI.Success -> {
                binding.loadingView.visibility = View.GONE
                if (viewState.isEmpty) {
                    binding.emptyState.root.visibility = View.VISIBLE
                } else {
                    binding.emptyState.root.visibility = View.GONE
                }
            }
            HistoryChallengesViewModel.StateUI.ConnectionError -> {
                // With no adapter the left side is null, so the empty state stays as it was; it is
                // shown only for an adapter that has zero items.
                if (binding.recyclerView.adapter?.itemCount == 0) {
                    binding.emptyState.root.visibility = View.VISIBLE
                }
                binding.loadingView.visibility = View.GONE
            }
            HistoryChallengesViewModel.StateUI.GenericError -> {
                binding.loadingView.visibility = View.GONE
                binding.emptyState.root.visibility = View.VISIBLE
                // The error message is raised through postToHost, while the empty state stays
                // visible behind it.
                postToHost {
                    showNoInternetError()
                }
            }
            HistoryChallengesViewModel.StateUI.Loading -> {
                binding.emptyState.root.visibility = View.GONE
                binding.loadingView.visibility = View.VISIBLE
            }
        }
    }


    private fun showNoInternetError() {
        showErrorRes(R.string.ERROR_NO_INTERNET_CONNECTION)
    }

    /**
     * Scrolls to PaginationRecyclerView.START_POSITION first so the list does not keep an offset
     * from the previous filter.
     */
    fun loadChallengesByType(typeViewSelected: HistoryChallengesViewModel.TypeView) {
        (binding.recyclerView).scrollToPosition(PaginationRecyclerView.START_POSITION)
        viewModel.loadHistoryChallenges(true, typeViewSelected)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentHistoryChallengesBinding.inflate(inflater, container, false).apply {
            viewModel = this@HistoryChallengesFragment.viewModel
            // Setting the fragment as lifecycle owner lets the layout's bound expressions observe
            // the ViewModel.
            lifecycleOwner = this@HistoryChallengesFragment
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // launchWhenStarted pauses collection while the view is below STARTED, so updateUi only
        // runs when the view can be seen.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                updateUi(it)
            }
        }
        // The layout manager is set before initUi starts the first load.
        setupRecyclerView()
        initUi()
    }

    private fun initUi() {
        binding.emptyState.textView.text =
            getString(R.string.CHALLENGES_EMPTY_HISTORY)
        // The first load passes no TypeView, so the ViewModel's default parameter decides the
        // filter.
        viewModel.loadHistoryChallenges(true)
    }
}
