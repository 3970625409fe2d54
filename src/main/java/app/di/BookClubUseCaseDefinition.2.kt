package app.di

import app.config.BookClubRepository
import app.config.CheckoutsRepository
import bookclub.BookClubUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds BookClubUseCase from two repositories resolved from the same scope.
 */
internal object BookClubUseCaseDefinition : Function2<Scope, ParametersHolder, BookClubUseCase> {
    override fun invoke(
        `$this$_scoped`: Scope,
        it: ParametersHolder
    ): BookClubUseCase {
        // Order follows the constructor: BookClubRepository first, then CheckoutsRepository;
        // either missing binding aborts creation.
        return BookClubUseCase(
            `$this$_scoped`.get<BookClubRepository>(
                BookClubRepository::class,
                qualifier = null,
                parameters = null
            ),
            `$this$_scoped`.get<CheckoutsRepository>(
                CheckoutsRepository::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}
