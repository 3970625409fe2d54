/*
 * Shows a promotional-code step of sign-up, with an optional HTML registration message above it.
 * The message is passed through the arguments bundle built by newInstance, read in onCreate and
 * rendered in onCreateView. Each onCreateView collects the view model's state, and a successful
 * Content state hands the code to the host, which onAttach requires to be a PlaybackStrategy. A
 * failed Content state shows an error instead. The inflated root view is cached and returned again
 * on later onCreateView calls.
 */
package app.signup

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsTracker
import app.base.BaseFragment
import app.databinding2.FragmentPromotionalCodeBinding
import app.listeners.PlaybackStrategy
import es.velvitro.eleo.R
import velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ValidateCodeFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(registrationMessage: String): ValidateCodeFragment = ValidateCodeFragment().apply {
            arguments = Bundle().apply {
                putString("registration_message", registrationMessage)
            }
        }
    }

    private val viewModel by viewModel<ValidateCodeViewModel>()

    /**
     * Set in onAttach; the unchecked cast there throws ClassCastException if the host is not a
     * PlaybackStrategy.
     */
    private var listener: PlaybackStrategy? = null
    private lateinit var binding: FragmentPromotionalCodeBinding
    private var rootView: View? = null
    private var registrationMessage: String = ""

    private fun updateMessageView() {

        // An empty message, which is also the result of a missing argument, hides both the text
        // and the divider.
        if (registrationMessage.isEmpty().not()) {
            binding.messageText.visibility = View.VISIBLE
            binding.divider?.visibility = View.VISIBLE

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.messageText.text = Html.fromHtml(registrationMessage, Html.FROM_HTML_MODE_LEGACY)
            } else {
                binding.messageText.text = Html.fromHtml(registrationMessage)
            }

            // Without this movement method, links in the HTML would be displayed but not
            // clickable.
            binding.messageText.movementMethod = LinkMovementMethod.getInstance()
        } else {
            binding.messageText.visibility = View.GONE
            binding.divider?.visibility = View.GONE
        }
    }

    private fun updateUI(uiState: ValidateCodeViewModel.ViewState) {

        when (uiState) {
            is ValidateCodeViewModel.ViewState.Content -> {
                if (uiState.success) {
                    listener?.onCodeValidated(uiState.codePromotional)
                } else {
                    val message = uiState.errorMessage
                    // A null or empty error, or one containing the generic error text, falls back
                    // to the wrong-code string; any other server message is shown verbatim.
                    if (message.isNullOrEmpty() || message.contains(resources.getString(R.string.REUSABLE_KEY_GENERIC_ERROR))) {
                        showErrorRes(R.string.SIGNUP_PROMOCODE_WRONG_CODE)
                    } else {
                        showError(message)
                    }
                }
            }

            else -> {
                //do nothing
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as PlaybackStrategy
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // A missing key becomes an empty string rather than null, so updateMessageView only
            // has to check for emptiness.
            registrationMessage = getString("registration_message") ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating only once keeps the same binding across view recreations.
        if (rootView == null) {
            binding = FragmentPromotionalCodeBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            binding.viewModel = viewModel
            binding.buttonBar.setViewModel(viewModel)

            rootView = binding.root
        }

        // A new collector is launched on every onCreateView, even when the cached root view is
        // returned, on the view's lifecycle, so the one of a destroyed view stops with it.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect(::updateUI)
        }

        val analyticsTracker: AnalyticsTracker by inject()
        // Runs on every onCreateView, including when the cached view is reused, so one screen can
        // log the event more than once.
        analyticsTracker.trackEvent("EVENT_SCREEN_SIGNUP_CODE")

        updateMessageView()

        return rootView
    }

}
