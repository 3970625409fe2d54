package app.di

import app.library.repository.BookRepository
import app.roomdata.RoomDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Exposes RoomDataSource as BookRepository; its arguments (the database, the server's API and the
 * member's preferences) are resolved by type.
 */
val RepositoryFactory: ((Scope, ParametersHolder) -> BookRepository) = { scope, _ ->
    RoomDataSource(scope.get(), scope.get(), scope.get())
}
