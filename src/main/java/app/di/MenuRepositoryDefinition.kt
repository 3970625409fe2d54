package app.di

import data.MenuService
import os.MenuRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definición para MenuRepository
 */
object MenuRepositoryDefinition : (Scope, ParametersHolder) -> MenuRepository {
    /**
     * Builds MenuRepository over the same MenuService type that MenuOptionsUseCaseDefinition
     * resolves.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MenuRepository =
        MenuRepository(scope.get<MenuService>())
}
