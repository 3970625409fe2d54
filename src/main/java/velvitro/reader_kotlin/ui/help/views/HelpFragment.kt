/*
 * Shows the help page in a web view supplied by WebViewFragment. Whenever the fragment becomes
 * visible and the web view has no back history, it asks HelpViewModel for the help address, and
 * the LiveData observer loads any non-empty address it receives. onViewCreated shows the toolbar,
 * installs it as the action bar and then starts the first load through onHiddenChanged(false).
 */
package velvitro.reader_kotlin.ui.help.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.base.WebViewFragment
import es.velvitro.eleo.R
import velvitro.reader_kotlin.ui.help.viewmodels.HelpViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.reader.storage.AppUtils

class HelpFragment : WebViewFragment() {

    private val viewModel by viewModel<HelpViewModel>()

    private fun observeHelpUrl() {
        viewModel.helpUrl.observe(viewLifecycleOwner) { url ->
            if (!url.isNullOrEmpty())
                loadUrl(url)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The observer is registered before the view exists, so the first address from
        // onViewCreated is not missed.
        observeHelpUrl()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Skipping the reload while canGoBack is true keeps a page the user navigated to from
        // being reset to the start page.
        if (!hidden && !canGoBack()) {
            viewModel.getUrlHelp()
        }
    }

    override fun onPause() {
        // Clicks every button element on the page through the web view before pausing.
        runScript("$('button').click()")
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarLayout.root.visibility = View.VISIBLE

        val appCompatActivity = requireActivity() as AppCompatActivity
        appCompatActivity.setSupportActionBar(binding.toolbarLayout.toolbar)

        val title = getString(R.string.HELP)
        // The back arrow is requested only on devices that are not tablets.
        setTitleWithBack(title, !AppUtils.isTablet())

        // Loads the help page when the fragment is first shown
        onHiddenChanged(false)
    }

    companion object
}
