package usecases.statistics

import app.config.StatisticsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import model.ReadingStatistic

class GetStatistics(private val statisticsRepository: StatisticsRepository) {

    suspend operator fun invoke(): Flow<List<ReadingStatistic>> {

        // Drops statistics with no title used and sorts the rest by title
        return statisticsRepository.getStatistics().map {
            // Entries with no title are removed before sorting, so they never reach callers.
            it.filter { statistic -> statistic.title.isNotEmpty() }
                .sortedWith(ByNameComparator())
        }
    }

    /**
     * compareValues orders null titles first; equal titles keep their original order because
     * sortedWith is stable.
     */
    private class ByNameComparator : Comparator<ReadingStatistic> {
        override fun compare(first: ReadingStatistic, second: ReadingStatistic): Int =
            compareValues(
                first.title,
                second.title
            )
    }
}
