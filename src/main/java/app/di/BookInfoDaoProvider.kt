package app.di

import reader.ReadingDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns the ReadingDao exposed by the AppDatabase resolved from this scope.
 */
object BookInfoDaoProvider : Function2<Scope, ParametersHolder, ReadingDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReadingDao {
        return scope.get<AppDatabase>().readingDao
    }
}
