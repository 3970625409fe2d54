/*
 * Returns the statisticsDao of the AppDatabase the scope resolves. The ParametersHolder argument
 * plays no part in the result.
 */
package app.di

import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import data.StatisticsDao

object StatisticsDaoProvider : Function2<Scope, ParametersHolder, StatisticsDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StatisticsDao {
        return scope.get<AppDatabase>().statisticsDao
    }
}
