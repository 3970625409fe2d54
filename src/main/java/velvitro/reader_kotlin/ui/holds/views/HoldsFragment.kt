/*
 * Shows the user's holds screen by turning each state emitted by HoldsViewModel into list,
 * empty-state and loading visibility, confirmation dialogs or navigation. The binding and root
 * view are inflated once and reused when the view is recreated, while the state collectors are
 * started again on every onCreateView. Data is reloaded on each resume. Book navigation and the
 * cancel buttons of the dialogs call initUiState so the view model leaves its one-shot state. Back
 * events from the activity-scoped NavigationViewModel are acknowledged with navigationDone.
 */
package velvitro.reader_kotlin.ui.holds.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.databinding2.FragmentHoldsBinding
import directions.HoldsDirections
import es.velvitro.eleo.R
import kotlinx.coroutines.Job
import androidx.recyclerview.widget.LinearLayoutManager
import navigation.HomeDirections
import velvitro.reader_kotlin.ui.commons.viewmodel.NavigationViewModel
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import records.RecordSource as ScreenName
import app.reader.storage.AppUtils

class HoldsFragment : BaseFragment() {

    private val holdsViewModel: HoldsViewModel by viewModel()
    private val navigationViewModel: NavigationViewModel by activityViewModel()
    /**
     * Caches the inflated root so onCreateView builds the binding and toolbar only while this is
     * null; later calls return the same view.
     */
    private var rootView: View? = null
    /**
     * Kept so onDestroyView can cancel the view-state collector, which runs in the fragment's
     * lifecycleScope and so is not ended by the view's lifecycle.
     */
    private var viewStateJob: Job? = null
    private lateinit var binding: FragmentHoldsBinding

    private fun setupRecyclerView() {
        binding.holdsList.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * States matched by no branch leave every view as it was.
     */
    private fun updateUI(state: HoldsViewModel.UiState) {
        when {
            state == HoldsViewModel.UiState.Loading -> {
                binding.holdsList.isVisible = false
                binding.emptyState.root.isVisible = false
                binding.loadingView.isVisible = true
            }

            state is HoldsViewModel.UiState.Error -> {
                binding.loadingView.isVisible = false
                // A non-empty message is shown as an error and leaves list and empty-state
                // visibility unchanged; otherwise the list shows only when the state is neither
                // empty nor refreshing, so isEmpty=false with isRefreshing=true shows the empty
                // state.
                if (!state.message.isNullOrEmpty()) {
                    showError(state.message)
                } else if (!state.isEmpty && !state.isRefreshing) {
                    binding.emptyState.root.isVisible = false
                    binding.holdsList.isVisible = true
                } else {
                    binding.holdsList.isVisible = false
                    binding.emptyState.root.isVisible = true
                }
            }

            state is HoldsViewModel.UiState.NavigateToBook -> {
                findNavController().navigate(
                    HoldsDirections.actionToRecordDetail(
                        state.hold.recordId, ScreenName.USER_HISTORY_SCREEN.value,
                        null, null, false, false
                    )
                )
                // Resets the state after navigating so this NavigateToBook is not acted on a
                // second time.
                holdsViewModel.initUiState()
            }

            state is HoldsViewModel.UiState.CancelHold -> {
                // Delete confirms cancelling this one hold; the cancel button resets the state
                // instead so the dialog is not raised again.
                showConfirmDialog(
                    R.string.HOLDS_CANCEL_HOLD,
                    R.string.HOLDS_CANCEL_HOLD_ALERT,
                    R.string.REUSABLE_KEY_DELETE,
                    {
                        holdsViewModel.notifyCancelHold(state.hold)
                    },
                    R.string.REUSABLE_KEY_CANCEL,
                    {
                        holdsViewModel.initUiState()
                    }
                )
            }

            state is HoldsViewModel.UiState.CancelHolds -> {
                // Same flow as CancelHold, but with the delete-all confirmation text and the whole
                // list passed on.
                showConfirmDialog(
                    R.string.HOLDS_CANCEL_HOLD,
                    R.string.REUSABLE_KEY_CONFIRM_DELETE_ALL,
                    R.string.REUSABLE_KEY_DELETE,
                    {
                        holdsViewModel.notifyCancelHolds(state.holds)
                    },
                    R.string.REUSABLE_KEY_CANCEL,
                    {
                        holdsViewModel.initUiState()
                    }
                )
            }

            state is HoldsViewModel.UiState.NavigateToHome -> {
                findNavController().navigate(HomeDirections.actionToHome())
            }

        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // On a recreated view the cached binding is reused, so inflation, toolbar setup and the
        // layout manager are applied once per fragment instance.
        if (rootView == null) {
            binding = FragmentHoldsBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            binding.viewModel = holdsViewModel

            (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar.toolbar)
            // The back arrow is shown only when the screen is not wide.
            setTitleWithBack(
                getString(R.string.HOLDS),
                !AppUtils.isWideScreen()
            )

            setupRecyclerView()
            rootView = binding.root
        }

        // Runs on every call, so the empty-state text is set even on a reused view.
        binding.emptyState.primaryText.text = getString(R.string.STRING_HOLD_LABEL_EMPTY)

        // launchWhenStarted suspends collection while the fragment is below STARTED and continues
        // it once started again.
        viewStateJob = lifecycleScope.launchWhenStarted {
            holdsViewModel.viewState.collect { state -> updateUI(state) }
        }

        // This collector is not stored; it ends with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            navigationViewModel.state.collect { navigation ->
                when (navigation) {
                    NavigationViewModel.State.Back -> {
                        navigationViewModel.navigationDone()
                    }
                    else -> Unit
                }
                navigationViewModel.navigationDone()
            }
        }

        return rootView
    }

    /**
     * Lets callers outside the fragment trigger the same load that onResume performs.
     */
    fun reloadData() {
        holdsViewModel.loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewStateJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Loads on each resume so the list is refreshed whenever the screen returns to the
        // foreground; the activity is handed to the view model after the load is requested.
        holdsViewModel.loadData()
        holdsViewModel.setActivity(activity as AppCompatActivity)
    }

    companion object {

    }
}
