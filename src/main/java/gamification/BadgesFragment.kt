/*
 * The badges tab inflates its binding and hands the view model to the layout's data binding. Once
 * the view exists, it observes the view model's state to show the loading view only while that
 * state is Loading. It then asks the view model to load the badges.
 */
package gamification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.databinding2.FragmentBadgesBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.gamification.viewmodels.BadgesViewModel

/** The badges tab of the gamification screen. */
class BadgesFragment : BaseFragment(false) {

    private lateinit var binding: FragmentBadgesBinding
    private val viewModel: BadgesViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBadgesBinding.inflate(inflater, container, false)
        // Setting the lifecycle owner lets the layout's bindings follow the view model's LiveData
        // while this view lives.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.loadingView.visibility = if (state is BadgesViewModel.UiState.Loading) View.VISIBLE else View.GONE
        }
        // Loading is requested after the observer is attached, so the Loading state reaches the
        // loading view.
        viewModel.loadBadges()
    }

    companion object {
        fun newInstance() = BadgesFragment()
    }
}
