/*
 * Koin definition body that returns the bookDao property of the AppDatabase resolved from the
 * scope. The definition parameters are not read.
 */
package app.di

import data.BookDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BookDaoProvider : Function2<Scope, ParametersHolder, BookDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookDao {
        return scope.get<AppDatabase>().bookDao
    }
}
