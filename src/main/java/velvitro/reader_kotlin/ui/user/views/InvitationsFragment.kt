/*
 * Builds the guest invitations screen: onCreateView inflates the data-binding layout, sets the
 * toolbar and the title text, hands the view model to the binding and subscribes to its one-shot
 * events. onViewCreated then collects viewState, sets up the list and calls loadData. Each
 * collected state passes through updateUi, which sets the visibility of loadingView and
 * loadingOverlay. Event handlers show a toast or an error message, or trigger back navigation.
 */
package velvitro.reader_kotlin.ui.user.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import events.Event as Whitelabel
import app.databinding2.InvitationsFragmentBinding
import extensions.hideKeyboard
import es.velvitro.eleo.R
import kotlinx.coroutines.flow.collect
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class InvitationsFragment : BaseFragment() {

    private lateinit var binding: InvitationsFragmentBinding
    private var firstCheckerState = true
    private val viewModel: InvitationsViewModel by viewModel()
    /**
     * Holds the last state passed to updateUi, starting as Idle before the first state is
     * collected.
     */
    private var currentState: InvitationsViewModel.UiState = InvitationsViewModel.UiState.Idle

    private fun observeEvents() {
            // All five observers use viewLifecycleOwner, so they stop with the view, and calling
            // this again for a new view does not stack observers on the old one.
            viewModel.showForwardInvitationOk.observe(viewLifecycleOwner, ::handleForwardInvitationOk)
            viewModel.showForwardInvitationError.observe(viewLifecycleOwner, ::handleForwardInvitationError)
            viewModel.showInvitationSentOk.observe(viewLifecycleOwner, ::handleInvitationSentOk)
            viewModel.showInvitationSentError.observe(viewLifecycleOwner, ::handleInvitationSentError)
            viewModel.onClickBack.observe(viewLifecycleOwner, ::handleClickBack)
    }

    private fun handleForwardInvitationOk(event: Whitelabel<Boolean>) {
        // Only a true result shows the toast; false and null are ignored.
        if (event.getContentIfNotHandled() == true) {
            Toast.makeText(requireContext(), R.string.GUEST_INVITATION_RESENT_CONFIRMATION, Toast.LENGTH_SHORT).show()
        }
    }

    private fun handleForwardInvitationError(event: Whitelabel<Boolean>) {
        if (event.getContentIfNotHandled() == true) {
            Toast.makeText(requireContext(), R.string.REUSABLE_KEY_GENERIC_ERROR, Toast.LENGTH_SHORT).show()
        }
    }

    private fun handleInvitationSentOk(event: Whitelabel<Boolean>) {
        if (event.getContentIfNotHandled() == true) {
            Toast.makeText(requireContext(), R.string.GUEST_INVITATION_SENT_CONFIRMATION, Toast.LENGTH_SHORT).show()
        }
    }

    private fun handleInvitationSentError(event: Whitelabel<Boolean>) {
        if (event.getContentIfNotHandled() == true) {
            // Unlike the other handlers, a send failure goes through the base class's showError
            // rather than a short toast.
            showError(getString(R.string.GUESTS_ERROR_INVITATION_FAILURE))
        }
    }

    private fun handleClickBack(event: Whitelabel<Boolean>) {
        // Unlike the other handlers, this one reacts to any non-null content, so even a false
        // value navigates back.
        event.getContentIfNotHandled()?.let {
            requireActivity().onBackPressed()
        }
    }

    private fun setupRecyclerView() {
        binding.invitationsList.apply {
            // Turning off nested scrolling lets the list scroll with its parent layout.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun setupTitle() {
        // Both branches fill the chosen description string's placeholder with maxNumberInvitations
        // in the default locale, so a maximum of 3 shows as 3 in the text.
        if (viewModel.isSchool) {
            setTitleWithBack(getString(R.string.GUESTS_SECTION_TITLE_SCHOOL), true)
            binding.titleText.text = String.format(Locale.getDefault(),
                getString(R.string.GUESTS_DESCRIPTION_SCHOOL),
                viewModel.maxNumberInvitations)
        } else {
            setTitleWithBack(getString(R.string.GUESTS_SECTION_TITLE), true)
            binding.titleText.text = String.format(Locale.getDefault(),
                getString(R.string.GUESTS_DESCRIPTION),
                viewModel.maxNumberInvitations)
        }
    }

    private fun updateUi(state: InvitationsViewModel.UiState) {
        currentState = state
        when (state) {
            // Idle hides only the overlay and leaves loadingView as it was.
            InvitationsViewModel.UiState.Idle -> {
                binding.loadingOverlay.root.visibility = View.GONE
            }
            InvitationsViewModel.UiState.Loading -> {
                // Loading swaps the inline loadingView for the full overlay, so only one progress
                // indicator is shown.
                binding.loadingView.visibility = View.GONE
                binding.loadingOverlay.root.visibility = View.VISIBLE
            }
            InvitationsViewModel.UiState.Loaded -> {
                // firstCheckerState is true when declared and is never set false in this class, so
                // a Loaded state hides the loading view and the overlay over the list.
                if (firstCheckerState) {
                    binding.loadingView.visibility = View.GONE
                    binding.loadingOverlay.root.visibility = View.GONE
                }
            }
            InvitationsViewModel.UiState.Empty -> {
                binding.loadingView.visibility = View.GONE
                binding.loadingOverlay.root.visibility = View.GONE
            }
            InvitationsViewModel.UiState.Error -> {
                binding.loadingView.visibility = View.GONE
                binding.loadingOverlay.root.visibility = View.GONE
                // Error clears both indicators before showing the message, so it does not appear
                // over a spinner.
                showErrorRes(R.string.REUSABLE_KEY_GENERIC_ERROR)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = InvitationsFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this

        // The host activity must be an AppCompatActivity. Otherwise this cast throws before the
        // view is returned.
        with(requireActivity() as AppCompatActivity) {
            setSupportActionBar(binding.emptyState.toolbar)
        }

        // setupTitle runs after the toolbar is installed, because it sets the title through the
        // base class.
        setupTitle()
        viewModel.setMaxInvitations(viewModel.maxNumberInvitations)
        binding.setViewModel(viewModel)

        observeEvents()

        return binding.root
    }

    override fun onDestroyView() {
        // The guard lets onDestroyView run even if onCreateView never assigned the binding.
        if (::binding.isInitialized) {
            binding.unbind()
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Hiding the keyboard on every resume means returning to this screen never leaves it open.
        this.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // launchWhenStarted suspends collection while the fragment is below STARTED, so updateUi
        // never touches the binding while the fragment is stopped, and collection is cancelled
        // with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { state ->
                updateUi(state)
            }
        }

        setupRecyclerView()
        // loadData runs each time a view is created, after the collector is launched and the list
        // is configured, so a recreated view reloads its data.
        viewModel.loadData()
    }

}
