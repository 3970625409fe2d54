/*
 * Koin definition function that builds UserHistoryUseCase over the UserService in the given scope.
 */
package app.di

import data.UserService
import history.UserHistoryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definición para UserHistoryUseCase
 */
object UserHistoryUseCaseDefinition : (Scope, ParametersHolder) -> UserHistoryUseCase {
    /**
     * params is unused, and a missing UserService definition makes get throw.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): UserHistoryUseCase =
        UserHistoryUseCase(scope.get<UserService>())
}
