/*
 * Builds a SettingsBookshelvesViewModel for Koin from five scope-resolved dependencies; each
 * unnamed get() takes its type from the constructor parameter at its position.
 */
package app.di

import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsBookshelvesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SettingsBookshelvesViewModelDefinition: Function2<Scope, ParametersHolder, SettingsBookshelvesViewModel> = {
        currentScope,
        _,
    ->
    SettingsBookshelvesViewModel(
        currentScope.get(),
        currentScope.get(),
        currentScope.get(),
        currentScope.get(),
        currentScope.get(),
    )
}
