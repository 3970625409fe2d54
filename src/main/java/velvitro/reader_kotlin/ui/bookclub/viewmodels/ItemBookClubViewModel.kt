/*
 * Holds the display state for one book club list item, its title and records, as LiveData that
 * bind fills from a BookClubListItem.
 */
package velvitro.reader_kotlin.ui.bookclub.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import bookclubs.BookClubListItem
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class ItemBookClubViewModel : BaseViewModel() {

    /**
     * Created lazily on the first access through records or bind.
     */
    private val _records by lazy { MutableLiveData<List<RecordAdapterModel>>() }

    val records: LiveData<List<RecordAdapterModel>>

        get() = _records

    private val _title = MutableLiveData<String>()
    val title: LiveData<String>
        get() = _title

    fun bind(item: BookClubListItem) {
        _title.value = item.title
        _records.value = item.records
    }
}
