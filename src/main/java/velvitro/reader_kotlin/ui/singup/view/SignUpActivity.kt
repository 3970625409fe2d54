/*
 * Hosts the sign-up screen: it inflates a data-binding layout, gives it the Koin-provided
 * SignUpViewModel, and sets the toolbar title and its true flag. It then collects the view model's
 * viewState flow and passes each state to updateUI.
 */
package velvitro.reader_kotlin.ui.singup.view

import android.os.Bundle
import androidx.lifecycle.lifecycleScope

import app.base.BaseActivity
import app.databinding2.ActivitySignUpBinding

import es.velvitro.eleo.R

import velvitro.reader_kotlin.ui.singup.viewmodels.SignUpViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class SignUpActivity : BaseActivity() {

    private lateinit var binding: ActivitySignUpBinding

    private val viewModel by viewModel<SignUpViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The lifecycle owner lets observable values in the layout update while the activity is
        // active.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        setupToolbar(
            getString(R.string.SIGNUP_SECTION),
            true
        )

        // launchWhenStarted pauses the collection while the activity is below STARTED and resumes
        // it when the activity starts again.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { uiState ->
                updateUI(uiState)
            }
        }
    }

    private fun updateUI(uiState: SignUpViewModel.ViewState) {
        return when (uiState) {
            SignUpViewModel.ViewState.Initial -> TODO()
            SignUpViewModel.ViewState.Submitting -> TODO()
        }
    }
}
