package app.di

import data.LoginService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config.LoginRepository

/**
 * Depends only on LoginService, resolved from the calling scope each time.
 */
val LoginRepositoryDefinition: Function2<Scope, ParametersHolder, LoginRepository> = { scope, _ ->
    LoginRepository(
        loginService = scope.get<LoginService>()
    )
}
