/*
 * Runs a screen where the user types a current password and a new one twice; the new and confirm
 * fields are checked as they are typed, and on submit all three values go to
 * ChangePasswordViewModel. The view model's stateUI stream drives the rest. Loading shows a
 * spinner and errors become messages or dialogs. Submitted stores the new password in SessionStore
 * and shows a success dialog. After that dialog, the "inLogin" argument set by newInstance picks
 * the path: the login flow finishes the host activity, while the main flow notifies MainViewModel
 * and goes back.
 */
package velvitro.reader_kotlin.ui.changepassword.views

import analytics.AnalyticsTracker
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.databinding2.FragmentChangePasswordBinding
import es.velvitro.eleo.R
import extensions.hide
import extensions.show
import notifications.SuccessNotifier
import app.library.repository.SessionStore
import velvitro.reader_kotlin.ui.changepassword.viewmodels.ChangePasswordViewModel
import velvitro.reader_kotlin.ui.main.MainViewModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent
import app.reader.storage.AppUtils
import utils.FieldValidator

class ChangePasswordFragment : BaseFragment() {

    private var _binding: FragmentChangePasswordBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every caller must run only
     * while the view exists; the listeners and the collector below are tied to the view for that
     * reason.
     */
    private val binding get() = _binding!!
    private val viewModel: ChangePasswordViewModel by viewModel()
    /** The main screen's, when opened there (not from the login): read only then. */
    private val mainViewModel: MainViewModel by activityViewModel()

    companion object {
        // Both keys are read back later in this class: "inLogin" chooses the path after success,
        // and "currentPass", which may be null, is handed to savePassword.
        fun newInstance(fromLogin: Boolean, currentPassword: String?): ChangePasswordFragment {
            val args = Bundle().also {
                it.putBoolean("inLogin", fromLogin)
                it.putString("currentPass", currentPassword)
            }
            return ChangePasswordFragment().apply { arguments = args }
        }
    }

    private fun onCancelClicked() {
        get<AnalyticsTracker>().trackEvent("EVENT_EDIT_PASSWORD_CANCEL")
        activity?.onBackPressed()
    }

    private fun onConfirmClicked() {
        hideLoading()
        get<AnalyticsTracker>().trackEvent("EVENT_EDIT_PASSWORD_CONFIRM")
        onPasswordChanged()
    }

    /**
     * Empties the three password fields and turns off the second input wrapper's error state once
     * a change has succeeded.
     */
    private fun clearFields() {
        with(binding.infoBlock) {
            secondInputError.isErrorEnabled = false
            editConfirmNewPassword.setText("")
            editNewPassword.setText("")
            thirdInput.setText("")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        (requireActivity() as AppCompatActivity).apply {
            setSupportActionBar(binding.headerBlock.toolbar)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be collected while the fragment itself
        // may stay on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleWithBack(getString(R.string.STRING_USER_CONTRASENNA))
        setupListeners()
        observeViewModel()
    }

    private fun setupListeners() = with(binding) {
        with(infoBlock) {
            // All three fields mask their text, but only the new and confirm fields get live
            // validation below.
            thirdInput.transformationMethod = PasswordTransformationMethod.getInstance()
            editNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            editConfirmNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            editNewPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // no-op
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    this@ChangePasswordFragment.validateNewPassword(s.toString())
                }

                override fun afterTextChanged(s: Editable?) {
                    // no-op
                }
            })
            editConfirmNewPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // no-op
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    this@ChangePasswordFragment.validateConfirmPassword(s.toString())
                }

                override fun afterTextChanged(s: Editable?) {
                    // no-op
                }
            })

            // This button submits; the values are read at click time, so whatever is in the fields
            // then is what the view model checks.
            negativeButton.setOnClickListener {
                val current = thirdInput.text.toString()
                val newPassword = editNewPassword.text.toString()
                val repeat = editConfirmNewPassword.text.toString()
                viewModel.savePassword(current, newPassword, repeat, arguments?.getString("currentPass", null))
            }
            // This button cancels: it tracks an event and goes back without saving.
            positiveButton.setOnClickListener { onCancelClicked() }
        }
    }

    private fun observeViewModel() {
        // Collection is scoped to the view lifecycle and paused below STARTED, so a state reaches
        // the UI only while binding is valid and the screen is visible.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.stateUI.collect { state -> updateUi(state) }
        }
    }

    /**
     * Submitted does not finish the screen directly; it goes through onConfirmClicked, which
     * tracks the confirm event before running the success path.
     */
    private fun updateUi(state: ChangePasswordViewModel.StateUi) = when (state) {
        ChangePasswordViewModel.StateUi.Idle -> hideLoading()
        ChangePasswordViewModel.StateUi.Loading -> showLoading()
        ChangePasswordViewModel.StateUi.Submitted -> onConfirmClicked()
        is ChangePasswordViewModel.StateUi.PasswordErrorState -> showPasswordError(state.error)
        is ChangePasswordViewModel.StateUi.MessageErrorState -> showServerError(state.message)
    }

    private fun hideLoading() {
        // Because of this call, every Idle state, error and success also dismisses the keyboard,
        // not just the spinner.
        AppUtils.hideKeyboard(requireActivity() as AppCompatActivity)
        binding.loadingView.hide()
    }

    private fun showLoading() {
        binding.loadingView.show()
    }

    /**
     * Runs only when the confirm field changes. For example, new "abc123" with confirm "abc" shows
     * the mismatch message, while an empty confirm always clears it. Editing the new password
     * afterwards does not re-run this check.
     */
    private fun validateConfirmPassword(password: String) {
        with(binding.infoBlock) {
            if (password.isNotEmpty() && editNewPassword.text.toString() != password) {
                firstInputError.error = firstInputError.hint
                editConfirmNewPassword.error = getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH)
            } else {
                editConfirmNewPassword.error = null
                firstInputError.error = null
            }
        }
    }

    private fun validateNewPassword(password: String) {
        with(binding.infoBlock) {
            // An empty field is never flagged, so an error appears only once the user has typed
            // something FieldValidator rejects.
            if (!FieldValidator.isValidPassword(password) && password.isNotEmpty()) {
                secondInputError.error = firstInputError.hint
                editNewPassword.error = getString(R.string.SIGNUP_PASS_NOT_VALID_FORMAT)
            } else {
                editNewPassword.error = null
                secondInputError.error = null
            }
        }
    }

    private fun showPasswordError(passwordError: ChangePasswordViewModel.PasswordError) {
        hideLoading()
        // Each PasswordError kind maps to one string resource shown through showError.
        when (passwordError) {
            ChangePasswordViewModel.PasswordError.EmptyPassword -> showEmptyPasswordError()
            ChangePasswordViewModel.PasswordError.InvalidFormatPassword -> showInvalidFormatError()
            ChangePasswordViewModel.PasswordError.ChangeFailedPassword -> showChangeFailedError()
            ChangePasswordViewModel.PasswordError.MismatchPassword -> showMismatchError()
        }
    }

    private fun showServerError(serverError: String?) {
        hideLoading()
        // A null or empty message is treated as a connectivity problem and shows the no-connection
        // dialog; any other text is shown as given.
        if (serverError.isNullOrEmpty()) {
            showAlertDialog(
                R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION,
                R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY,
                R.string.REUSABLE_KEY_ACCEPT,
                { }
            )
        } else showError(serverError)
    }

    private fun showEmptyPasswordError() {
        showError(getString(R.string.STRING_ERROR_MESSAGE_DIALOG_EMPTY_PASSWORD))
    }

    private fun showMismatchError() {
        showError(getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH))
    }

    private fun showChangeFailedError() {
        showError(getString(R.string.USER_DATA_CHANGE_PASSWORD_ERROR))
    }

    private fun showInvalidFormatError() {
        showError(getString(R.string.SIGNUP_PASS_NOT_VALID_FORMAT))
    }

    /**
     * Reached only from the Submitted state; the password saved is read from the field, not from
     * the view model.
     */
    private fun onPasswordChanged() {
        hideLoading()
        with(binding.infoBlock) {
            if (editNewPassword.text != null) {
                // The store is looked up through Koin at the moment of saving rather than held as
                // a field.
                KoinJavaComponent.inject<SessionStore>(SessionStore::class.java).value
                    .savePassword(editNewPassword.text.toString())
            }
        }

        // Everything after success happens in the accept callback, so nothing is cleared or
        // navigated until the user taps accept.
        showAlertDialog(
            R.string.ALERT_TITLE_ATTENTION,
            R.string.USER_DATA_SUCCESS_MESSAGE,
            R.string.REUSABLE_KEY_ACCEPT,
            {
                clearFields()
                arguments?.let {
                    // When opened from login, the success notice is shown and the whole activity
                    // finishes; otherwise the main screen is told (below) and a back press is made.
                    if (it.getBoolean("inLogin", false)) {
                        SuccessNotifier(requireActivity())
                            .show()
                        requireActivity().finish()
                    }
                }
                // On the main screen (the account's row, or the change the library asks for after
                // signing in), which then goes on with its other introductory screens.
                if (arguments?.getBoolean("inLogin", false) != true) mainViewModel.onChangePasswordCompleted()
                // Runs on both paths, including after finish() in the login flow.
                activity?.onBackPressed()
            }
        )
    }
}
