/*
 * Creates a HelpViewModel whose two constructor arguments are each resolved by type from the Koin
 * scope, so both need registered definitions.
 */
package app.di

import velvitro.reader_kotlin.ui.help.viewmodels.HelpViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HelpViewModelDefinition : Function2<Scope, ParametersHolder, HelpViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HelpViewModel {
        return HelpViewModel(scope.get(), scope.get())
    }
}
