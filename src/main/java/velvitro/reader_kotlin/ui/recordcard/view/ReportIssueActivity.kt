/*
 * Shows a form where the user picks one of four issue checkboxes and types details, then passes a
 * title string and a composed multi-line report to ReportIssueViewModel.sendReport. The checkbox
 * clicks and the details field both call isFormComplete, whose result drives setSubmitEnabled, so
 * sending is possible only with a checked box and non-empty text. The view model's viewState is
 * collected while the activity is started and rendered by renderState, which toggles the loading
 * overlay, shows an error dialog or closes the screen.
 */
package velvitro.reader_kotlin.ui.recordcard.view

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.databinding2.ActivityReportIssueBinding
import es.velvitro.eleo.R
import velvitro.reader_kotlin.ui.recordcard.viewmodels.ReportIssueViewModel
import velvitro.reader_kotlin.ui.recordcard.viewmodels.ReportIssueViewModel.ViewState
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ReportIssueActivity : BaseActivity() {

    /**
     * Filled once by initOptionBoxes in onCreate, before bindListeners attaches a click handler to
     * each entry.
     */
    private val optionBoxes: MutableList<AppCompatCheckBox> = mutableListOf()
    private lateinit var binding: ActivityReportIssueBinding
    /**
     * Created on first access, which is the binding assignment in onCreate; NONE skips locking,
     * since access happens from onCreate and UI callbacks.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<ReportIssueViewModel>() }
    private lateinit var recordID: String

    companion object {
        /**
         * Alpha for the disabled send button; SUCCESS_STATE is the fully opaque enabled look.
         */
        private const val ERROR_STATE = 0.12F
        private const val SUCCESS_STATE = 1.0F
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityReportIssueBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        hideActionBarSubtitle()
        initOptionBoxes()
        bindListeners()

        // Collection is suspended whenever the activity drops below STARTED, so no state is
        // rendered while it is stopped.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { renderState(it) }
        }

        // Starts dimmed to match the empty form; only alpha is set here, so the enabled flag stays
        // as the layout defines it until the first setSubmitEnabled call.
        binding.sendButton.alpha = ERROR_STATE
        // A missing extra falls back to an empty string, so the lateinit is always set before any
        // click reads it in buildReportText.
        recordID = intent.getStringExtra("KEY_RECORDID") ?: ""
    }

    private fun initOptionBoxes() {
        optionBoxes.add(binding.cbOptions1)
        optionBoxes.add(binding.cbOptions2)
        optionBoxes.add(binding.cbOptions3)
        optionBoxes.add(binding.cbOptions4)
    }

    private fun bindListeners() {
        // A click clears all four boxes and then re-checks the clicked one, which makes the group
        // single-choice; clicking a box that is already checked leaves it checked.
        optionBoxes.forEach { checkbox ->
            checkbox.setOnClickListener {
                uncheckAllOptions()
                checkbox.isChecked = true
                setSubmitEnabled(isFormComplete())
            }
        }

        binding.sendButton.setOnClickListener {
            viewModel.sendReport(getString(R.string.ZENDESK_REPORT_PROBLEM), buildReportText())
        }
        binding.cancelButton.setOnClickListener { finish() }
        binding.iconImage.setOnClickListener { finish() }

        // Runs after every edit, so clearing the text disables sending again.
        binding.inputDetails.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                setSubmitEnabled(isFormComplete())
            }
        })
    }

    private fun isFormComplete(): Boolean {
        // Only emptiness is tested, so whitespace-only details count as complete.
        return binding.inputDetails.text.toString().isNotEmpty() &&
                optionBoxes.any { it.isChecked }
    }

    private fun uncheckAllOptions() {
        optionBoxes.forEach { it.isChecked = false }
    }

    private fun setSubmitEnabled(enabled: Boolean) {
        if (enabled) {
            binding.sendButton.isEnabled = true
            binding.sendButton.alpha = SUCCESS_STATE
        } else {
            binding.sendButton.alpha = ERROR_STATE
            binding.sendButton.isEnabled = false
        }
    }

    private fun renderState(state: ViewState) {
        when (state) {
            ViewState.Loading -> binding.loadingView.visibility = View.VISIBLE
            ViewState.Idle -> binding.loadingView.visibility = View.GONE
            ViewState.Error -> {
                binding.loadingView.visibility = View.GONE
                showErrorDialog(getString(R.string.REUSABLE_KEY_GENERIC_ERROR))
            }
            ViewState.Success -> {
                binding.loadingView.visibility = View.GONE
                finish()
            }
        }
    }

    /**
     * Builds one labeled line per field from localized labels; the problem line takes the first
     * checked box's text, and the version comes from this package's own package info.
     */
    private fun buildReportText(): String {
        return "${getString(R.string.ZENDESK_APP)}: ${getString(R.string.app_name_branding)}\n" +
                "${getString(R.string.ZENDESK_CLIENT_NAME)}: %s - %s\n" +
                "${getString(R.string.ZENDESK_RECORD_ID)}: $recordID\n" +
                "${getString(R.string.ZENDESK_USER)}: %s - %s\n" +
                "${getString(R.string.ZENDESK_PROBLEM)}: ${optionBoxes.firstOrNull { it.isChecked }?.text}\n" +
                "${getString(R.string.ZENDESK_DETAILS)}: ${binding.inputDetails.text}\n" +
                "${getString(R.string.ZENDESK_APP_VERSION)}: ${packageManager.getPackageInfo(packageName, 0)?.versionName}\n" +
                "${getString(R.string.ZENDESK_OS_VERSION)}: Android ${Build.VERSION.RELEASE}"
    }
}
