/*
 * Constructs a ReadingHistoryService from one dependency the Koin scope resolves by type.
 */
package app.di

import history.ReadingHistoryService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReadingHistoryServiceFactory : Function2<Scope, ParametersHolder, ReadingHistoryService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReadingHistoryService =
        ReadingHistoryService(scope.get())
}
