package app.di

import app.library.repository.SessionStore
import usecases.PurchaseRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds PurchaseRepository over the session store; several ViewModels resolve this binding.
 */
internal object PurchaseRepositoryDefinition : Function2<Scope, ParametersHolder, PurchaseRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PurchaseRepository {
        return PurchaseRepository(
            scope.get<SessionStore>()
        )
    }
}
