package velvitro.reader_kotlin.ui.statistics.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import model.ContentFormat
import model.ReadingStatistic
import statistics.TotalStatisticsAdapter
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The totals page: titles, time and ebook pages per hour over every format, the totals of each
 * format in the list its layout binds, and the minutes of use in each hour of the day for the
 * chart, of one format or of all.
 */
class StatisticsTotalViewModel(uiDispatcher: CoroutineDispatcher) : ScopedViewModel(uiDispatcher) {

    val adapter = TotalStatisticsAdapter()

    private var statistics: List<ReadingStatistic> = emptyList()

    private val _totalTitles = MutableLiveData<Int?>()
    val totalTitles: LiveData<Int?> get() = _totalTitles

    private val _totalTime = MutableLiveData<Long>()
    val totalTime: LiveData<Long> get() = _totalTime

    private val _totalPagesPerHour = MutableLiveData<String>()
    val totalPagesPerHour: LiveData<String> get() = _totalPagesPerHour

    private val _graphicData = MutableLiveData<List<Int>>()
    val graphicData: LiveData<List<Int>> get() = _graphicData

    private val _availableTypes = MutableLiveData<List<ContentFormat>>()
    val availableTypes: LiveData<List<ContentFormat>> get() = _availableTypes

    fun loadTotalUse(list: List<ReadingStatistic>) {
        statistics = list
        adapter.setItems(list)
        _availableTypes.value = list.map { it.contentFormat }
        _totalTitles.value = list.sumOf { it.totalReads }.toInt()
        _totalTime.value = list.sumOf { it.totalTimeRead }
        val ebooks = list.filter { it.contentFormat == ContentFormat.EBOOK }
        val hours = ebooks.sumOf { it.totalTimeRead } / 3_600_000.0
        _totalPagesPerHour.value = if (hours > 0) (ebooks.sumOf { it.totalPages } / hours).toInt().toString() else "0"
    }

    /** The chart of one format, or of all when [format] is null. */
    fun getCharData(format: ContentFormat? = null) {
        val shown = statistics.filter { format == null || it.contentFormat == format }
        _graphicData.value = (0 until 24).map { hour -> shown.sumOf { it.usageByHour.getOrElse(hour) { 0 } } }
    }
}
