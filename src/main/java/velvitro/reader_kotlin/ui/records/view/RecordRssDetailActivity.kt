/*
 * Shows a paged list of a record's RSS items and returns the one the user picks to the caller.
 * onCreate binds the layout to the Koin-provided view model and collects its view state, toggling
 * the loading view and showing error messages. onPostCreate reads the record from the intent and
 * requests the first page, and list scrolling requests more. An item click wraps the item with its
 * parent record and finishes with RESULT_OK, while the icon finishes without setting a result.
 */
package velvitro.reader_kotlin.ui.records.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.databinding2.FragmentChildRssLayoutBinding
import dialogs.showMessage
import app.mapping.toRecordRssUi
import es.velvitro.eleo.R
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.records.viewModel.RecordRssDetailViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecordRssDetailActivity : BaseActivity() {

    /**
     * Set in loadRecordFromIntent; the click and paging handlers read it, so they throw
     * UninitializedPropertyAccessException if they fire before that or if the intent carried no
     * extras.
     */
    private lateinit var recordFather: RecordAdapterModel
    private val viewModel by viewModel<RecordRssDetailViewModel>()
    private lateinit var binding: FragmentChildRssLayoutBinding
    private lateinit var rootView: View
    private var cover: String = ""

    companion object {
        const val ARG_RECORD = "ARG_RECORD"
        const val ARG_RECORD_COVER = "ARG_RECORD_COVER"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentChildRssLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        rootView = binding.root
        // launchWhenStarted pauses collection while the activity is below STARTED, so state
        // updates only reach the views while it is visible.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { uiState ->
                updateUi(uiState)
            }
        }
        hideActionBarSubtitle()
        setupListeners()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        // Runs after onCreate, so the binding and view model already exist when the first load
        // starts.
        loadRecordFromIntent(intent)
        super.onPostCreate(savedInstanceState)
    }

    private fun loadRecordFromIntent(intent: Intent?) {
        intent?.extras?.let {
            cover = it.getString(ARG_RECORD_COVER, "")
            // The !! throws if the extras exist but hold no ARG_RECORD.
            recordFather = it.getParcelable(ARG_RECORD)!!
            // The record's feed: the library server lists a record's items under its id.
            viewModel.loadData(recordFather.recordId, recordFather.recordId, recordFather.type)
        }
    }

    private fun setupListeners() {
        binding.recordsView.setOnItemClickResource {
            val record = it.toRecordRssUi(recordFather)
            // The result reuses the ARG_RECORD key, so the caller reads the chosen item under the
            // same name it sent the parent with.
            Intent().apply {
                putExtra(ARG_RECORD, record)
                setResult(RESULT_OK, this)
                finish()
                overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_down)
            }
        }
        // With totalItems 30 and pageSize 20, the page is requested; with totalItems 20 or null,
        // nothing is requested whatever the page number.
        binding.recordsView.setLoadNextPage { page, pageSize ->
            // Only requests more while the record's total exceeds the requested size
            if (recordFather.totalItems != null && recordFather.totalItems!! > pageSize) {
                viewModel.loadData(recordFather.recordId, recordFather.recordId, recordFather.type, page, pageSize)
            }
        }
        binding.icon.setOnClickListener {
            finish()
            overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_down)
        }
    }

    private fun updateUi(uiState: RecordRssDetailViewModel.UiState) {
        when (uiState) {
            is RecordRssDetailViewModel.UiState.Error -> {
                binding.loadingView.visibility = View.GONE
                // Silent errors and errors with null or empty messages only hide the loading view.
                if (!uiState.isSilent && !uiState.message.isNullOrEmpty()) {
                    showMessage(this, uiState.message)
                }
            }
            RecordRssDetailViewModel.UiState.Loading -> {
                binding.loadingView.visibility = View.VISIBLE
            }
        }
    }
}
