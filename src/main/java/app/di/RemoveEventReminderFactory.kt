package app.di

import app.config.HttpClientService
import agenda.RemoveEventReminder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI helper for RemoveEventReminder.
 */
internal object RemoveEventReminderFactory : Function2<Scope, ParametersHolder, RemoveEventReminder> {
    /**
     * Builds a RemoveEventReminder from the unqualified HttpClientService in the scope. The parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoveEventReminder {
        // A missing HttpClientService definition makes this call throw.
        return RemoveEventReminder(
            scope.get<HttpClientService>()
        )
    }
}
