/*
 * Builds a PurchaseSuggestionsUseCase from the CheckoutsRepository found in the calling scope.
 */
package app.di

import app.config.CheckoutsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import purchase.PurchaseSuggestionsUseCase

internal object ScopedPurchaseSuggestionsUseCaseDefinition : Function2<Scope, ParametersHolder, PurchaseSuggestionsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PurchaseSuggestionsUseCase {
        // Passing null for both qualifier and parameters resolves the unnamed CheckoutsRepository
        // with no injected arguments.
        return PurchaseSuggestionsUseCase(scope.get(CheckoutsRepository::class, null, null))
    }
}
