/*
 * Koin definition body that looks up AppDatabase in the scope and returns its mediaInfoDao. The
 * ParametersHolder argument is unused.
 */
package app.di

import reader.MediaInfoDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MediaInfoDaoProvider : Function2<Scope, ParametersHolder, MediaInfoDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MediaInfoDao {
        return scope.get<AppDatabase>().mediaInfoDao
    }
}
