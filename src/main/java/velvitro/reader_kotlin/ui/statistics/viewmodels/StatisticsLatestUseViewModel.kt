package velvitro.reader_kotlin.ui.statistics.viewmodels

import app.coroutines.SessionRepository
import model.ReadingStatistic
import statistics.BookStatisticsAdapter
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** The latest-use page: per content format, the title used last, in the list its layout binds. */
class StatisticsLatestUseViewModel(sessionRepository: SessionRepository) : ScopedViewModel(sessionRepository) {

    val adapter = BookStatisticsAdapter()

    fun loadLatestUse(list: List<ReadingStatistic>) {
        adapter.setItems(list)
    }
}
