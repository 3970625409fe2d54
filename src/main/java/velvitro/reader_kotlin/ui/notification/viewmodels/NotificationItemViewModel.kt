package velvitro.reader_kotlin.ui.notification.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.reader.storage.AppUtils
import velvitro.reader_kotlin.ui.notification.domain.UiNotification

/** One row of the notification list: its subject, its date and the unread badge. */
class NotificationItemViewModel {

    private val _title = MutableLiveData<String>()
    val titleLiveData: LiveData<String> get() = _title

    private val _subtitle = MutableLiveData<String>()
    val subtitleLiveData: LiveData<String> get() = _subtitle

    /** The visibility of the unread badge. */
    private val _badge = MutableLiveData<Int>()
    val badgeLiveData: LiveData<Int> get() = _badge

    /** The row's unread count (1 or 0), which the row's icon tells screen readers. */
    private val _count = MutableLiveData<Int>()
    val countLiveData: LiveData<Int> get() = _count

    /** The visibility of the row's icon; the list hides it while notifications are being selected. */
    private val _progress = MutableLiveData<Int>()
    val progressLiveData: LiveData<Int> get() = _progress

    fun bind(notification: UiNotification) {
        _title.value = notification.title
        _subtitle.value = AppUtils.getDateFormatter().format(notification.date)
        _badge.value = if (notification.isUnread) View.VISIBLE else View.GONE
        _count.value = if (notification.isUnread) 1 else 0
        _progress.value = View.VISIBLE
    }
}
