/*
 * Builds a GetEmptySearch use case from one dependency resolved from the Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import search.GetEmptySearch

internal object GetEmptySearchFactory : Function2<Scope, ParametersHolder, GetEmptySearch> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetEmptySearch =
        GetEmptySearch(scope.get())
}
