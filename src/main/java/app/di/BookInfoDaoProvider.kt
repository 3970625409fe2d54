package app.di

import books.BookInfoDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns the BookInfoDao exposed by the AppDatabase resolved from this scope.
 */
object BookInfoDaoProvider : Function2<Scope, ParametersHolder, BookInfoDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookInfoDao {
        val bookInfoDao: BookInfoDao = scope.get<AppDatabase>().bookInfoDao
        return bookInfoDao
    }
}
