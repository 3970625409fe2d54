/*
 * Builds a PurchaseRepository over the scope's SessionStore with the same body as
 * PurchaseRepositoryDefinition; the ExternalLink, Ranking, Favorites and OwnUserLists ViewModel
 * definitions resolve this type.
 */
package app.di

import app.library.repository.SessionStore
import usecases.PurchaseRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PurchaseRepositoryOtherScopeDefinition : Function2<Scope, ParametersHolder, PurchaseRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PurchaseRepository {
        return PurchaseRepository(
            scope.get<SessionStore>()
        )
    }
}
