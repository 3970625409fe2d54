/*
 * Builds a SyncUseCase for Koin from the SyncService resolved in the scope, leaving the parameters
 * unread.
 */
package app.di

import app.config.SyncService
import usecases.SyncUseCase
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI helper for SyncUseCase.
 */
internal object ScopedSyncFactory : Function2<Scope, ParametersHolder, SyncUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SyncUseCase {
        // SyncService is resolved with null qualifier and parameters. The lookup throws if it is
        // not defined.
        return SyncUseCase(
            p1.get(Reflection.getOrCreateKotlinClass(SyncService::class.java), null, null)
        )
    }
}
