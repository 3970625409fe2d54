/*
 * Runs a search screen for a ReaderHost: text typed into searchInput feeds the view model's
 * watcher, each non-empty textToFind value asks the host to load matching annotations, and the
 * found list comes back through a callback into viewModel.foundValues. A clickSearch event opens
 * the chosen page on the host and closes the screen. onCreateView inflates the binding before
 * wiring listeners, layout manager and theme, which all use it.
 */
package app.search.ui

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.databinding.Whitelabel
import app.databinding2.SearchWordBinding
import app.prefs.hideKeyboard
import host.ReaderHost
import notes.ReaderNote
import velvitro.reader_kotlin.ui.reader.search.viewsmodels.SearchWordViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import theme.ReaderTheme

class SearchWordFragment : BaseFragment() {

    private val viewModel: SearchWordViewModel by viewModel()

    /**
     * Set in onAttach from the host context; every host call goes through a safe call, so nothing
     * is sent while it is null.
     */
    private var listener: ReaderHost?= null
    private lateinit var binding: SearchWordBinding
    private var theme: ReaderTheme?= null
    private var foundValuesCallback: ((List<ReaderNote>) -> Unit)? = null

    private fun setupListeners() {
        binding.searchInput.addTextChangedListener(viewModel.watcher)
        viewModel.textToFind.observe(viewLifecycleOwner) { onTextChanged(it) }
        viewModel.clickSearch.observe(viewLifecycleOwner) { onSearchClicked(it) }

        // Stored so the same lambda is passed on each load; it only writes results into the view
        // model.
        foundValuesCallback = { it: List<ReaderNote> ->
            this@SearchWordFragment.viewModel.foundValues = it
        }

        binding.backButton.setOnClickListener(::onBackClicked)
        binding.clearButton.setOnClickListener(::onClearClicked)
        binding.searchResults.setOnTouchListener(::onSearchTouch)
    }

    private fun onTextChanged(text: String?) {
        // Null or empty text sends no load request.
        if (!text.isNullOrEmpty()) {
            listener?.loadAnnotations(text, foundValuesCallback)
        }
    }

    private fun onSearchClicked(event: Whitelabel<Pair<String, String?>>) {
        // The body runs only when getContentIfNotHandled returns a value; the pair is passed to
        // openPage as its two arguments.
        event.getContentIfNotHandled()?.let {
            hideKeyboard()
            listener?.openPage(it.first, it.second)
            activity?.onBackPressed()
        }
    }

    private fun onBackClicked(v: View) {
        hideKeyboard()
        activity?.onBackPressed()
    }

    private fun onClearClicked(v: View) {
        binding.searchInput.setText("")
    }

    // Hides the keyboard while the results list is scrolled
    private fun onSearchTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_MOVE) {
            hideKeyboard()
        }
        // Passes the event on to the view's own handling so scrolling still works; with no view
        // the touch counts as consumed.
        return v?.onTouchEvent(event) ?: true
    }

    private fun setupRecycler() {
        val manager = LinearLayoutManager(requireContext())
        binding.searchResults.layoutManager = manager
    }

    private fun applyTheme() {
        val theme = this.theme
        // Skips styling until a theme has been set and the fragment is added; onCreateView calls
        // this again so a theme set earlier is applied.
        if (theme != null && isAdded) {
            this.viewModel.adapter.setTheme(theme)
                binding.apply {
                    backButton.setColorFilter(Color.parseColor(theme.getIconColor(context)), PorterDuff.Mode.SRC_IN)
                    clearButton.setColorFilter(Color.parseColor(theme.getIconColor(context)), PorterDuff.Mode.SRC_IN)
                    backButton.setColorFilter(Color.parseColor(theme.getIconColor(context)), PorterDuff.Mode.SRC_IN)
                    emptyText.setTextColor(Color.parseColor(theme.getTextColor(context)))
                    searchInput.setBackgroundColor(Color.parseColor(theme.getEditTextBackgroundColor(context)))
                    searchInput.setTextColor(Color.parseColor(theme.getEditTextColor(context)))
                    searchLayout.setBackgroundColor(Color.parseColor(theme.getBackgroundColor(context)))
            }
        }
    }

    override fun onAttach(context: Context) {
        // The host activity must implement ReaderHost, or this cast throws.
        this.listener = context as ReaderHost
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = SearchWordBinding.inflate(inflater, container, false)
            .apply {
                this.lifecycleOwner = this@SearchWordFragment
                this.viewModel = this@SearchWordFragment.viewModel
            }
        this.setupListeners()
        this.setupRecycler()
        this.applyTheme()
        return binding.root
    }

    /**
     * Stores the theme so later view creation reuses it, then applies it at once.
     */
    fun setTheme(theme: ReaderTheme) {
        this.theme = theme
        applyTheme()
    }

    companion object {
        fun newInstance() = SearchWordFragment()
    }
}
