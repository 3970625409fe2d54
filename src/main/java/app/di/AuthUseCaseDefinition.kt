/*
 * Builds an AuthUseCase from the AuthService that the requesting Koin scope resolves.
 */
package app.di

import account.AuthUseCase
import app.config.AuthService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthUseCaseDefinition : Function2<Scope, ParametersHolder, AuthUseCase> {
    override fun invoke(
        `$this$_scoped`: Scope,
        it: ParametersHolder
    ): AuthUseCase {
        // Unqualified lookup with no parameters; Koin throws if AuthService has no binding.
        return AuthUseCase(
            `$this$_scoped`.get<AuthService>(
                AuthService::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}
