/*
 * Koin definition function that builds GetBookClubUrlUseCase from the same two repositories that
 * BookClubUseCaseDefinition resolves.
 */
package app.di

import bookclub.GetBookClubUrlUseCase
import app.config.BookClubRepository
import app.config.CheckoutsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definición para GetBookClubUrlUseCase
 */
object GetBookClubUrlUseCaseDefinition : (Scope, ParametersHolder) -> GetBookClubUrlUseCase {
    /**
     * Named arguments tie each scope lookup to its parameter; if either repository lacks a
     * definition, get throws before anything is constructed.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetBookClubUrlUseCase =
        GetBookClubUrlUseCase(
            repository = scope.get<BookClubRepository>(),
            checkoutsRepository = scope.get<CheckoutsRepository>()
        )
}
