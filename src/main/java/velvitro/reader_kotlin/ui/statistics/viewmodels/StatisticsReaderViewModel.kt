package velvitro.reader_kotlin.ui.statistics.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** One row of the latest-use list: the title, its first and last use and the pages read, as texts. */
class StatisticsReaderViewModel {

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> get() = _title

    private val _firstDate = MutableLiveData<String>()
    val firstDate: LiveData<String> get() = _firstDate

    private val _lastDate = MutableLiveData<String>()
    val lastDate: LiveData<String> get() = _lastDate

    private val _pagesRead = MutableLiveData<String>()
    val pagesRead: LiveData<String> get() = _pagesRead

    fun bind(title: String, firstDate: String, lastDate: String, pagesRead: String) {
        _title.value = title
        _firstDate.value = firstDate
        _lastDate.value = lastDate
        _pagesRead.value = pagesRead
    }
}
