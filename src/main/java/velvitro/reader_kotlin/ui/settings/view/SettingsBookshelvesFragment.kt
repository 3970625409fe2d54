/*
 * Settings screen for automatic downloads, with an always/never choice and a Wi-Fi-only switch. A
 * tap on either choice updates its checkboxes at once and passes the choice to the view model. The
 * view model's status and onlyWifi LiveData then push saved state back into the same views.
 * onCreateView must fill binding before wiring listeners and observers, and it returns whatever
 * the base class's onCreateView produces. Every resume refreshes the title and calls
 * notifyOnResume on the view model.
 */
package velvitro.reader_kotlin.ui.settings.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.app.AppCompatActivity
import analytics.AnalyticsTracker
import app.base.BaseSecondaryFragment
import app.databinding2.BookshelvesSettingsBinding
import app.patron.LoadPolicy
import extensions.isSevenInchDevice
import extensions.isTablet
import app.reader.storage.AppUtils
import es.velvitro.eleo.R
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsBookshelvesViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsBookshelvesFragment : BaseSecondaryFragment(), View.OnClickListener {

    private lateinit var binding: BookshelvesSettingsBinding
    /**
     * Set in onCreateView; until then createDisconnectionView's non-null assertion throws.
     */
    private var rootView: View? = null


    private val viewModel: SettingsBookshelvesViewModel by viewModel()
    private val analyticsTracker: AnalyticsTracker by inject()

    override fun createDisconnectionView(): View {
        return rootView!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BookshelvesSettingsBinding.inflate(inflater, container, false)
        rootView = binding.root

        val toolbarActivity = requireActivity() as AppCompatActivity
        toolbarActivity.setSupportActionBar(binding.includedToolbar.toolbar)

        setupListeners()
        observeViewModel()
        setContentDescriptions()

        // Mantener al final
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun setupListeners(){

        // CompoundButton fires this for user toggles and also when the onlyWifi observer assigns a
        // different isChecked, so both paths reach notifyWifiSwitchChanged.
        binding.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.notifyWifiSwitchChanged(isChecked)
        }

        // Each checkbox and its surrounding container share one handler, so tapping anywhere on a
        // row selects that option.
        listOf(
            binding.checkNeverDownload,
            binding.containerNeverDownload,
            binding.checkAlwaysDownload,
            binding.containerAlwaysDownload
        ).forEach { view ->
            view.setOnClickListener(this)
        }
    }


    private fun observeViewModel(){
        // Only ALWAYS and NEVER change the checkboxes; any other policy leaves them as they are.
        viewModel.status.observe(viewLifecycleOwner){ loadPolicyType ->
            when(loadPolicyType){
                LoadPolicy.ALWAYS ->{
                    setDownloadRadios(true)
                }
                LoadPolicy.NEVER ->{
                    setDownloadRadios(false)
                }
                else ->{}
            }
        }

        viewModel.onlyWifi.observe(viewLifecycleOwner){
            // A null result skips tracking, the switch update and its accessibility text.
            val isOnlyWifi = it.getContentIfNotHandled()

            isOnlyWifi?.let { checked ->
                analyticsTracker.trackEvent(
                    if (checked) "EVENT_DOWNLOAD_WITH_WIFI"
                    else "EVENT_DOWNLOAD_WITHOUT_WIFI")

                binding.toggleSwitch.isChecked = checked
                // The description follows the checked value just assigned, so the spoken state
                // matches the switch.
                binding.toggleSwitch.contentDescription =
                    getString(
                        if (checked) R.string.ACCESSIBILITY_SETTING_SELECTED
                        else R.string.ACCESSIBILITY_SETTING_NOT_SELECTED
                    )
            }
        }
    }

    override fun onClick(view: View) {
        when(view.id){
            R.id.check_always_download, R.id.container_always_download -> {
                analyticsTracker.trackEvent("EVENT_DOWNLOAD_ALWAYS")

                // The checkboxes change before the view model is told, so the row reacts to the
                // tap without waiting for status to emit.
                setDownloadRadios(true)
                viewModel.setAlwaysDownload()
            }

            R.id.check_never_download, R.id.container_never_download -> {
                analyticsTracker.trackEvent("EVENT_DOWNLOAD_NEVER")

                setDownloadRadios(false)
                viewModel.notifyNeverDownload()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setupDownloadsSection()
        viewModel.notifyOnResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDownloadsSection()

        // Posted 100 ms later on the main looper. Accessibility focus then moves to optionLabel
        // after the view has been laid out.
        if (AppUtils.isAccessibilityTouchEnabled(requireContext())) {
            Handler(Looper.getMainLooper())
                .postDelayed({
                    binding.optionLabel.let {
                        it.requestFocus()
                        it.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
                    }
                }, 100)
        }
        // Sent once per view creation, not on every resume.
        analyticsTracker.trackEvent("EVENT_DOWNLOADS_SECTION")
    }

    private fun setContentDescriptions() {
        // Title and label are joined by a newline, so a screen reader reads both for the checkbox
        // alone.
        binding.checkAlwaysDownload.contentDescription = "${getString(R.string.STRING_SETTINGS_AUTOMATIC_DOWNLOAD_ALWAYS_TITLE)}\n${getString(R.string.STRING_SETTINGS_AUTOMATIC_DOWNLOAD_ALWAYS_LABEL)}"
        binding.checkNeverDownload.contentDescription = "${getString(R.string.STRING_SETTINGS_AUTOMATIC_DOWNLOAD_NEVER_TITLE)}\n${getString(R.string.SETTINGS_AUTOMATIC_DOWNLOADS_NEVER)}"
    }

    private fun setDownloadRadios(alwaysChecked: Boolean) {
        // After this call exactly one of the two checkboxes is checked.
        binding.checkAlwaysDownload.isChecked = alwaysChecked
        binding.checkNeverDownload.isChecked = !alwaysChecked
    }

    private fun setupDownloadsSection() {
        val title = getString(R.string.SETTINGS_AUTOMATIC_DOWNLOADS_TITLE)

        // Only large tablets (not seven-inch ones) get false here
        val isChecked = if (isTablet(requireContext()))
            isSevenInchDevice(requireContext())
        else
            true
        // The flag is setTitleWithBack's second argument. A phone passes true, and a tablet passes
        // whatever isSevenInchDevice returns.
        setTitleWithBack(title, isChecked)
    }

    companion object {
        /**
         * Takes no arguments, so the fragment carries no state from its creator.
         */
        fun newInstance() = SettingsBookshelvesFragment()
    }
}
