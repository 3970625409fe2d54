/*
 * Shows a book club screen whose views are filled through data binding by BookClubViewModel.
 * onCreateView inflates the binding and gives the view model to the root and to the included
 * header and detail layouts. onViewCreated starts three observers and then asks for the
 * configuration, while onResume reloads the club each time. View states switch the loading, empty
 * and error views. Button states set the title and texts, show or hide the header, and on tablets
 * re-anchor the footer. The binding exists only between onCreateView and onDestroyView.
 */
package velvitro.reader_kotlin.ui.bookclub.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.databinding2.FragmentBookClubBinding
import dialogs.ExternalUrlDialog
import es.velvitro.eleo.R
import events.Event as Whitelabel
import extensions.hide
import extensions.show
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.reader.storage.AppUtils

class BookClubFragment : BaseFragment() {

    companion object

    //region Binding
    private var binding: FragmentBookClubBinding? = null
    /**
     * Throws NullPointerException if called before onCreateView or after onDestroyView, because
     * binding is null then.
     */
    private fun requireBinding() = binding!!
    //endregion

    private val viewModel by viewModel<BookClubViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentBookClubBinding.inflate(inflater, container, false)
        // With the view's lifecycle owner set, LiveData used in the layout updates the views and
        // stops observing when the view is destroyed.
        requireBinding().lifecycleOwner = viewLifecycleOwner
        requireBinding().viewModel = viewModel
        requireBinding().includedHeader.viewModel = viewModel
        requireBinding().includedDetail.viewModel = viewModel

        // Set custom toolbar
        val toolbarBinding = requireBinding().includedToolbar
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbarBinding.toolbar)

        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the view references the fragment would otherwise keep after
        // its view is gone.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // This text is only seen when showEmptyState shows includedContent.
        requireBinding().includedContent.primaryText.setText(R.string.OLE_NO_INFO)
        observeViewModel()
        setupRecyclerView()
        // Both configuration calls run once per view creation, after the observers are registered.
        viewModel.getConfiguration()
        viewModel.getBookClubConfiguration()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the club is requested again each time the screen comes back to
        // the foreground.
        viewModel.getBookClub()
    }

    private fun setupRecyclerView() {
        requireBinding().includedHeader.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun observeViewModel() {
        // Observe view state
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // launchWhenStarted suspends collection while the view is below STARTED, so updateUi
            // only touches views while they are visible.
            viewModel.viewState.collect { state ->
                updateUi(state)
            }
        }
        // Observe button state
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view's lifecycle scope, so this stops at onDestroyView and
            // requireBinding() is only reached while the view exists.
            viewModel.buttonsOleState.collect { state ->
                val name = state.bookClubName.ifEmpty { getString(R.string.REUSABLE_KEY_LEARNING_EXPERIENCES) }
                // An empty club name falls back to the string resource; a name "Readers" gives the
                // subtitle "<go to> Readers" and the title "<create> Readers".
                setTitleWithBack(name, showBackButton = false)
                requireBinding().includedDetail.textSubtitle.text = buildString {
                    append(getText(R.string.REUSABLE_KEY_GO_TO))
                    append(" ")
                    append(name)
                }
                requireBinding().includedDetail.textTitle.text = buildString {
                    append(getText(R.string.REUSABLE_KEY_CREATE))
                    append(" ")
                    append(name)
                }
                // Both branches set the same views and footer params, so a later emission with the
                // flag flipped fully undoes the earlier layout.
                if (!state.canCreateExperiences) {
                    requireBinding().includedDetail.textTitle.visibility = View.GONE
                    requireBinding().includedDetail.viewHeader.visibility = View.GONE
                    // viewTop and viewBottom are nullable, so they exist only in some layout
                    // variants; the safe call skips them elsewhere.
                    requireBinding().includedDetail.viewTop?.visibility = View.INVISIBLE
                    requireBinding().includedDetail.viewBottom?.visibility = View.INVISIBLE
                    if (AppUtils.isTablet()) {
                        // The cast needs viewFooter's parent to be a ConstraintLayout; otherwise
                        // it throws ClassCastException.
                        val params = requireBinding().includedDetail.viewFooter.layoutParams as ConstraintLayout.LayoutParams
                        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                        params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                        params.setMarginStart(AppUtils.toScreenPixels(16))
                        params.topMargin = AppUtils.toScreenPixels(16)
                        // The params are assigned back so the view requests a new layout; changing
                        // the fields alone would not.
                        requireBinding().includedDetail.viewFooter.layoutParams = params
                    }
                } else {
                    requireBinding().includedDetail.textTitle.visibility = View.VISIBLE
                    requireBinding().includedDetail.viewHeader.visibility = View.VISIBLE
                    requireBinding().includedDetail.viewTop?.visibility = View.GONE
                    requireBinding().includedDetail.viewBottom?.visibility = View.GONE
                    if (AppUtils.isTablet()) {
                        val params = requireBinding().includedDetail.viewFooter.layoutParams as ConstraintLayout.LayoutParams
                        // With top and bottom tied to the header and a MATCH_CONSTRAINT height,
                        // the footer takes the header's vertical span.
                        params.topToTop = requireBinding().includedDetail.viewHeader.id
                        params.bottomToBottom = requireBinding().includedDetail.viewHeader.id
                        params.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                        params.setMarginStart(AppUtils.toScreenPixels(8))
                        params.topMargin = 0
                        requireBinding().includedDetail.viewFooter.layoutParams = params
                    }
                }
            }
        }
        // Observe event emitted to open external url
        viewModel.openExternalUrlEvent.observe(viewLifecycleOwner) {
            openExternalUrl(it)
        }
    }

    private fun openExternalUrl(event: Whitelabel<Pair<String, String>>) {
        // The safe call skips the dialog whenever getContentIfNotHandled returns null.
        event.getContentIfNotHandled()?.let { content ->
            val url = content.first
            val name = content.second.ifEmpty { getString(R.string.REUSABLE_KEY_LEARNING_EXPERIENCES) }
            ExternalUrlDialog(
                requireActivity() as AppCompatActivity,
                name,
                url,
                null,
                false
            ).show()
        }
    }

    private fun handleOleState(state: BookClubViewModel.ViewState.Content) {
        // Both branches hide the loading view, and only the empty branch also shows
        // includedContent.
        when (state.contentState) {
            BookClubViewModel.ContentState.ContentStateItems -> showLoading()
            BookClubViewModel.ContentState.ContentStateEmpty -> showEmptyState()
        }
    }

    private fun showErrorState() {
        // The loading view is hidden first so that it does not stay on screen beside the error.
        requireBinding().loadingView.hide()
        showErrorRes(R.string.REUSABLE_KEY_GENERIC_ERROR)
    }

    private fun showLoading() {
        // Despite its name, this only hides the loading view; it is used for the idle and items
        // states.
        requireBinding().loadingView.hide()
    }

    private fun showEmptyState() {
        with(requireBinding()) {
            loadingView.hide()
            includedContent.root.show()
        }
    }

    private fun updateUi(state: BookClubViewModel.ViewState) {
        // ViewStateLoading is the only state that shows loadingView; every other state hides it.
        when(state) {
            is BookClubViewModel.ViewState.ViewStateIdle -> showLoading()
            is BookClubViewModel.ViewState.ViewStateLoading -> requireBinding().loadingView.show()
            is BookClubViewModel.ViewState.Content -> handleOleState(state)
            is BookClubViewModel.ViewState.ViewStateError -> showErrorState()
        }
    }

}
