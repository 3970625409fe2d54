/*
 * Shows a settings screen with one switch that turns automatic acceptance of holds on or off. Each
 * onResume raises skipAutoAccept and asks the view model for the stored setting. When holdChecked
 * delivers that setting, the switch is set and the flag is lowered, so only later changes reach
 * notifyAutoAcceptHolds. A separate viewState flow shows the loading view while Idle and hides it
 * on Content. Analytics events are tracked when the view is created and on each switch change.
 */
package velvitro.reader_kotlin.ui.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsTracker
import app.base.BaseSecondaryFragment
import app.databinding2.FragmentSettingsHoldsBinding
import es.velvitro.eleo.R
import extensions.isSevenInchDevice
import extensions.isTablet
import kotlinx.coroutines.flow.collect
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsHoldsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsHoldsFragment : BaseSecondaryFragment() {

    companion object {
        fun newInstance() = SettingsHoldsFragment()
    }

    private val viewModel: SettingsHoldsViewModel by viewModel()
    private lateinit var binding: FragmentSettingsHoldsBinding

    // Switch changes are not sent to the view model until the stored value has been applied.
    private var skipAutoAccept: Boolean = true
    private var view: View? = null

    override fun createDisconnectionView(): View {
        // Throws if called before onCreateView has stored the inflated root.
        return view!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSettingsHoldsBinding.inflate(inflater, container, false)
        view = binding.root
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.includedHeader.toolbar)
        bindListeners()
        observeHoldChecked()
        // Collection is tied to the view lifecycle and suspends while the view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { updateUI(it) }
        }
        val analyticsManager: AnalyticsTracker by inject()
        analyticsManager.trackEvent("EVENT_HOLDS_SETTING_SECTION")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        setTitleWithBack(
            getString(R.string.HOLDS),
            if (isTablet(requireContext())) isSevenInchDevice(requireContext()) else true
        )
        // Raised again before each request, so the switch update caused by the reply is not sent
        // back as a user choice.
        skipAutoAccept = true
        viewModel.requestAutoAcceptHolds()
    }

    private fun onHoldsToggled(buttonView: CompoundButton, isChecked: Boolean) {
        val analyticsManager: AnalyticsTracker by inject()
        // Tracked before the flag check, so changes made by observeHoldChecked are logged too.
        analyticsManager.trackEvent(
            if(isChecked) "EVENT_ACTIVATE_HOLDS"
            else "EVENT_DEACTIVATE_HOLDS"
        )
        if (skipAutoAccept.not()) {
            viewModel.notifyAutoAcceptHolds(isChecked)
        }
    }

    private fun bindListeners() {
        binding.holdsSwitch.setOnCheckedChangeListener(::onHoldsToggled)
    }

    private fun observeHoldChecked() {
        viewModel.holdChecked.observe(viewLifecycleOwner) {
            with(binding) {
                holdsSwitch.isChecked = it
                // Lowered only after assignment, because the checked-change listener runs
                // synchronously inside the setter while the flag is still raised.
                skipAutoAccept = false
            }
        }
    }

    private fun updateUI(uiState: SettingsHoldsViewModel.ViewState) {
        when (uiState) {
            SettingsHoldsViewModel.ViewState.Idle -> binding.loadingView.visibility = View.VISIBLE
            is SettingsHoldsViewModel.ViewState.Content -> binding.loadingView.visibility = View.GONE
        }
    }
}
