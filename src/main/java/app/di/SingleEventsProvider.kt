/*
 * Koin definition body that passes the scope's HttpClientService into a new GetEventsUseCase. The
 * definition parameters are not read.
 */
package app.di

import app.config.HttpClientService
import agenda.GetEventsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SingleEventsProvider : Function2<Scope, ParametersHolder, GetEventsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetEventsUseCase {
        return GetEventsUseCase(scope.get<HttpClientService>())
    }
}
