package velvitro.reader_kotlin.ui.holds.viewmodels

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import es.velvitro.eleo.R
import java.text.DateFormat
import java.util.Date
import ui.holds.UiHold
import velvitro.reader.library.model.dao.enums.BookInfoFormat
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

/**
 * One hold of the member's list: the title and author, when it was asked for and, once a copy is
 * waiting for the member (status AVAILABLE), since when and that it is there; otherwise that the
 * member is still waiting.
 */
class HoldItemViewModel : BaseViewModel() {

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> get() = _title

    private val _subtitle = MutableLiveData<String>()
    val subtitle: LiveData<String> get() = _subtitle

    private val _statusLabel = MutableLiveData<String>()
    val statusLabel: LiveData<String> get() = _statusLabel

    private val _notifyLabel = MutableLiveData<String>()
    val notifyLabel: LiveData<String> get() = _notifyLabel

    private val _requestLabel = MutableLiveData<String>()
    val requestLabel: LiveData<String> get() = _requestLabel

    private val _deleteText = MutableLiveData<String>()
    val deleteText: LiveData<String> get() = _deleteText

    /** A string resource: a copy is there, or the wait goes on. */
    private val _daysLeft = MutableLiveData<Int>()
    val daysLeft: LiveData<Int> get() = _daysLeft

    private val _statusColor = MutableLiveData<Int>()
    val statusColor: LiveData<Int> get() = _statusColor

    private val _statusIcon = MutableLiveData<Int>()
    val statusIcon: LiveData<Int> get() = _statusIcon

    /** The cover's address, or the placeholder drawable when the hold has none. */
    var cover: Any? = null
        private set

    var format: BookInfoFormat? = null
        private set

    fun bind(item: UiHold) {
        val available = item.status.equals(STATUS_AVAILABLE, ignoreCase = true)
        _title.value = item.title
        _subtitle.value = item.author
        _statusLabel.value = item.status
        _notifyLabel.value = if (available && item.notifiedTime > 0) formatDate(item.notifiedTime) else ""
        _requestLabel.value = if (item.dateHold > 0) formatDate(item.dateHold) else ""
        _deleteText.value = context.getString(R.string.HOLDS_CANCEL_BUTTON)
        _daysLeft.value = if (available) R.string.STRING_CATALOGUE_COPY_AVAILABLE else R.string.STRING_CATALOGUE_WAIT_TIME
        _statusColor.value = ContextCompat.getColor(context, if (available) R.color.app_color else R.color.text_color_default)
        _statusIcon.value = if (available) R.drawable.i_check_circle_24 else R.drawable.i_clock_24
        cover = item.cover.ifEmpty { R.drawable.acsm_thumbnail }
        format = item.bookInfoFormat
    }

    private fun formatDate(time: Long): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(time))

    private companion object {
        const val STATUS_AVAILABLE = "AVAILABLE"
    }
}
