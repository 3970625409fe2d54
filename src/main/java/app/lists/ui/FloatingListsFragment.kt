/*
 * A full-screen dialog that shows a paged list of records from an injected view model and shows or
 * hides a loading indicator as the view model's state changes. The view is inflated in
 * onCreateView, which also wires the list callbacks. onViewCreated then starts collecting state
 * into updateUi. Pages are requested by the list view through setLoadNextPage, or by a caller
 * through loadData. Clicking a record hides the system bars, navigates to that record and
 * dismisses the dialog.
 */
package app.lists.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.databinding2.FloatingListViewBinding
import app.photodialog.AlertDialogBuilder
import app.resources.RecordResourceDirections
import velvitro.reader_kotlin.ui.lists.viewmodels.FloatingListsViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope

class FloatingListsFragment : DialogFragment(), KoinScopeComponent {

    /**
     * The Koin scope is created lazily with this fragment as its source and is closed in
     * onDestroy. Scoped instances therefore last no longer than the fragment.
     */
    override val scope: Scope by lazy { createScope(this) }

    private val viewModel: FloatingListsViewModel by inject()

    /**
     * Assigned only in onCreateView, so setupListeners and updateUi must not run before
     * onCreateView has returned.
     */
    private lateinit var binding: FloatingListViewBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflater = requireActivity().layoutInflater
        binding = FloatingListViewBinding.inflate(inflater, null, false)

        val builder: AlertDialog.Builder = AlertDialogBuilder(requireContext())
        builder.setView(binding.root)
        binding.viewModel = viewModel
        // Tying data binding to the view lifecycle rather than the fragment stops observers from
        // updating a destroyed view.
        binding.lifecycleOwner = viewLifecycleOwner
        setupListeners()
        return binding.root
    }

    override fun onDestroy() {
        closeScope()
        super.onDestroy()
    }

    override fun onResume() {
        // Runs on every resume, before super.onResume, so the bars are hidden again each time the
        // dialog returns to the foreground.
        hideSystemBars()
        super.onResume()
    }

    override fun onStart() {
        super.onStart()

        // Stretches the dialog window to fill the screen in both directions. It runs after
        // super.onStart, once the dialog is being shown.
        dialog?.let { it.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is active only while the view is at least started and is suspended otherwise.
        // Each emitted state is passed to updateUi.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect(::updateUi)
        }
    }

    private fun setupListeners() {
        // On a click, the bars are hidden before navigating, the record id is converted to Int for
        // the action, and the dialog is dismissed after navigation.
        binding.recordsView.setOnItemClickResource {
            hideSystemBars()
            findNavController().navigate(
                RecordResourceDirections.actionToRecord(
                    it.recordId.toInt()
                )
            )
            dialog?.dismiss()
        }
        // The list view supplies the offset and limit of the next page, and the view model loads
        // that slice.
        binding.recordsView.setLoadNextPage { offset, limit ->
            viewModel.loadData(offset = offset, limit = limit)
        }
    }

    fun hideSystemBars() {
        if (dialog != null) {
            // API 30 and above use the insets controller. Older versions fall back to the
            // fullscreen window flag, which hides only the status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Lets the dialog's content draw under the system bar areas instead of being inset
                // by them.
                dialog!!.window!!.setDecorFitsSystemWindows(false)
                val windowInsetsController = dialog!!.window!!.insetsController
                if (windowInsetsController != null) {
                    // Hide both the status bar and the navigation bar.
                    windowInsetsController.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                    // Configure the behavior of the hidden system bars.
                    windowInsetsController.systemBarsBehavior =
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            } else {
                dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
    }

    /**
     * Lets a caller start a load from a list of queries, which is forwarded unchanged to the view
     * model.
     */
    fun loadData(queries: List<String>) {
        viewModel.loadData(queries)
    }

    private fun updateUi(state: FloatingListsViewModel.UiState) {
        // Loaded and Idle both hide the loading view; only Loading shows it.
        when (state) {
            is FloatingListsViewModel.UiState.Loaded -> {
                binding.loadingView.visibility = View.GONE
            }
            FloatingListsViewModel.UiState.Idle -> {
                binding.loadingView.visibility = View.GONE
            }
            FloatingListsViewModel.UiState.Loading -> binding.loadingView.visibility = View.VISIBLE
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): FloatingListsFragment {
            return FloatingListsFragment()
        }
    }
}
