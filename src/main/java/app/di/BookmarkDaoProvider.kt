/*
 * Koin definition body for BookmarkDao. It resolves AppDatabase from the scope and returns its
 * bookmarkDao, and the ParametersHolder argument is unused.
 */
package app.di

import bookmarks.BookmarkDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BookmarkDaoProvider : Function2<Scope, ParametersHolder, BookmarkDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookmarkDao {
        return scope.get<AppDatabase>().bookmarkDao
    }
}
