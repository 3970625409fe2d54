package app.di

import data.FavoriteDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns the FavoriteDao exposed by the AppDatabase resolved from this scope.
 */
object FavoritesDaoProvider : Function2<Scope, ParametersHolder, FavoriteDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoriteDao {
        return scope.get<AppDatabase>().favoriteDao
    }
}
