package app.di

import favorites.FavoritesDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns the FavoritesDao exposed by the AppDatabase resolved from this scope.
 */
object FavoritesDaoProvider : Function2<Scope, ParametersHolder, FavoritesDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoritesDao {
        val favoritesDao: FavoritesDao = scope.get<AppDatabase>().favoritesDao
        return favoritesDao
    }
}
