package app.di

import app.library.repository.SessionStore
import usecases.PurchaseRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds PurchaseRepository over the session store; several ViewModels resolve this binding.
 */
internal object PurchaseRepositoryDefinition : Function2<Scope, ParametersHolder, PurchaseRepository> {
    override fun invoke(`$this$_scoped`: Scope, it: ParametersHolder): PurchaseRepository {
        return PurchaseRepository(
            `$this$_scoped`.get<SessionStore>(
                SessionStore::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}
