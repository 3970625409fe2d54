/*
 * Builds a SettingsViewModel from two scope lookups whose types are inferred from its constructor
 * parameters, in declaration order.
 */
package app.di

import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsViewModelDefinition : Function2<Scope, ParametersHolder, SettingsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsViewModel {
        return SettingsViewModel(scope.get(), scope.get())
    }
}
