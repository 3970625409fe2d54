/*
 * Builds a PurchaseSuggestionsRepository for Koin from the CheckoutsRepository found in the scope;
 * the parameters passed in are not used.
 */
package app.di

import app.config.CheckoutsRepository
import app.purchase.PurchaseSuggestionsRepository
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI helper for PurchaseSuggestionsRepository.
 */
internal object ScopedBookmarkFactory : Function2<Scope, ParametersHolder, PurchaseSuggestionsRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PurchaseSuggestionsRepository {
        // With a null qualifier only the unqualified CheckoutsRepository definition can match, and
        // the call throws if there is none.
        return PurchaseSuggestionsRepository(
            p1.get(Reflection.getOrCreateKotlinClass(CheckoutsRepository::class.java), null, null)
        )
    }
}
