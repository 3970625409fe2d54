/*
 * Shows a settings screen with one recommendations switch, kept in step with
 * SettingsRecommendationsViewModel. onCreateView inflates the binding, registers the LiveData
 * observers and the switch listener, and collects viewState to show or hide the loading view.
 * onViewCreated then resets isInitialLoad and asks the view model for the current value. The
 * posted recommendationsChecked block sets the switch and clears the flag, so only later user
 * toggles are tracked and sent back through notifyShowRecommendations.
 */
package velvitro.reader_kotlin.ui.settings.view

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.databinding2.FragmentSettingsRecommendationsBinding
import es.velvitro.eleo.R
import velvitro.reader.main.view.MainView
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsRecommendationsViewModel
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsRecommendationsViewModel.RecommendationsViewState as UiState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import extensions.isSevenInchDevice
import extensions.isTablet

class SettingsRecommendationsFragment : BaseFragment() {
    private var rootView: View? = null
    private lateinit var binding: FragmentSettingsRecommendationsBinding
    private val viewModel: SettingsRecommendationsViewModel by viewModel()
    private var mainHost: MainView? = null

    // Keeps the switch listener from reacting while the initial state is being applied.
    private var isInitialLoad = true

    /**
     * Builds the screen-reader label from the title plus the active or inactive text, so the
     * switch state is spoken along with the description.
     */
    private fun updateCheckboxDescription(isChecked: Boolean) {
        if (isChecked) {
            binding.descriptionText.contentDescription =
                getString(R.string.RECOMMENDATIONS_CHECKBOX_TITLE) + " " +
                getString(R.string.ACCESSIBILITY_ACTIVE)
        } else {
            binding.descriptionText.contentDescription =
                getString(R.string.RECOMMENDATIONS_CHECKBOX_TITLE) + " " +
                getString(R.string.ACCESSIBILITY_INACTIVE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view itself.
        binding = FragmentSettingsRecommendationsBinding.inflate(inflater, container, false)
        rootView = binding.root

        observeViewModel()
        bindCheckboxListener()

        // launchWhenStarted suspends collection while the view lifecycle is below STARTED and
        // resumes it on return.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                updateUI(it)
            }
        }

        // The cast throws if the host activity is not an AppCompatActivity.
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar.toolbar)

        return rootView as View
    }

    override fun onStart() {
        super.onStart()

        val isTablet = requireContext().isTablet()
        // Phones are passed as true; only tablets query their actual size before setTitleWithBack
        // decides how to show the back option.
        val isSevenInchDevice = if (isTablet) {
            requireContext().isSevenInchDevice()
        } else {
            true
        }

        setTitleWithBack(getString(R.string.RECOMMENDATIONS),isSevenInchDevice)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset on each view creation, because the fragment can outlive its view and a recreated
        // view must again ignore the restored value.
        isInitialLoad = true
        viewModel.requestShowRecommendations()
        val analytics: AnalyticsTracker by inject()
        analytics.trackEvent("EVENT_RECOMMENDATIONS_SECTION")
    }

    private fun bindCheckboxListener() {
        binding.recommendationsSwitch.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (!isInitialLoad) {
                val analytics: AnalyticsTracker by inject()
                analytics.trackEvent(if (isChecked) "EVENT_RECOMMENDATIONS_ON" else "EVENT_RECOMMENDATIONS_OFF")
                // Runs only after the initial state is applied, so each call reflects a user
                // toggle.
                viewModel.notifyShowRecommendations(isChecked)
            }
        }
    }


    private fun observeViewModel() {
        viewModel.recommendationsChecked.observe(viewLifecycleOwner) { isChecked ->
            postToHost {
                // Setting isChecked fires the listener while isInitialLoad is still true, so the
                // restored value is neither tracked nor sent back. Clearing the flag afterwards
                // lets user toggles through.
                binding.recommendationsSwitch.isChecked = isChecked
                updateCheckboxDescription(isChecked)
                isInitialLoad = false
            }
        }

        // Updates only the description, not the switch, and calls showOffline when mainHost is
        // set.
        viewModel.showRecommendations.observe(viewLifecycleOwner) { showRecommendations ->
            updateCheckboxDescription(showRecommendations)
            mainHost?.showOffline()
        }
    }

    /**
     * Only IdleState shows the loading view; ContentState and LoadedState both hide it.
     */
    private fun updateUI(state: UiState) {
        when (state) {
            is UiState.IdleState -> {
                binding.loadingView.visibility = View.VISIBLE
            }
            is UiState.ContentState -> {
                binding.loadingView.visibility = View.GONE
            }
            UiState.LoadedState -> {
                binding.loadingView.visibility = View.GONE
            }
        }
    }

    companion object {
        fun newInstance(): SettingsRecommendationsFragment {
            return SettingsRecommendationsFragment()
        }
    }

}
