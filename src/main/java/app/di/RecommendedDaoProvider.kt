/*
 * Resolves AppDatabase from the Koin scope and returns its recommendedDao. Resolution throws if
 * the scope has no AppDatabase definition.
 */
package app.di

import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import data.RecommendedDao

object RecommendedDaoProvider : Function2<Scope, ParametersHolder, RecommendedDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RecommendedDao {
        return scope.get<AppDatabase>().recommendedDao
    }
}
