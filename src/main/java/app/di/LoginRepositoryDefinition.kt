package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config.LoginRepository

/**
 * Depends on the session store, the API service and the app's settings, resolved from the calling
 * scope each time.
 */
val LoginRepositoryDefinition: Function2<Scope, ParametersHolder, LoginRepository> = { scope, _ ->
    LoginRepository(
        localFileDataSource = scope.get(),
        remoteDataSource = scope.get(),
        resourceDataSource = scope.get()
    )
}
