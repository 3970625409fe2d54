/*
 * Turns one LoanUi bookshelf entry into LiveData fields that a data-bound row observes: title,
 * cover, author, last-use label, expiry date, reading or listening progress, the renew control and
 * the download indicators. bind is the entry point. It fills the plain text fields and then calls
 * private helpers, each of which writes its own group of LiveData. Visibility fields hold
 * View.VISIBLE, GONE or INVISIBLE. updateProgress can be called between binds to push a download
 * percentage, and it keeps that value in currentProgress for a later Downloading bind.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import es.velvitro.eleo.R

import app.databinding.BookUsageInfo

import app.loan.LoanUi

import app.reader.storage.DateFormats.getRelativeDay as getRelativeDateText

import prefs.showToast

import download.DownloadState

import velvitro.reader.library.model.dao.enums.BookInfoFormat
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

/**
 * showExpiredDateCollectionItem is fixed for the lifetime of the model and gates every expiry-date
 * display.
 */
class BookshelfItemViewModel(
    private val showExpiredDateCollectionItem: Boolean
) : BaseViewModel() {

    private val _cover = MutableLiveData<String>()
    val cover: LiveData<String> = _cover

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    private val _authorName = MutableLiveData<String>()
    val authorName: LiveData<String> = _authorName

    /**
     * Holds a string resource id, a flag and the relative-day text for the time of last reading or
     * listening.
     */
    private val _lastUse = MutableLiveData<BookUsageInfo>()
    val lastUse: LiveData<BookUsageInfo> = _lastUse

    private val _visibilityLastUse = MutableLiveData<Int>()
    val visibilityLastUse: LiveData<Int> = _visibilityLastUse

    private val _expireDate = MutableLiveData<String>()
    val expireDate: LiveData<String> = _expireDate

    private val _expireDateVisibility = MutableLiveData<Int>()
    val expireDateVisibility: LiveData<Int> = _expireDateVisibility

    private val _progress = MutableLiveData<Int>()
    val progress: LiveData<Int> = _progress

    /**
     * Holds a format resource id plus the chapter or page numbers that fill it.
     */
    private val _labelInfoProgress = MutableLiveData<BookUsageInfo>()
    val labelInfoProgress: LiveData<BookUsageInfo> = _labelInfoProgress

    private val _renewVisibility = MutableLiveData<Int>()
    val renewVisibility: LiveData<Int> = _renewVisibility

    private val _size = MutableLiveData<Long>()
    val size: LiveData<Long> = _size

    private val _visibilityDownloading = MutableLiveData<Int>()
    val visibilityDownloadProgress: LiveData<Int> = _visibilityDownloading

    private val _visibilityDownload = MutableLiveData<Int>()
    val visibilityDownload: LiveData<Int> = _visibilityDownload

    private val _visibilityDownloaded = MutableLiveData<Int>()
    val visibilityDownloaded: LiveData<Int> = _visibilityDownloaded

    private val _visibilityError = MutableLiveData<Int>()
    val visibilityError: LiveData<Int> = _visibilityError

    private val _downloadProgress = MutableLiveData<Int>()
    val downloadProgress: LiveData<Int> = _downloadProgress

    private val _visibilitySize = MutableLiveData<Int>()
    val visibilitySize: LiveData<Int> = _visibilitySize

    private val _descriptionDownload = MutableLiveData<String>()
    val descriptionDownload: LiveData<String> = _descriptionDownload

    /**
     * The last percentage given to updateProgress, which the Downloading branch re-publishes.
     */
    var currentProgress = 0

    /**
     * Assigned on each bind from readFormat first, then from format. It keeps its earlier value
     * when the item has neither.
     */
    lateinit var iconFormat: BookInfoFormat

    private fun bindDateLastUsed(item: LoanUi) {
        // A lastAccess of 0 counts as never opened, so the whole last-use row is hidden and
        // lastUse is not written.
        if (item.lastAccess == 0L) {
            _visibilityLastUse.value = View.GONE
        } else {
            _visibilityLastUse.value = View.VISIBLE

            // A null format is not an audiobook here, so it gets the reading label.
            if (item.format?.isAudioBook == true) {
                _lastUse.value = BookUsageInfo(
                    R.string.STRING_LIBRARY_ITEM_LAST_LISTENING_LABEL,
                    true,
                    getRelativeDateText(item.lastAccess)
                )
            } else {
                _lastUse.value = BookUsageInfo(
                    R.string.STRING_LIBRARY_ITEM_LAST_READING_LABEL,
                    true,
                    getRelativeDateText(item.lastAccess)
                )
            }
        }
    }

    private fun bindDownloadState(downloadState: DownloadState) {
        when {
            // Every branch except Unknown sets all four visibility flags, so no indicator from a
            // previous bind is left showing.
            downloadState is DownloadState.Downloaded -> {
                _visibilityDownloaded.value = View.VISIBLE
                _visibilityDownload.value = View.GONE
                _visibilityDownloading.value = View.GONE
                _visibilityError.value = View.GONE
                // Reads context from BaseViewModel to build the accessibility description.
                _descriptionDownload.value = context.getString(R.string.ACCESSIBILITY_DOWNLOADED_FILE)

                // A zero size leaves the size label as bind already set it.
                if (downloadState.size != 0L) {
                    bindSize(downloadState.size)
                }
            }
            downloadState is DownloadState.Pending -> {
                _visibilityDownloading.value = View.VISIBLE
                _visibilityDownload.value = View.GONE
                _visibilityDownloaded.value = View.GONE
                _visibilityError.value = View.GONE
            }
            downloadState is DownloadState.Failed -> {
                // A failed download shows the download control and the error marker together.
                _visibilityDownload.value = View.VISIBLE
                _visibilityError.value = View.VISIBLE
                _visibilityDownloaded.value = View.GONE
                _visibilityDownloading.value = View.GONE
                _descriptionDownload.value = context.getString(R.string.ACCESSIBILITY_FAILED_DOWNLOAD)
            }
            downloadState is DownloadState.Downloading -> {
                _visibilityDownloading.value = View.VISIBLE
                _downloadProgress.value = currentProgress
                _visibilityDownload.value = View.GONE
                _visibilityDownloaded.value = View.GONE
                _visibilityError.value = View.GONE
                // The toast appears each time an item is bound in this state, not just when the
                // download starts.
                context.showToast(context.getString(R.string.BOOKSHELF_DOWNLOADING))
                _descriptionDownload.value = context.getString(R.string.BOOKSHELF_DOWNLOADING)
            }
            // NotDownloaded is matched by equality, while Cancelled is matched by type.
            downloadState is DownloadState.Cancelled || downloadState == DownloadState.NotDownloaded -> {
                _visibilityDownload.value = View.VISIBLE
                _visibilityDownloaded.value = View.GONE
                _visibilityDownloading.value = View.GONE
                _visibilityError.value = View.GONE
                _descriptionDownload.value = context.getString(R.string.STRING_DOWNLOAD_BUTTON)
            }
            // Unknown writes nothing, so every download field keeps its previous value.
            downloadState is DownloadState.Unknown -> {
                /* Do nothing */
            }
        }
    }

    private fun bindExpireDate(date: Long) {
        // Dates of 0 or below count as having no expiry. INVISIBLE keeps the label's layout space,
        // unlike GONE.
        if (showExpiredDateCollectionItem && date > 0) {
            _expireDate.value = getRelativeDateText(date)
            _expireDateVisibility.value = View.VISIBLE
        } else {
            _expireDateVisibility.value = View.INVISIBLE
        }
    }

    private fun bindProgress(item: LoanUi) {

        // pendingCount is shifted to a 1-based number: a pendingCount of 2 shows as chapter 3.
        val currentPage = item.pendingCount + 1

        // An audiobook with no progress gets the chapter label with only the chapter number.
        if (item.format?.isAudioBook == true && item.progress <= 0) {
            _labelInfoProgress.value = BookUsageInfo(
                R.string.STRING_CHAPTER_READ_FORMAT,
                false,
                currentPage
            )
        } else if (item.format?.isAudioBook == true) {
            // An audiobook with positive progress also passes item.progress as a second format
            // argument.
            _labelInfoProgress.value = BookUsageInfo(
                R.string.STRING_CHAPTER_TOTAL_READ_FORMAT,
                false,
                currentPage,
                if (item.format?.isStreamable == true) item.progress else item.progress
            )
        } else {
            // Every item that is not an audiobook, including one with a null format, shows its
            // position in the page label.
            _labelInfoProgress.value = BookUsageInfo(
                R.string.STRING_PAGE_READ_FORMAT,
                false,
                item.position
            )
        }
        // The progress bar always follows position, whatever the format.
        _progress.value = item.position
    }

    private fun bindSize(bytes: Long) {
        if (bytes == 0L) {
            _visibilitySize.value = View.GONE
        } else {
            _visibilitySize.value = View.VISIBLE
            _size.value = bytes
        }
    }

    /**
     * Sets every field this row shows, so a model reused for another item is fully rewritten,
     * except for the download fields when the state is Unknown.
     */
    fun bind(item: LoanUi) {
        _title.value = item.title
        _cover.value = item.cover
        _authorName.value = item.authorName

        bindDateLastUsed(item)

        if (item.readFormat != null) {
            item.readFormat?.let { iconFormat = it }
        } else {
            item.format?.let { iconFormat = it }
        }

        // When this is the first bind and the item has no format, the field gets a BookInfoFormat
        // built from an empty argument, so reading the lateinit property never throws.
        if (!this::iconFormat.isInitialized) {
            iconFormat = BookInfoFormat("")
        }

        if (item.renewed) {
            // A renewed loan shows its end date moved forward by one more loan period
            val duration = item.endDate - item.startDate
            // With startDate 1000 and endDate 4000, duration is 3000 and 7000 is passed on.
            bindExpireDate(item.endDate + duration)
        } else {
            bindExpireDate(item.endDate)
        }

        // The byte count comes from a finished download; any other state hides the size label.
        bindSize((item.downloadStateUi as? DownloadState.Downloaded)?.size ?: 0L)
        bindProgress(item)
        // The renew control disappears entirely, without keeping layout space, when the loan
        // cannot be renewed.
        _renewVisibility.value = if (item.renewable) View.VISIBLE else View.GONE

        // The download area is hidden only when format is non-null and all four flags are false.
        // With a null format each comparison is false, so bindDownloadState runs.
        if ((item.format?.isStreamable == false &&
            item.format?.isExternalLink == false &&
            item.format?.isProtected == false &&
            item.format?.isLocal == false)
        ) {
            _visibilityDownload.value = View.GONE
        } else {
            bindDownloadState(item.downloadStateUi)
        }

        // Runs after bindDownloadState, so downloadProgress is 0 after every bind until
        // updateProgress is called again.
        _downloadProgress.value = 0
    }

    /**
     * Stores the value for later binds and publishes it at once, whatever the visibility of the
     * progress indicator.
     */
    fun updateProgress(currentProgress: Int) {
        this.currentProgress = currentProgress
        _downloadProgress.value = currentProgress
    }
}
