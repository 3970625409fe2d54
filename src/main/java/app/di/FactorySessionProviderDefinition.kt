/*
 * Produces a SessionProvider whose only constructor argument Koin resolves from the current scope
 * by the parameter's declared type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import session.SessionProvider

private object FactorySessionProviderDefinition : Function2<Scope, ParametersHolder, SessionProvider> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): SessionProvider = SessionProvider(scope.get())
}
