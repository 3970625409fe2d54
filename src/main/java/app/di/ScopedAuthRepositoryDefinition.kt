/*
 * Constructs an AuthRepository for Koin, handing it the one dependency the scope resolves for its
 * constructor parameter type.
 */
package app.di

import auth.AuthRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object ScopedAuthRepositoryDefinition : Function2<Scope, ParametersHolder, AuthRepository> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): AuthRepository = AuthRepository(scope.get())
}
