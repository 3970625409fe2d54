/*
 * Displays score details from ScoreDetailsViewModel through a data-bound layout whose binding
 * holds the view model and this activity as lifecycle owner. While the activity is started it
 * collects the view model's viewState flow and switches visibility between the header and the
 * recycler list. Loading begins only after the binding and list are set up, with a global flag
 * taken from the launch extras.
 */
package velvitro.reader_kotlin.ui.gamification.views

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.databinding2.ActivityScoreDetailBinding
import velvitro.reader_kotlin.ui.gamification.viewmodels.ScoreDetailsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import widgets.AppLayoutManager

class ScoreDetailsActivity : BaseActivity() {

    private val viewModel by viewModel<ScoreDetailsViewModel>()

    private lateinit var binding: ActivityScoreDetailBinding

    private fun setupBackButton() {
        // The badge image doubles as the back control, so tapping it runs the normal back
        // handling.
        binding.badgeImage.setOnClickListener { onBackPressed() }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = AppLayoutManager(this)
    }

    /**
     * ContentState shows only the list, EmptyState only the header, and ErrorState hides both; any
     * other state leaves visibility as it was.
     */
    fun updateUi(state: ScoreDetailsViewModel.ViewState) {
        when (state) {
            ScoreDetailsViewModel.ViewState.ContentState -> {
                binding.headerLayout.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }
            ScoreDetailsViewModel.ViewState.EmptyState -> {
                binding.recyclerView.visibility = View.GONE
                binding.headerLayout.visibility = View.VISIBLE
            }
            is ScoreDetailsViewModel.ViewState.ErrorState -> {
                binding.recyclerView.visibility = View.GONE
                binding.headerLayout.visibility = View.GONE
            }
            else -> { }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityScoreDetailBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        setContentView(binding.root)

        // launchWhenStarted pauses collection while the activity is stopped, so updateUi never
        // touches views in the background.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { state ->
                updateUi(state)
            }
        }

        hideActionBarSubtitle()

        setupRecyclerView()
        setupBackButton()

        // When the extras or the key are missing, the flag falls back to false.
        viewModel.loadData(intent.extras?.getBoolean("SCORE_DETAILS_IS_GLOBAL") ?: false)
    }

    override fun onDestroy() {
        // binding is lateinit, and reading it unassigned throws, so onDestroy checks it before
        // unbinding.
        if (::binding.isInitialized) binding.unbind()

        super.onDestroy()
    }

    companion object
}
