/*
 * Builds a ReaderSessionUseCase from the ReaderSessionService in the requesting scope, the same
 * service ReaderDataSetDefinition wraps in an IDataSet; injection parameters are ignored.
 */
package app.di

import app.config.ReaderSessionService
import domain.ReaderSessionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReaderSessionUseCaseDefinition : Function2<Scope, ParametersHolder, ReaderSessionUseCase> {
    override fun invoke(
        `$this$_scoped`: Scope,
        it: ParametersHolder
    ): ReaderSessionUseCase {
        // Default lookup; throws if ReaderSessionService is unbound.
        return ReaderSessionUseCase(
            `$this$_scoped`.get<ReaderSessionService>(
                ReaderSessionService::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}
