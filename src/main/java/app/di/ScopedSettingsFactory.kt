package app.di

import app.library.repository.ApiService
import app.library.repository.SessionStore
import app.library.repository.Settings2
import app.config.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI helper for LoginRepository.
 */
internal object ScopedSettingsFactory : Function2<Scope, ParametersHolder, LoginRepository> {
    /**
     * Builds a LoginRepository from the unqualified session store, API service and settings in the scope.
     * The parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginRepository {
        // A missing definition of any of the three makes this call throw.
        return LoginRepository(
            scope.get<SessionStore>(),
            scope.get<ApiService>(),
            scope.get<Settings2>()
        )
    }
}
