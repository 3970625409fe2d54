/*
 * Shows the onboarding questions as pages of a pager and mirrors the OnboardingViewModel state
 * onto them. Answers picked in a QuestionFragment reach onResponsesSelected and go to the view
 * model, and pager page changes go to onPageChanged. Each state, collected while the activity is
 * at least started, sets the progress, pages, current page and greeting, and a closed state
 * finishes the activity with a result.
 */
package velvitro.reader_kotlin.ui.onboarding.view

import adapters.OnboardingPageAdapter
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import app.databinding2.ActivityOnBoardingBinding
import ui.dialogs.showFormattedError
import es.velvitro.eleo.R
import kotlinx.coroutines.launch
import model.OnboardingUiState
import velvitro.reader_kotlin.ui.onboarding.viewmodel.OnboardingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.onboarding.question.QuestionFragment

class OnboardingActivity : BaseActivity(), QuestionFragment.QuestionCallback {

    private lateinit var binding: ActivityOnBoardingBinding
    private val viewModel: OnboardingViewModel by viewModel()
    private val pageAdapter: OnboardingPageAdapter = OnboardingPageAdapter(this)

    companion object {
        // Extra key read from the starting intent and copied into the result intent, so the caller
        // can tell which screen opened the flow.
        const val WHO_OPEN_ACTIVITY = "who_open_activity"
        const val CALLED_BY_DASHBOARD = 1
    }

    override fun onResponsesSelected(questionId: Int, idsResponse: List<String>) {
        viewModel.onUpdateResponse(questionId, idsResponse)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnBoardingBinding.inflate(layoutInflater).apply {
            viewModel = this@OnboardingActivity.viewModel
            pageAdapter = this@OnboardingActivity.pageAdapter
            // ViewPager2 also reports pages reached through setCurrentItem in onState, so the view
            // model hears of those moves too.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    this@OnboardingActivity.viewModel.onPageChanged(position)
                }
            })
            lifecycleOwner = this@OnboardingActivity
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect(
                    collector = ::onState
                )
            }
        }
        // Page changes come only from state.page; swiping is disabled so the pager cannot
        // get ahead of the view model.
        binding.viewPager.isUserInputEnabled = false
        // The activity needs extras, or requireNotNull throws and creation fails; a missing key
        // reads as 0, which is not CALLED_BY_DASHBOARD.
        val bundle = requireNotNull(intent.extras)
        viewModel.init(
            bundle.getInt(WHO_OPEN_ACTIVITY) == CALLED_BY_DASHBOARD
        )
        setContentView(binding.root)
    }

    private fun onState(state: OnboardingUiState) {
        if (state.questions.isNotEmpty()) {
            // Share of questions already passed: page 2 of 5 gives 2 * 100 / 5 = 40, rounded down
            // by integer division; the guard avoids dividing by zero before questions load.
            binding.progressIndicator.progress = state.page * 100 / state.questions.size
        }
        if (state.isClosed) {
            val intent = Intent().apply {
                val bundle = requireNotNull(this@OnboardingActivity.intent.extras)
                putExtra(WHO_OPEN_ACTIVITY, bundle.getInt(WHO_OPEN_ACTIVITY))
            }

            setResult(
                if (state.isSubmitted) RESULT_OK
                else RESULT_CANCELED, intent
            )
            finish()
        }
        if (state.hasError) showFormattedError(this, R.string.REUSABLE_KEY_GENERIC_ERROR) {
            viewModel.dismissError()
        }
        pageAdapter.update(state.questions, state.responses)
        // One tick per page, counted after the adapter has taken the new questions.
        binding.progressIndicator.tickCount = pageAdapter.itemCount
        binding.viewPager.setCurrentItem(state.page)
        binding.dearUserText.text = getString(R.string.ONBOARDING_DEAR_USER, state.userName)
    }
}
