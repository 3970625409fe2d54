/*
 * Builds a StatisticsUseCase from the unnamed ApiService and SessionStore resolved in the calling
 * scope; either lookup throws if its type has no definition.
 */
package app.di

import app.library.repository.ApiService
import app.library.repository.SessionStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import es.StatisticsUseCase

internal object ScopedStatisticsUseCaseDefinition : Function2<Scope, ParametersHolder, StatisticsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StatisticsUseCase {
        return StatisticsUseCase(scope.get(ApiService::class, null, null), scope.get(SessionStore::class, null, null))
    }
}
