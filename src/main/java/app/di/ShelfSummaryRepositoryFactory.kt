/*
 * Builds a ShelfSummaryRepository from a single dependency resolved in the Koin scope by type.
 */
package app.di

import account.ShelfSummaryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShelfSummaryRepositoryFactory : Function2<Scope, ParametersHolder, ShelfSummaryRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShelfSummaryRepository =
        ShelfSummaryRepository(scope.get())
}
