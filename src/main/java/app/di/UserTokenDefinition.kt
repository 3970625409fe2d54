/*
 * Builds a UserTokenUseCase from the LibraryService resolved in the requesting scope, the same
 * service LibraryInfoUseCaseDefinition uses; parameters are ignored.
 */
package app.di

import app.config.LibraryService
import domain.UserTokenUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserTokenDefinition : Function2<Scope, ParametersHolder, UserTokenUseCase> {
    override fun invoke(
        `$this$_scoped`: Scope,
        it: ParametersHolder
    ): UserTokenUseCase {
        // Throws if LibraryService is unbound.
        return UserTokenUseCase(`$this$_scoped`.get<LibraryService>(LibraryService::class, qualifier = null, parameters = null))
    }
}
