package app.di

import books.BookStreamDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Hands out the DAO owned by the AppDatabase resolved from the scope, not a separate instance.
 */
object BookStreamDaoProvider : Function2<Scope, ParametersHolder, BookStreamDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookStreamDao {
        val bookStreamDao: BookStreamDao = scope.get<AppDatabase>().bookStreamDao
        return bookStreamDao
    }
}
