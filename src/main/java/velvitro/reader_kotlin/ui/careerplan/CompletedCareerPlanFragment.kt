/*
 * Shows the user's completed career plans as a list of certificates, built entirely in
 * onCreateView. The career plan view model is shared with the host activity, and its state flow is
 * collected and pushed into the adapter. A download click on an item opens that item's value in an
 * external browser.
 */
package velvitro.reader_kotlin.ui.careerplan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import vv.CertificateAdapter
import app.databinding2.FragmentCompletedCareerPlansBinding
import app.reader.storage.AppUtils
import kotlinx.coroutines.flow.collect
import velvitro.reader.base.view.BaseFragment
import velvitro.reader.main.view.intents.OpenExternalBrowserIntent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CompletedCareerPlanFragment: BaseFragment() {

    private lateinit var binding: FragmentCompletedCareerPlansBinding
    /**
     * Obtained through Koin from the activity's scope, so other fragments of that activity read
     * the same careerPlanState.
     */
    private val viewModel by sharedViewModel<CareerPlanViewModel>()

    private lateinit var historyAdapter: CertificateAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCompletedCareerPlansBinding.inflate(inflater)
        historyAdapter = CertificateAdapter().apply {
            onDownloadClick = {
                OpenExternalBrowserIntent(it).openInExternalBrowser()
            }
        }
        binding.viewModel = viewModel
        // Lets data-binding expressions on viewModel refresh automatically and stop when the view
        // is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.recyclerView.apply {
            adapter = historyAdapter
            // Tablets show the list as a two-column grid
            layoutManager = if (!AppUtils.isTablet())
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            else
                GridLayoutManager(requireContext(), 2)
        }

        // Collection is tied to the view's lifecycleScope, so it runs only while the view is at
        // least started and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.careerPlanState.collect { state ->
                if (state.completedCareerPlans.isNotEmpty()) {
                    historyAdapter.setItems(state.completedCareerPlans)
                }
            }
        }

        return binding.root
    }

}
