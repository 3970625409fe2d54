/*
 * Shows the user's active challenges, with a loading view and an empty-state view, driven by
 * ActiveChallengesViewModel. The layout is data-bound to the view model. The fragment collects the
 * stateUi flow to switch between the two views, and observes one-shot Whitelabel events to show
 * dialogs or run the dismiss callback. Loading is requested in onViewCreated and again in every
 * onResume, so a newly created view loads twice.
 */
package challenges.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.databinding.Whitelabel
import app.databinding2.ActiveChallengesBinding
import es.velvitro.eleo.R
import velvitro.reader_kotlin.ui.challenges.models.ChallengeUi
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActiveChallengesFragment : BaseFragment(false) {
    private lateinit var binding: ActiveChallengesBinding
    private val viewModel: ActiveChallengesViewModel by viewModel()
    /**
     * Runs when the view model emits an add-challenge click. If it is null, the event is consumed
     * and nothing happens.
     */
    private var onDismiss: (() -> Unit)? = null

    fun setOnDismiss(block: (() -> Unit)?) {
        this.onDismiss = block
    }

    companion object {
        fun newInstance(): ActiveChallengesFragment {
            return ActiveChallengesFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting lifecycleOwner lets LiveData used in layout expressions update the views. The
        // view model is bound so those expressions can reach it.
        binding = ActiveChallengesBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@ActiveChallengesFragment
            viewModel = this@ActiveChallengesFragment.viewModel
        }
        return binding.root
    }
    fun loadActiveChallenges(){
        viewModel.loadActiveChallenges()
    }

    override fun onDestroyView() {
        // Guards against onDestroyView running when onCreateView never assigned the lateinit
        // binding.
        if (::binding.isInitialized) {
            binding.unbind()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emptyState.textView.text = getString(R.string.CHALLENGES_NO_ACTIVE_CHALLENGE)
        setupRecyclerView()
        // This collector is tied to the view's lifecycle, not the fragment's, and runs only while
        // the view is at least started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.stateUi.collect {
                updateUi(it)
            }
        }
        // This is the first load for this view, and onResume calls it again right after.
        viewModel.loadActiveChallenges()

        // Each handler reads its event through getContentIfNotHandled and acts only on the result
        // it returns.
        viewModel.showRemoveDialog.observe(viewLifecycleOwner, ::observeRemoveDialog)
        viewModel.showErrorCreatedAdmin.observe(viewLifecycleOwner, ::observeErrorCreatedAdmin)
        viewModel.onClickAddChallenge.observe(viewLifecycleOwner, ::observeClickAddChallenge)
        viewModel.showErrorCrateChallenge.observe(viewLifecycleOwner, ::observeErrorCreateChallenge)
    }

    override fun onResume() {
        super.onResume()
        loadActiveChallenges()
    }
    /**
     * Error and ServerError produce the same layout, with loading hidden and the empty state
     * shown, and differ only in the message passed to postToHost. For Success, empty=false hides
     * both views, leaving the list visible.
     */
    fun updateUi(state: ActiveChallengesViewModel.StateUI) {
        when (state) {
            ActiveChallengesViewModel.StateUI.Error -> {
                binding.loadingView.visibility = View.GONE
                binding.emptyState.root.visibility = View.VISIBLE
                postToHost(::showNoInternetError)
            }
            ActiveChallengesViewModel.StateUI.ServerError -> {
                binding.loadingView.visibility = View.GONE
                binding.emptyState.root.visibility = View.VISIBLE
                postToHost(::showGenericError)
            }
            ActiveChallengesViewModel.StateUI.Loading -> {
                binding.emptyState.root.visibility = View.GONE
                binding.loadingView.visibility = View.VISIBLE
            }
            is ActiveChallengesViewModel.StateUI.Success -> {
                binding.loadingView.visibility = View.GONE
                binding.emptyState.root.visibility = if (state.empty) View.VISIBLE else View.GONE
            }
        }
    }

    private fun observeRemoveDialog(event: Whitelabel<ChallengeUi?>) {
        event.getContentIfNotHandled()?.let { showRemoveDialog(it) }
    }

    private fun observeErrorCreatedAdmin(event: Whitelabel<Boolean?>) {
        // Acts only on true; false or null is ignored, unlike the other observers, which react to
        // any non-null value.
        if (event.getContentIfNotHandled() == true) showDeleteErrorDialog()
    }

    private fun observeClickAddChallenge(event: Whitelabel<Boolean?>) {
        // Any non-null value, even false, triggers the dismiss callback.
        event.getContentIfNotHandled()?.let { onDismiss?.invoke() }
    }

    private fun observeErrorCreateChallenge(event: Whitelabel<Boolean?>) {
        event.getContentIfNotHandled()?.let {
            showMaxChallengesError()
        }
    }

    private fun setupRecyclerView() {
        // Sets a vertical list layout; the adapter is not set here.
        binding.challengesList.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun showMaxChallengesError() {
        showErrorRes(
            errorMessage = R.string.CHALLENGES_ERROR_MAX_CHALLENGES
        )
    }

    private fun showDeleteErrorDialog() = postToHost {
        showAlertDialog(
            title = R.string.ALERT_TITLE_ERROR,
            message = R.string.CHALLENGES_DELETE_ERROR,
            positiveButtonText = R.string.REUSABLE_KEY_ACCEPT,
        ) {}
    }

    /**
     * Only the positive button calls removeChallenge with the captured challenge; cancelling does
     * nothing.
     */
    private fun showRemoveDialog(challenge: ChallengeUi) = postToHost {
        showConfirmDialog(
            title = R.string.CHALLENGES_DELETE_CHALLENGE,
            message = R.string.CHALLENGES_DELETE_CHALLENGE_ALERT,
            positiveButtonText = R.string.REUSABLE_KEY_DELETE,
            okEvent = { viewModel.removeChallenge(challenge) },
            negativeButtonText = R.string.REUSABLE_KEY_CANCEL,
            cancelEvent = { }
        )
    }

    private fun showNoInternetError() {
        showErrorRes(
            errorMessage = R.string.ERROR_NO_INTERNET_CONNECTION
        )
    }

    private fun showGenericError() {
        showErrorRes(
            errorMessage = R.string.REUSABLE_KEY_GENERIC_ERROR
        )
    }
}
