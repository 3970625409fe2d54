package app.di

import os.MenuRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definición factory. */
internal val RepositoryDefinition: Scope.(ParametersHolder) -> MenuRepository = {
    MenuRepository(services = get(), sessionStore = get())
}
