package app.di

import auth.AuthUseCase
import app.config.AuthService
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves AuthService from the scope on each invocation; parameters are unused.
 */
val AuthUseCaseDefinition: Function2<Scope, ParametersHolder, AuthUseCase> = { scope, _ ->
    AuthUseCase(
        authService = scope.get<AuthService>()
    )
}
