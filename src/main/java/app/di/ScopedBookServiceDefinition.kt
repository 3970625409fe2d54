/*
 * Builds a BookUseCase from the unnamed ConfigClientRepository resolved in the calling scope,
 * ignoring any parameters the caller passes.
 */
package app.di

import app.config.ConfigClientRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.BookUseCase

internal object ScopedBookServiceDefinition : Function2<Scope, ParametersHolder, BookUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookUseCase {
        return BookUseCase(scope.get<ConfigClientRepository>())
    }
}
