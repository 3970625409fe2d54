/*
 * Shows the about screen and opens the guest sign-in form when its view model asks for it. The
 * view binding is built in onCreateView, and the view model is handed to the app bar content.
 * While the view is at least STARTED, the fragment watches navigationState. A HIDDEN_LOGIN target
 * puts GuestLoginFragment in the container on the back stack, then clears the request.
 */
package about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding2.AboutFragmentBinding
import es.velvitro.eleo.R
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.about.AboutViewModel
import velvitro.reader_kotlin.ui.authentication.login.GuestLoginFragment

/**
 * The about screen opened from sign-in: the app's picture and version; five taps on the version
 * open the hidden guest sign-in form.
 */
class AboutFragment : Fragment() {

    private val viewModel: AboutViewModel by lazy { ViewModelProvider(this)[AboutViewModel::class.java] }

    private var _binding: AboutFragmentBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, because _binding is null then.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AboutFragmentBinding.inflate(inflater)
        // Ties the layout's observed data to the view's lifecycle rather than the fragment's,
        // which can outlive its view.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.appBarContent.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so no fragment transaction is
            // begun while the screen is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigationState.collect { state ->
                    if (state.navigation == AboutViewModel.NavigationTarget.HIDDEN_LOGIN) {
                        parentFragmentManager.beginTransaction()
                            .replace(R.id.container, GuestLoginFragment.newInstance(true))
                            .addToBackStack(null)
                            .commit()
                        // Clears the request once handled; if navigationState repeats its latest
                        // value when collection restarts, leaving it set would open the form
                        // again.
                        viewModel.onNavigationDone()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the old view tree go while the fragment waits on the back stack.
        _binding = null
    }

    companion object {
        fun newInstance(): AboutFragment = AboutFragment()
    }
}
