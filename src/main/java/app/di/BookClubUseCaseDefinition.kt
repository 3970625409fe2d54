package app.di

import bookclub.BookClubUseCase
import app.config.BookClubRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.library.repository.SessionStore

/**
 * Definición para BookClubUseCase
 */
object BookClubUseCaseDefinition : (Scope, ParametersHolder) -> BookClubUseCase {
    /**
     * Takes both BookClubRepository and SessionStore from the scope; Koin's get throws if either
     * has no definition, so nothing is built.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): BookClubUseCase =
        BookClubUseCase(
            repository = scope.get<BookClubRepository>(),
            sessionStore = scope.get<SessionStore>()
        )
}
