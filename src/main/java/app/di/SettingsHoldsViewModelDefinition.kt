/*
 * Koin definition function that builds SettingsHoldsViewModel with six constructor arguments, each
 * resolved from the scope.
 */
package app.di

import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsHoldsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definición para SettingsHoldsViewModel
 */
object SettingsHoldsViewModelDefinition : (Scope, ParametersHolder) -> SettingsHoldsViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): SettingsHoldsViewModel {
        // Each untyped get takes its type from the constructor parameter in the same position, so
        // changing that signature changes what is resolved; params is ignored.
        return SettingsHoldsViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
