package app.di

import books.LastReadingDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns the LastReadingDao exposed by the AppDatabase resolved from this scope.
 */
object LastReadingDaoProvider : Function2<Scope, ParametersHolder, LastReadingDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LastReadingDao {
        val lastReadingDao: LastReadingDao = scope.get<AppDatabase>().lastReadingDao
        return lastReadingDao
    }
}
