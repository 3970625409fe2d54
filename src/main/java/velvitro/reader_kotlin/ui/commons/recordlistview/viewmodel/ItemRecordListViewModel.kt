/*
 * Holds the display state for one search-result row: bind copies a record's title, format and
 * cover into fields and LiveData, and turns each hide flag into View.GONE or View.VISIBLE for the
 * layout to observe. iconFormat is lateinit, so it must not be read before bind has run.
 */
package velvitro.reader_kotlin.ui.commons.recordlistview.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import es.velvitro.eleo.R
import search.AuthorSearchItem
import velvitro.reader.library.model.dao.enums.BookInfoFormat

class ItemRecordListViewModel : ViewModel() {

    lateinit var iconFormat: BookInfoFormat

    /**
     * After bind this holds either the String cover URL or an Int drawable id, which is why it is
     * typed Any?.
     */
    var cover: Any? = null

    private val _hideRecordTitle = MutableLiveData<Int>()
    val hideRecordTitle: LiveData<Int> = _hideRecordTitle

    private val _hideSpecialFormat = MutableLiveData<Int>()
    val hideSpecialFormat: LiveData<Int> = _hideSpecialFormat

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    private val _specialFormal = MutableLiveData<String>()
    val specialFormal: LiveData<String> = _specialFormal

    fun bind(item: AuthorSearchItem, hideTitle: Boolean, hideSpecialFormat: Boolean) {
        this._title.value = item.title
        this.iconFormat = item.format
        // Falls back to a placeholder drawable when the record has no cover URL
        this.cover = item.coverUrl.ifEmpty { R.drawable.acsm_thumbnail }
        this._hideRecordTitle.value = if (hideTitle) View.GONE else View.VISIBLE
        this._hideSpecialFormat.value = if (hideSpecialFormat) View.GONE else View.VISIBLE
        // When the format is hidden, the previous format text is left unchanged rather than
        // cleared.
        if (!hideSpecialFormat) {
            this._specialFormal.value = item.format.displayName
        }
    }
}
