/*
 * Koin definition body for StatisticsEventReaderDao. It resolves AppDatabase from the scope, reads
 * its statisticsEventReaderDao into a typed local and returns it unchanged, ignoring the
 * parameters.
 */
package app.di

import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import statisticsevents.StatisticsEventReaderDao

object StatisticsEventReaderDaoProvider : Function2<Scope, ParametersHolder, StatisticsEventReaderDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StatisticsEventReaderDao {
        val statisticsEventReaderDao: StatisticsEventReaderDao = scope.get<AppDatabase>().statisticsEventReaderDao
        return statisticsEventReaderDao
    }
}
