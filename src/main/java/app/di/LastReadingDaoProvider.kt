package app.di

import lastused.LastUsedDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns the LastUsedDao exposed by the AppDatabase resolved from this scope.
 */
object LastReadingDaoProvider : Function2<Scope, ParametersHolder, LastUsedDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LastUsedDao {
        return scope.get<AppDatabase>().lastUsedDao
    }
}
