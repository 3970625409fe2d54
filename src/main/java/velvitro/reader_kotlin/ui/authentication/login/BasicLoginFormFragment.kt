/*
 * Shows a login form whose four spinners, two label texts, progress dialog and error dialogs are
 * all driven by flows in a view model shared with the host activity. The view model's state flow
 * refills each spinner adapter and the labels and toggles the loading dialog, while its error flow
 * decides which single dialog to open. The adapters and the dialog are created in onViewCreated
 * before the view reaches STARTED, so the collectors always find them initialized. User input goes
 * back through view model calls such as onTermsCheckBoxChanged and setUserTypeEntries.
 */
package velvitro.reader_kotlin.ui.authentication.login

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding2.BasicLoginFormBinding
import app.prefs.AccessibilityUtils
import es.velvitro.eleo.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.dialogs.showDialog
import progress.CustomProgressDialog

class BasicLoginFormFragment : Fragment() {

    /**
     * Scoped to the activity, so every fragment of that activity gets the same view model instance
     * and sees the same state.
     */
    private val viewModel: LoginViewModel by viewModel<LoginViewModel>(ownerProducer = { requireActivity() })
    private lateinit var binding: BasicLoginFormBinding

    /**
     * The fields for these adapters live on the fragment and outlive any one view; each new view
     * gets freshly built adapters for the first three spinners in onViewCreated.
     */
    private lateinit var libraryAdapter: ArrayAdapter<String>
    private lateinit var loginOptionsAdapter: ArrayAdapter<String>
    private lateinit var idAdapter: ArrayAdapter<String>
    private lateinit var userTypeAdapter: ArrayAdapter<String>
    /**
     * Non-cancelable, so the user can't dismiss it while a load is running; it is shown or hidden
     * only by the loading flag in state.
     */
    private lateinit var progressDialog: CustomProgressDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BasicLoginFormBinding.inflate(layoutInflater).also {
            it.setViewModel(viewModel)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the data-bound layout observe values against the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        // Both collectors suspend until STARTED, which comes after this method returns, so
        // launching them before the adapters and dialog below are built is still fine.
        initCollectState()
        initCollectErrorState()

        progressDialog = CustomProgressDialog(requireContext()).apply {
            setMessage(getString(R.string.STRING_POPUP_MESSAGE_LOADING))
            setCancelable(false)
        }

        setupLibrarySpinner()
        setupLoginOptionsSpinner()
        setupIdSpinner()
        binding.termsCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onTermsCheckBoxChanged(isChecked)
        }
    }

    private fun setupLibrarySpinner() {
        libraryAdapter = ArrayAdapter(
            requireContext(),
            R.layout.spinner_textview,
            mutableListOf<String>()
        ).apply {
            setDropDownViewResource(R.layout.list_item_row)
        }
        binding.languageSpinner.adapter = libraryAdapter
    }

    private fun setupLoginOptionsSpinner() {
        loginOptionsAdapter = ArrayAdapter(
            requireContext(),
            R.layout.spinner_textview,
            mutableListOf<String>()
        ).apply {
            setDropDownViewResource(R.layout.list_item_row)
        }
        binding.domainSpinner.adapter = loginOptionsAdapter
    }

    private fun setupIdSpinner() {
        idAdapter = ArrayAdapter(
            requireContext(),
            R.layout.spinner_textview,
            mutableListOf<String>()
        ).apply {
            setDropDownViewResource(R.layout.list_item_row)
        }
        binding.countrySpinner.adapter = idAdapter

    }

    private fun initCollectState() {
        // Collection is cancelled when the view drops below STARTED and relaunched when it
        // returns, and every emission rebuilds all adapters from scratch.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    populateAdapter(libraryAdapter, state.libraries.map { it.name })
                    populateAdapter(loginOptionsAdapter, state.loginOptions.map { it.name })
                    // Raw labels are translated through fieldMap, and a label with no entry is
                    // shown as is: "PIN" becomes the LOGIN_PIN string, while an unknown "FOO"
                    // stays "FOO".
                    populateAdapter(idAdapter, state.loginAuthenticationFields.map { label ->
                        fieldMap[label]?.let { getString(it) } ?: label
                    })
                    // selectedView is null until the spinner has laid out a selected row, so the
                    // cast is only tried once a row exists.
                    if (binding.languageSpinner.selectedView != null) {
                        (binding.languageSpinner.selectedView as TextView).setTextColor(Color.RED)
                    }
                    // Same fieldMap fallback as the spinner entries, applied to a single label.
                    binding.errorText.text = fieldMap[state.passwordLabel]?.let { getString(it) } ?: state.passwordLabel
                    binding.passwordHintText.text = fieldMap[state.idLabel]?.let { getString(it) } ?: state.idLabel


                    // Runs only while state holds no entries, fetching them locally and handing
                    // them to the view model; after that, the branch below fills the adapter
                    // whenever state carries entries.
                    if (state.hasCustomLoginField && state.userTypeEntries.isEmpty()) {
                        ensureUserTypeAdapter()
                        viewModel.setUserTypeEntries(AccessibilityUtils.getUserTypeEntries(requireContext()))
                    }

                    if (state.userTypeEntries.isNotEmpty()) {
                        populateUserTypeAdapter(state.userTypeEntries)
                    }

                    if (state.loading) {
                        progressDialog.show(false)
                    } else {
                        progressDialog.dismiss()
                    }
                }
            }
        }
    }

    private fun initCollectErrorState() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.errorState.collect { errorState ->
                    with(errorState.loginError) {
                        when {
                            // Order matters: a non-empty url wins even if the error text also
                            // matches the next case, and return@collect skips the errorEvent
                            // handling for this emission.
                            url.isNotEmpty() -> {
                                showWebsiteDialog(error, url)
                                return@collect
                            }

                            // Matched by comparing the message to a localized string, so this case
                            // depends on the view model producing exactly that resource text.
                            error == getString(R.string.LOGIN_ERROR_AMAUTAS_INVALID_STATUS) -> {
                                showAmautasError(error)
                                return@collect
                            }

                            // There is no return here, so a plain error message can be followed by
                            // a second dialog from errorEvent below.
                            error.isNotEmpty() -> showErrorDialog(error) {}
                        }
                    }

                    // Only these three event types open a dialog; every other value is ignored.
                    when (errorState.errorEvent) {
                        LoginErrorType.NO_SUPPORT -> {
                            showErrorDialog(getString(R.string.NO_ZENDESK_SUPPORT)) {}
                        }

                        LoginErrorType.TOO_MANY_DEVICES -> {
                            showAttentionDialog(getString(R.string.LOGIN_ERROR_MAX_DEVICES)) {}
                        }

                        LoginErrorType.NO_INTERNET_CONNECTION -> {
                            showErrorDialog(getString(R.string.ERROR_NO_INTERNET_DETECTED)) {}
                        }

                        else -> {
                            /* NO-OP */
                        }
                    }
                }
            }
        }
    }

    /**
     * Tells the view model the error was handled before running the caller's onClose; every caller
     * here passes an empty block.
     */
    private fun showErrorDialog(message: String, onClose: () -> Unit) {
        showDialog(
            context = requireContext(),
            cancelable = true,
            title = getString(R.string.ALERT_TITLE_ERROR),
            message = message,
            positiveAction = {
                viewModel.onErrorDialogClosed()
                onClose()
            }
        )
    }

    private fun showAttentionDialog(message: String, onClose: () -> Unit) {
        showDialog(
            context = requireContext(),
            cancelable = true,
            title = getString(R.string.ALERT_TITLE_ATTENTION),
            message = message,
            positiveAction = {
                viewModel.onErrorDialogClosed()
                onClose()
            }
        )
    }

    /**
     * The positive button opens the url in whatever app handles ACTION_VIEW; Uri.parse does not
     * check that the url is well formed.
     */
    private fun showWebsiteDialog(message: String, url: String) {
        showDialog(
            context = requireContext(),
            cancelable = true,
            title = getString(R.string.ALERT_TITLE_ERROR),
            message = message,
            positiveButtonText = getString(R.string.REUSABLE_KEY_GO_TO_WEBSITE),
            negativeButtonText = getString(R.string.REUSABLE_KEY_CANCEL),
            positiveAction = {
                requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        )
    }

    /**
     * Follows the same dialog layout as the website dialog, but its link comes from a string
     * resource instead of the error state.
     */
    private fun showAmautasError(message: String) {
        showDialog(
            context = requireContext(),
            cancelable = true,
            title = getString(R.string.ALERT_TITLE_ERROR),
            message = message,
            positiveButtonText = getString(R.string.LOGIN_ERROR_AMAUTAS_BUTTON),
            negativeButtonText = getString(R.string.REUSABLE_KEY_CANCEL),
            positiveAction = {
                requireActivity().startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.AMAUTAS_SUBSCRIPTION_URL)))
                )
            }
        )
    }

    /**
     * Notifications are turned off so that clear and addAll don't each redraw the spinner.
     * ArrayAdapter's notifyDataSetChanged turns them back on, which is why this is repeated on
     * every call. A list ["A", "B"] becomes [LOGIN_SELECT_PLATFORM, "A", "B"], so position 0 is
     * always the prompt, and an empty list leaves only the prompt.
     */
    private fun populateAdapter(adapter: ArrayAdapter<String>, list: List<String>) {
        adapter.setNotifyOnChange(false)
        adapter.run {
            clear()
            addAll(
                list.toMutableList().apply {
                    add(0, getString(R.string.LOGIN_SELECT_PLATFORM))
                }
            )
        }
        adapter.notifyDataSetChanged()
    }

    private fun populateUserTypeAdapter(list: List<String>) {
        // Called on every state with entries. The adapter is created only the first time, and
        // each view's localeSpinner is given it once.
        ensureUserTypeAdapter()
        userTypeAdapter.setNotifyOnChange(false)
        userTypeAdapter.run {
            clear()
            addAll(
                list.toMutableList().apply {
                    // The USER_TYPE prompt takes position 0 here, the same way the platform prompt
                    // does in populateAdapter.
                    add(0, getString(R.string.USER_TYPE))
                }
            )
        }
        userTypeAdapter.notifyDataSetChanged()
    }

    private fun ensureUserTypeAdapter() {
        // The lateinit check makes the adapter a single instance for the fragment's lifetime,
        // whichever of the two callers reaches it first.
        if (!::userTypeAdapter.isInitialized) {
            userTypeAdapter = ArrayAdapter(
                requireContext(),
                R.layout.spinner_textview,
                mutableListOf<String>()
            ).apply {
                setDropDownViewResource(R.layout.list_item_row)
            }
        }
        // The identity check skips reassignment on later states, because setting a spinner's
        // adapter again resets its list and selection.
        if (binding.localeSpinner.adapter !== userTypeAdapter) {
            binding.localeSpinner.adapter = userTypeAdapter
        }
    }

    companion object {
        /**
         * Maps raw field labels from the state to string resources; lookups are exact and
         * case-sensitive, and any missing key falls back to the raw label.
         */
        private val fieldMap = mapOf(
            "PIN" to R.string.LOGIN_PIN,
            "EMAIL" to R.string.LOGIN_EMAIL,
            "BARCODE" to R.string.LOGIN_BARCODE,
            "USER_ID" to R.string.LOGIN_USER_ID,
            "FULL_NAME" to R.string.LOGIN_FULL_NAME,
            "PARTNER_NUMBER" to R.string.LOGIN_PARTNER_NUMBER,
            "CARD_NUMBER" to R.string.LOGIN_CARD_NUMBER,
            "LAST_NAME" to R.string.LOGIN_LAST_NAME,
            "USER" to R.string.LOGIN_USER,
            "USER_OR_BARCODE" to R.string.LOGIN_USER_OR_BARCODE,
            "LAST_4_DIGITS_PHONE" to R.string.LOGIN_LAST_4_DIGITS_PHONE,
            "DNI" to R.string.LOGIN_DNI,
            "NIF" to R.string.LOGIN_NIF,
            "NIE" to R.string.LOGIN_NIE,
            "PASAPORTE" to R.string.LOGIN_PASAPORTE,
            "TARJETA_RESIDENCIA" to R.string.LOGIN_TARJETA_RESIDENCIA,
            "MATRICULA" to R.string.LOGIN_MATRICULA,
            "ASOCIADO" to R.string.LOGIN_ASOCIADO,
            "IBERIA" to R.string.LOGIN_IBERIA,
            "SIN" to R.string.LOGIN_SIN,
            "PASSWORD" to R.string.LOGIN_PASSWORD,
            "AZTECA_SIGNATURE" to R.string.LOGIN_AZTECA_SIGNATURE,
            "AZTECA" to R.string.LOGIN_AZTECA,
            "IDENTITY_CARD" to R.string.LOGIN_IDENTITY_CARD,
            "CITIZENSHIP_CARD" to R.string.LOGIN_CITIZENSHIP,
            "LAST" to R.string.LOGIN_LAST
        )

        /**
         * Takes no arguments, so everything the form shows comes from the shared view model.
         */
        fun newInstance(): BasicLoginFormFragment {
            return BasicLoginFormFragment()
        }
    }
}
