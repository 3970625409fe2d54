/*
 * Shows a guest login screen that shares the activity-scoped LoginViewModel with the rest of the
 * login flow. newInstance stores the hidden-login flag in the arguments, and onCreate reads it
 * back. Each time the view is created, the fragment reports the flag through onGuestLogin and
 * places a BasicLoginFormFragment in the form container. When the fragment is destroyed, it calls
 * onGuestLoginClosed.
 */
package velvitro.reader_kotlin.ui.authentication.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding2.GuestLoginBinding
import es.velvitro.eleo.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class GuestLoginFragment : Fragment() {

    companion object {
        fun newInstance(hiddenLogin: Boolean): GuestLoginFragment {
            val fragment = GuestLoginFragment()
            val args = Bundle()
            args.putBoolean("hidden_login", hiddenLogin)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Scoped to the hosting activity, so the embedded form and other screens in that activity read
     * and change this same state.
     */
    private val viewModel: LoginViewModel by activityViewModel()

    private var hiddenLogin = false

    private lateinit var binding: GuestLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, hiddenLogin stays false.
        arguments?.let {
            hiddenLogin = it.getBoolean("hidden_login")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GuestLoginBinding.inflate(layoutInflater)
        binding.setViewModel(viewModel)
        // Runs on every view creation, including a return from the back stack, so it may run more
        // than once per instance.
        viewModel.onGuestLogin(hiddenLogin)

        binding.lifecycleOwner = viewLifecycleOwner

        // A new form is added only when none is already attached to the child manager.
        if (this.childFragmentManager.findFragmentById(R.id.basicLoginForm) == null) {
            this.childFragmentManager.beginTransaction()
                .add(
                    R.id.basicLoginForm,
                    BasicLoginFormFragment.newInstance()
                )
                .commit()
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            // Pops the activity's back stack, not the child manager's, so the whole guest screen
            // closes.
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs once, when the fragment is destroyed.
        viewModel.onGuestLoginClosed()
    }
}
