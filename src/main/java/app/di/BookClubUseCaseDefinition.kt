package app.di

import bookclub.BookClubUseCase
import app.config.BookClubRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config.CheckoutsRepository

/**
 * Definición para BookClubUseCase
 */
object BookClubUseCaseDefinition : (Scope, ParametersHolder) -> BookClubUseCase {
    /**
     * Takes both BookClubRepository and CheckoutsRepository from the scope, in the constructor's
     * order; Koin's get throws if either has no definition, so nothing is built.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): BookClubUseCase =
        BookClubUseCase(
            scope.get<BookClubRepository>(),
            scope.get<CheckoutsRepository>()
        )
}
