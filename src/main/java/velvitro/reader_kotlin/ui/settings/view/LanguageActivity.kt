/*
 * Shows the language settings screen. It binds the view model, sets up the list with a
 * LanguageAdapter built from this activity, and logs an analytics event on creation. openUrl keeps
 * the base behaviour but also posts the chosen locale to the view model and marks the screen as
 * needing a refresh. The intent can also preset that flag. On back, the flag decides between a
 * normal return and restarting MainActivity in a cleared task.
 */
package velvitro.reader_kotlin.ui.settings.view

import adapter.LanguageAdapter
import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import app.base.BaseActivity
import app.databinding2.SettingsLanguageBinding
import es.velvitro.eleo.R
import layout.LanguageLayoutManager
import velvitro.reader.main.view.MainActivity
import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LanguageActivity : BaseActivity() {

    private lateinit var binding: SettingsLanguageBinding
    /**
     * Set from the intent extra or by openUrl, and read only in onBackPressed.
     */
    private var needsRefresh = false

    private val viewModel: LanguageViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SettingsLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        showBackArrow()

        // launchWhenStarted suspends collection while the activity is below STARTED, so updateUI
        // only receives states while the screen is started.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                updateUI(it)
            }
        }
        binding.languageList.adapter = LanguageAdapter(activity = this)
        binding.languageList.layoutManager = LanguageLayoutManager(this)
        binding.languageList.itemAnimator = DefaultItemAnimator()
        title = getString(R.string.LANGUAGE)

        // The extra is read only when present, so without it the flag keeps its false default.
        if (intent != null && intent.hasExtra("bundle_need_refresh")) {
            needsRefresh = intent.getBooleanExtra("bundle_need_refresh", false)
        }
        val analytics: AnalyticsTracker by inject()
        analytics.logEvent("EVENT_LANGUAGE_SECTION")
    }

    private fun updateUI(uiState: LanguageViewModel.ViewState) {}

    /**
     * Goes back to a fresh main screen when a refresh is needed.
     */
    override fun onBackPressed() {
        if (needsRefresh) {
            val returnMain = Intent(this, MainActivity::class.java)
            // NEW_TASK together with CLEAR_TASK removes every activity in the current task.
            // MainActivity therefore starts fresh, and back cannot return here.
            returnMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(returnMain)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // Passing zero for both animations suppresses the transition when the activity pauses.
        overridePendingTransition(0, 0)
    }

    override fun finish() {
        // The transition override runs before super.finish() so that closing, including after the
        // MainActivity restart, shows no animation.
        overridePendingTransition(0, 0)
        super.finish()
    }

    override fun openUrl(codeLanguage: String) {
        super.openUrl(codeLanguage)
        viewModel.postPatronsConfigLocale(codeLanguage)
        needsRefresh = true
    }

    companion object
}
