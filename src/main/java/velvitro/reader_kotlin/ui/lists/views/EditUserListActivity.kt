/*
 * Hosts the screen for creating or editing a user list, fed by the extras that createIntent packs
 * and onCreate reads back under the same keys. onCreate passes those extras to the view model's
 * loadData and collects its viewState. Each state goes through updateUi, which toggles the loading
 * view, shows an error, or finishes the activity with a result. A cover-selection event from the
 * view model opens a picker dialog, and the picked index goes back to the view model. On tablets
 * the same screen is shown as a dialog sized to the display.
 */
package velvitro.reader_kotlin.ui.lists.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsTracker
import app.base.BaseActivity
import app.databinding2.ActivityEditUserListBinding
import events.Event as Whitelabel
import app.databinding.setVisibleOrAlternate
import ui.dialogs.showFormattedError
import es.velvitro.eleo.R
import velvitro.reader_kotlin.ui.lists.models.UserListsUi
import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import extensions.isTablet
import app.lists.ui.SelectCoverDialogFragment
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi

class EditUserListActivity : BaseActivity() {

    companion object {
        /**
         * Every argument is optional, and a null is still written as an extra. The key strings
         * must match the ones onCreate reads.
         */
        fun createIntent(
            context: Context,
            resourceId: String? = null,
            coverUrl: String? = null,
            list: UserListsUi? = null
        ): Intent {
            val intent = Intent(context, EditUserListActivity::class.java)
            intent.putExtra("key_arg_resource_id", resourceId)
            intent.putExtra("key_arg_cover_url", coverUrl)
            intent.putExtra("key_arg_edit_list", list)
            return intent
        }
    }

    private val viewModel: EditUserListViewModel by viewModel<EditUserListViewModel>()
    private lateinit var binding: ActivityEditUserListBinding

    /**
     * Runs last in onCreate, after binding has been assigned, because the switch listener reads
     * the lateinit binding.
     */
    private fun bindListeners() {
        viewModel.onClickSelectCover.observe(this,
            {
                showCoverPicker(it)
            }
        )

        binding.switchPublic.setOnCheckedChangeListener { _, isChecked: Boolean ->
            onPublicSwitchChanged(
                isChecked = isChecked,
            )
        }
    }


    /**
     * If getContentIfNotHandled returns null, or the payload is not a List, the as? cast yields
     * null and no dialog opens.
     */
    private fun showCoverPicker(whitelabel: Whitelabel<*>) {
        @Suppress("UNCHECKED_CAST")
        val source = whitelabel.getContentIfNotHandled() as? List<UserListItemUi>
        // With no list of titles, no picker is shown.
        if (source != null) {
            // The current selected index is passed in along with an ArrayList copy of the titles.
            val selectCoverDialog = SelectCoverDialogFragment.newInstance(
                ArrayList(source),
                viewModel.getSelectedCoverIdx()
            )
            // The chosen index is reported to the view model before the dialog closes itself.
            selectCoverDialog.setOnCoverSelectedListener { optionIdx: Int ->
                viewModel.changeSelectedCover(optionIdx)
                selectCoverDialog.dismiss()
            }
            selectCoverDialog.show(supportFragmentManager, SelectCoverDialogFragment::class.java.name)
        }
    }

    private fun onPublicSwitchChanged(
        isChecked: Boolean,
    ) {
        // Only switching the list to public is tracked. Switching it off sends nothing, and the
        // tracker is resolved lazily on each call.
        if (isChecked) {
            val analyticsTracker: AnalyticsTracker by inject()
            analyticsTracker.trackEvent("EVENT_MARK_AS_PUBLIC_LIST")
        }
    }

    /**
     * Every state except Loading and Cancelled hides the loading view. Cancelled leaves it
     * unchanged because the activity finishes at once.
     */
    fun updateUi(uiState: EditUserListViewModel.UiState) {
        when (uiState) {
            EditUserListViewModel.UiState.Failed -> {
                binding.loadingView.visibility = View.GONE
                showFormattedError(
                    this,
                    R.string.REUSABLE_KEY_GENERIC_ERROR
                )
            }
            EditUserListViewModel.UiState.EmptyList -> {
                binding.loadingView.visibility = View.GONE
                // For an empty list, changeUiState is called on the view model before the
                // empty-title error is shown.
                viewModel.changeUiState()
                showFormattedError(
                    this,
                    R.string.LISTS_ERROR_EMPTY_TITLE
                )
            }
            EditUserListViewModel.UiState.Loading -> {
                binding.loadingView.visibility = View.VISIBLE
            }
            EditUserListViewModel.UiState.Idle -> {
                binding.loadingView.visibility = View.GONE
            }
            is EditUserListViewModel.UiState.Saved -> {
                binding.loadingView.visibility = View.GONE
                val resultIntent = Intent()
                // The caller reads the saved list under this key and shows it in place of the
                // old one.
                resultIntent.putExtra("key_arg_refresh_list", uiState.refreshList)
                setResult(RESULT_OK, resultIntent)
                finish()
            }
            EditUserListViewModel.UiState.Cancelled -> {
                // Cancelling returns no data intent, so the caller gets only RESULT_CANCELED.
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both calls come before super.onCreate so the dialog theme is in place when the window is
        // set up. A tap outside the dialog then does not close it.
        if (isTablet(this)) {
            setFinishOnTouchOutside(false)
            setTheme(R.style.AppTheme_Dialog)
        }
        super.onCreate(savedInstanceState)
        binding = ActivityEditUserListBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.model = viewModel
        setSupportActionBar(binding.toolbar)
        showCloseIcon()
        // On tablets the screen is shown as a dialog covering 80% of the display
        if (isTablet(this)) {
            // For example, a 1600 by 2560 pixel display gives a 1280 by 2048 pixel window.
            val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
            val height = (resources.displayMetrics.heightPixels * 0.8).toInt()
            window.setLayout(width, height)
            binding.scrollView.visibility = View.GONE
            binding.toolbar.visibility = View.GONE
            binding.nameContainer.background = ContextCompat.getDrawable(this, R.drawable.background_rounded)
        }
        setContentView(binding.root)
        // Collection pauses while the activity is below the started state, so updateUi never runs
        // on a stopped screen.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                updateUi(it)
            }
        }
        title = getString(R.string.LISTS_NEW_LIST)
        val resourceId = intent.getStringExtra("key_arg_resource_id")
        val coverUrl = intent.getStringExtra("key_arg_cover_url")
        val list = intent.getParcelableExtra<UserListsUi>("key_arg_edit_list")
        // A missing cover URL reaches the view model as an empty string rather than null.
        viewModel.loadData(resourceId, coverUrl ?: "", list)
        // The value is read once here, so later changes do not update these views. The switch and
        // its prompt show only when the value is exactly false. True or null makes them INVISIBLE,
        // which still keeps their layout space.
        binding.switchPublic.setVisibleOrAlternate(viewModel.toggleListPublicVisibility.value == false, View.INVISIBLE)
        binding.tvPromptSwitchPublicList.setVisibleOrAlternate(viewModel.toggleListPublicVisibility.value == false, View.INVISIBLE)
        bindListeners()
    }

    override fun onDestroy() {
        // The isInitialized check skips unbind when onCreate ended before binding was assigned.
        if (this::binding.isInitialized) {
            binding.unbind()
        }
        super.onDestroy()
    }

}
