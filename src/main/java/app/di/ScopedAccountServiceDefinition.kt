/*
 * Builds an AccountRepository from the ReaderSessionService found in the calling scope.
 */
package app.di

import app.config.ReaderSessionService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.AccountRepository

internal object ScopedAccountServiceDefinition : Function2<Scope, ParametersHolder, AccountRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountRepository {
        // A null qualifier and null parameters make this a plain by-type lookup of the unnamed
        // definition.
        return AccountRepository(scope.get(ReaderSessionService::class, null, null))
    }
}
