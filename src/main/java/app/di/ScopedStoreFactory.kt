/*
 * Builds a CheckoutUseCase for Koin from the CheckoutsRepository resolved in the scope; parameters
 * are ignored.
 */
package app.di

import app.config.CheckoutsRepository
import app.usecases.checkout.CheckoutUseCase
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI helper for CheckoutUseCase.
 */
internal object ScopedStoreFactory : Function2<Scope, ParametersHolder, CheckoutUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CheckoutUseCase {
        // Only the unqualified CheckoutsRepository definition matches here, and a missing one
        // makes the call throw.
        return CheckoutUseCase(
            p1.get(Reflection.getOrCreateKotlinClass(CheckoutsRepository::class.java), null, null)
        )
    }
}
