/*
 * Builds a HomeUseCase for Koin from the scope's CheckoutsRepository; the call's parameters play
 * no part.
 */
package app.di

import app.config.CheckoutsRepository
import app.usecases.main.HomeUseCase
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI helper for HomeUseCase.
 */
internal object ScopedDownloadFactory : Function2<Scope, ParametersHolder, HomeUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): HomeUseCase {
        // Only an unqualified CheckoutsRepository definition can satisfy this lookup; otherwise it
        // throws.
        return HomeUseCase(
            p1.get(Reflection.getOrCreateKotlinClass(CheckoutsRepository::class.java), null, null)
        )
    }
}
