/*
 * Shows the accessibility settings screen and connects its two switches to the view model.
 * onCreateView inflates the binding, sets up the toolbar and title, asks the view model for the
 * current status and binds the switch listeners. onViewCreated then collects viewState and passes
 * each state to updateUi, which either sets the switches or applies a new night mode and restarts
 * the app from the splash screen.
 */
package velvitro.reader_kotlin.ui.settings.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.databinding2.AccessibilitySettingsBinding
import es.velvitro.eleo.R
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsAccessibilityViewModel
import velvitro.reader_kotlin.ui.splash.views.SplashActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import analytics.AnalyticsTracker

class SettingsAccessibilityFragment : BaseFragment() {

    private val viewModel: SettingsAccessibilityViewModel by viewModel()
    private val tracker: AnalyticsTracker by inject()

    /**
     * Assigned in onCreateView, so reading it before then throws.
     */
    private lateinit var binding: AccessibilitySettingsBinding
    private var rootView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AccessibilitySettingsBinding.inflate(inflater, container, false)
        rootView = binding.root

        // The toolbar becomes the action bar only when the layout has the top bar, and the cast
        // requires the host to be an AppCompatActivity.
        binding.includedTopBar?.let {
            (requireActivity() as AppCompatActivity).setSupportActionBar(it.toolbar)
        }
        requireActivity().title = getString(R.string.SETTINGS_ACCESSIBILITY_SECTION_TITLE)

        // The status is asked for here but applied only once viewState is collected in
        // onViewCreated, so the switches get their values after the listeners below are bound.
        loadStatus()
        bindListeners()

        return rootView
    }

    private fun bindListeners() {
        // The screen-reader switch goes through the theme path, and the high-contrast switch
        // stores the accessibility flag.
        binding.screenReaderSwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
            onHighContrastChanged(compoundButton, isChecked)
        }
        binding.highContrastSwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
            onStoreAccessibilityChanged(compoundButton, isChecked)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Collection runs only while the view lifecycle is at least started, and it is tied to the
        // view, not the fragment.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            with(viewModel) {
                viewState.collect {
                    updateUi(it)
                }
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    fun updateUi(state: SettingsAccessibilityViewModel.ViewState) {
        when(state) {
            SettingsAccessibilityViewModel.ViewState.Idle -> Unit
            is SettingsAccessibilityViewModel.ViewState.StatusMode -> {
                // Setting isChecked in code fires the listeners above whenever the value changes,
                // so these assignments can call back into the view model.
                binding.highContrastSwitch.isChecked = state.isAccessibleActive
                binding.screenReaderSwitch.isChecked = state.isScreenMode
            }
            is SettingsAccessibilityViewModel.ViewState.ThemeChanged -> {
                // update Dark/Light mode
                val mode = if (state.nightMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
                AppCompatDelegate.setDefaultNightMode(mode)
                restartApp()
            }
        }
    }

    private fun onStoreAccessibilityChanged(view: CompoundButton, isChecked: Boolean) {
        viewModel.storeAccessibility(isChecked)
    }

    private fun onHighContrastChanged(view: CompoundButton, isChecked: Boolean) {
        // With night mode already MODE_NIGHT_YES, turning the switch on returns here before
        // tracking or notifying; turning it off always goes through.
        if (shouldUseDarkTheme(isChecked)) {
            return
        }
        tracker.track(if (isChecked) "EVENT_HIGH_CONTRAST_ON" else "EVENT_HIGH_CONTRAST_OFF")
        viewModel.notifyThemeChanged(isChecked)
    }

    private fun loadStatus() {
        viewModel.getStatus()
    }

    private fun shouldUseDarkTheme(isChecked: Boolean): Boolean {
        val nightModeOn = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
        return isChecked && nightModeOn
    }

    private fun restartApp() {
        // Restart the app from the splash screen so the new theme is applied
        val splashIntent = Intent(requireContext(), SplashActivity::class.java)
        // Clearing the task makes the splash screen the only activity, so no screen keeps the old
        // theme.
        splashIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(splashIntent)
        activity?.finish()
    }

    companion object {
        fun newInstance(): SettingsAccessibilityFragment = SettingsAccessibilityFragment()
    }

}
