package app.di

import menu.CheckoutsMenu
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definición factory. */
internal val MapperDefinition: Scope.(ParametersHolder) -> CheckoutsMenu = {
    CheckoutsMenu(repository = get())
}
