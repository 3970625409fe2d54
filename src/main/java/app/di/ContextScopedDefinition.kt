/*
 * Supplies Koin with a ResourceProvider built from one dependency resolved by type from the scope;
 * parameters are unused.
 */
package app.di

import app.resources.ResourceProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContextScopedDefinition : Function2<Scope, ParametersHolder, ResourceProvider> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ResourceProvider {
        return ResourceProvider(p1.get())
    }
}
