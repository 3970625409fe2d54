package app.di

import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsAccessibilityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Accessibility ViewModel
val SettingsAccessibilityViewModelDefinition: Function2<Scope, ParametersHolder, SettingsAccessibilityViewModel> = {
        currentScope,
        _,
    ->
    SettingsAccessibilityViewModel(
        currentScope.get(),
        currentScope.get(),
        currentScope.get(),
        currentScope.get(),
        currentScope.get(),
    )
}
