package app.di

import app.auth.ApiServiceFactory
import app.library.repository.SessionStore
import os.MenuRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definición para MenuRepository
 */
object MenuRepositoryDefinition : (Scope, ParametersHolder) -> MenuRepository {
    /**
     * Builds MenuRepository over the API services and the session store.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MenuRepository =
        MenuRepository(scope.get<ApiServiceFactory>(), scope.get<SessionStore>())
}
