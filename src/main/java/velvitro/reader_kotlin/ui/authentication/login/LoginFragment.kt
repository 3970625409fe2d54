/*
 * Hosts the login screen by inflating a data-bound layout tied to the activity-scoped
 * LoginViewModel and placing a BasicLoginFormFragment in the basicLoginForm container.
 */
package velvitro.reader_kotlin.ui.authentication.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding2.LoginBinding
import es.velvitro.eleo.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class LoginFragment : Fragment() {
    /**
     * Scoped to the activity, so any other fragment of the same activity that requests this view
     * model gets the same instance.
     */
    private val viewModel: LoginViewModel by activityViewModel()

    private lateinit var binding: LoginBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoginBinding.inflate(layoutInflater).apply {
            setViewModel(this@LoginFragment.viewModel)
        }
        // Uses replace so that a re-created view swaps in a fresh form instead of adding a second
        // one to the container.
        childFragmentManager.beginTransaction()
            .replace(R.id.basicLoginForm, BasicLoginFormFragment.newInstance())
            .commit()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set once the view exists so data-bound LiveData is observed on this fragment's
        // view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    companion object {
        fun newInstance() = LoginFragment()
    }
}
