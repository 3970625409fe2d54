/*
 * Koin definition function that builds MenuOptionsUseCase from the MenuService in the scope.
 */
package app.di

import data.MenuService
import menu.MenuOptionsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definición para MenuOptionsUseCase
 */
object MenuOptionsUseCaseDefinition : (Scope, ParametersHolder) -> MenuOptionsUseCase {
    /**
     * params is ignored, and get throws when MenuService has no definition.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MenuOptionsUseCase =
        MenuOptionsUseCase(scope.get<MenuService>())
}
