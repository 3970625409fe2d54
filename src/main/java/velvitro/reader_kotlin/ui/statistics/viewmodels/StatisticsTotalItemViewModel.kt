package velvitro.reader_kotlin.ui.statistics.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** One row of the totals list: the titles used of a format, as text. */
class StatisticsTotalItemViewModel {

    private val _totalTitles = MutableLiveData<String>()
    val totalTitles: LiveData<String> get() = _totalTitles

    fun bind(totalTitles: String) {
        _totalTitles.value = totalTitles
    }
}
