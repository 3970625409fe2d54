/*
 * Shows the current career plan on a tablet as a list of skills and sends taps on skills, levels,
 * records and the detail close action to a view model shared with the activity. Two state flows
 * from that view model drive the list. One supplies the skills and plan-level errors, and the
 * other fills in the selected skill's detail. Each error is shown once and then reported back to
 * the view model.
 */
package velvitro.reader_kotlin.ui.careerplan

import vv.SkillPairAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.CurrentCareerPlanFragmentBinding
import ui.dialogs.showError
import es.velvitro.eleo.R
import velvitro.reader.base.view.BaseFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class CurrentCareerPlanFragmentTablet : BaseFragment() {

    /**
     * Scoped to the activity, so other fragments of that activity get this same instance and
     * state.
     */
    private val viewModel: CareerPlanViewModel by activityViewModel()

    lateinit var binding: CurrentCareerPlanFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CurrentCareerPlanFragmentBinding.inflate(inflater)

        val skillAdapter = SkillPairAdapter().apply {
            onIndexSelected = { index -> viewModel.onSkillSelected(index) }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = skillAdapter
        skillAdapter.onLevelClick = { level ->
            viewModel.onLevelSelected(level)
        }
        skillAdapter.onRecordClick = { record ->
            viewModel.onRecordSelected(record)
        }
        skillAdapter.onDetailClose = {
            viewModel.onOpenOptionalResources()
        }

        binding.viewModel = viewModel

        // Collection runs only while the view's lifecycle is at least STARTED, so no updates or
        // error dialogs reach a stopped view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.careerPlanState.collect { state ->
                state.currentCareerPlan?.apply {
                    skillAdapter.setSkills(skills)
                }
                if (state.error) {
                    // Both a null and an empty message fall back to the generic error text.
                    val message = if (state.errorMessage.isNullOrEmpty()) getString(R.string.REUSABLE_KEY_GENERIC_ERROR) else state.errorMessage
                    showError(requireContext(), message)
                    // Reported right after the dialog so the view model can clear the error flag.
                    viewModel.onErrorShown()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.skillState.collect { state ->
                if (state.loading) {
                    skillAdapter.bindDetail(null, state.index)
                } else state.skillDetail?.apply {
                    skillAdapter.bindDetail(this, state.index, state.percentage, state.levelInProgress,
                            state.divisions, state.showDetail)
                }
                if (state.error) {
                    val message = state.errorMessage ?: getString(R.string.REUSABLE_KEY_GENERIC_ERROR)
                    showError(requireContext(), message)
                    viewModel.onErrorShown()
                }
            }
        }

        // Runs on every view creation, for example after the view is recreated.
        viewModel.onEnterCurrentCareerPlanScreen()
        return binding.root
    }
}
