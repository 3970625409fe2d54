/*
 * Shows a searchable list of names taken from the view model's current state: libraries or login
 * options, chosen by the Type passed in the arguments. Tapping a name sends it to selectLibrary or
 * selectLoginOption and then pops the activity's back stack. The list is a snapshot taken when the
 * view is created, so it shows later state changes only after the view is rebuilt.
 */
package velvitro.reader_kotlin.ui.authentication.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding2.FragmentSelectLibraryListBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SelectLibraryFragment : Fragment() {

    companion object {
        enum class Type {
            LIBRARY,
            LOGIN_OPTIONS
        }

        fun newInstance(type: Type): SelectLibraryFragment {
            val fragment = SelectLibraryFragment()
            val args = Bundle()
            // Enums are Serializable, which lets the Type travel in the Bundle; onCreate casts it
            // back.
            args.putSerializable("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: FragmentSelectLibraryListBinding
    private val viewModel: LoginViewModel by activityViewModel()
    private lateinit var adapter: FilterableStringAdapter

    /**
     * Used when the fragment has no arguments.
     */
    private var type = Type.LIBRARY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getSerializable("type") as Type
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSelectLibraryListBinding.inflate(layoutInflater)
        // Reads state.value once, so the list stays the same while this view exists.
        val list = if (type == Type.LIBRARY) {
            viewModel.state.value.libraries.map { it.name }
        } else {
            viewModel.state.value.loginOptions.map { it.name }
        }
        // The callback gets the tapped name as a String, not an index. This keeps it correct while
        // the list is filtered.
        adapter = FilterableStringAdapter(list) {
            if (type == Type.LIBRARY) {
                viewModel.selectLibrary(it)
            } else if (type == Type.LOGIN_OPTIONS) {
                viewModel.selectLoginOption(it)
            }
            // Closes this picker after a choice so the previous screen shows again.
            activity?.supportFragmentManager?.popBackStack()
        }
        binding.libraryList.adapter = adapter
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Refilters by the whole current query on every text change. The other two
                // callbacks are unused.
                adapter.filter.filter(s)
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        binding.toolbar.setNavigationOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets data binding observe only while the view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
    }
}
