/*
 * Koin definition function that builds MenuListsUseCase over the ListsService resolved from the
 * scope.
 */
package app.di

import data.ListsService
import menu.MenuListsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definición para MenuListsUseCase
 */
object MenuListsUseCaseDefinition : (Scope, ParametersHolder) -> MenuListsUseCase {
    /**
     * params is unused, and a missing ListsService makes get throw.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MenuListsUseCase =
        MenuListsUseCase(scope.get<ListsService>())
}
