package velvitro.reader_kotlin.ui.statistics.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import model.ReadingStatistic
import statistics.BookStatisticsAdapter
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** The latest-use page: per content format, the title used last, in the list its layout binds. */
class StatisticsLatestUseViewModel(uiDispatcher: CoroutineDispatcher) : ScopedViewModel(uiDispatcher) {

    val adapter = BookStatisticsAdapter()

    fun loadLatestUse(list: List<ReadingStatistic>) {
        adapter.setItems(list)
    }
}
