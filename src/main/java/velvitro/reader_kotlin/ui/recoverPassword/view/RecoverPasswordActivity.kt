/*
 * Lets the user request password recovery for a typed identifier. A text watcher dims or brightens
 * the send button, and a click passes the trimmed text to the view model. View states collected
 * while the activity is started then drive the loading view and the dialogs. The binding is
 * inflated first because both the collector and the field setup use it.
 */
package velvitro.reader_kotlin.ui.recoverPassword.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.databinding2.ActivityRecoverPasswordBinding
import es.velvitro.eleo.R
import app.prefs.show2
import velvitro.reader_kotlin.ui.recoverPassword.viewmodels.RecoverPasswordViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecoverPasswordActivity : BaseActivity() {

	private val viewModel: RecoverPasswordViewModel by viewModel()
	private lateinit var binding: ActivityRecoverPasswordBinding
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityRecoverPasswordBinding.inflate(layoutInflater).apply {
			setContentView(root)
			lifecycleOwner = this@RecoverPasswordActivity
		}
		setupToolbar(getString(R.string.LOGIN_RECOVERPASS_TITLE), true)
		// launchWhenStarted suspends collection while the activity is below STARTED, so no dialog
		// is raised for a state that arrives while it is stopped.
		lifecycleScope.launchWhenStarted {
			viewModel.viewState.collect { uiState: RecoverPasswordViewModel.ViewState ->
				updateUI(uiState)
			}
		}
		
		// Starts at the same dimmed alpha the watcher uses for an empty field, since the watcher
		// only runs once the text changes.
		binding.contentLayout.button.alpha = 0.12f
		
		supportActionBar?.elevation = resources.getDimension(R.dimen.toolbar_elevation)
		setupIdentifierField()
	}
	
	private fun setupIdentifierField(): TextWatcher {
		val identifierInputFieldWatcher = with(binding.contentLayout) {
			button.setOnClickListener {
				viewModel.sendRecoverPass(inputField.text.toString().trim())
			}
			
			object : TextWatcher {
				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
					// isBlank also catches whitespace-only input, so "   " keeps the button at
					// 0.12.
					if (s.isNullOrEmpty() || s.isBlank()) {
						button.alpha = 0.12f
					} else {
						button.alpha = 1.0f
					}
				}
				
				override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
				}
				
				override fun afterTextChanged(s: Editable?) {
				
				}
			}.apply {
				inputField.addTextChangedListener(this)
			}
		}
		return identifierInputFieldWatcher
	}
	
	private fun updateUI(uiState: RecoverPasswordViewModel.ViewState){
		when(uiState){
			RecoverPasswordViewModel.ViewState.EmailSent -> {
				binding.loadingView.visibility = View.INVISIBLE
				// Accepting the dialog finishes the activity, leaving the screen once the email is
				// reported sent.
				showCustomDialog(
					true,
					getString(R.string.LOGIN_RECOVERPASS_EMAIL_SENT_TITLE),
					getString(R.string.LOGIN_RECOVERPASS_EMAIL_SENT),
					R.string.REUSABLE_KEY_ACCEPT,{
						finish()
					})
			}
			is RecoverPasswordViewModel.ViewState.RequestFailure -> {
				binding.loadingView.visibility = View.INVISIBLE
				// A non-empty error message is shown as is; a null or empty error falls back to
				// the no-connection dialog.
				if (!uiState.error.isNullOrEmpty()){
					showErrorDialog(uiState.error)
				} else {
					showCustomDialog(
						true,
						getString(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION),
						getString(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY),
						R.string.REUSABLE_KEY_ACCEPT)
				}
			}
			RecoverPasswordViewModel.ViewState.Success ->  {
				show2(binding.loadingView)
			}
			// The starting state leaves the screen unchanged.
			RecoverPasswordViewModel.ViewState.Initial -> {}
		}
	}
}
