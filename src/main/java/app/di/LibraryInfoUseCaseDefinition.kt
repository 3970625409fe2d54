/*
 * Builds a LibraryInfoUseCase from the scope's LibraryService; UserTokenDefinition resolves the
 * same service for UserTokenUseCase.
 */
package app.di

import app.config.LibraryService
import domain.LibraryInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LibraryInfoUseCaseDefinition : Function2<Scope, ParametersHolder, LibraryInfoUseCase> {
    override fun invoke(`$this$_scoped`: Scope, it: ParametersHolder): LibraryInfoUseCase {
        // Default unqualified lookup; throws if no LibraryService is visible.
        return LibraryInfoUseCase(
            `$this$_scoped`.get<LibraryService>(
                LibraryService::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}
