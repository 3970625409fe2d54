/*
 * Creates a ChangePassViewModel from four dependencies resolved in the Koin scope.
 */
package app.di

import velvitro.reader_kotlin.ui.changePass.viewmodels.ChangePassViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChangePassViewModelFactory : Function2<Scope, ParametersHolder, ChangePassViewModel> {
    /**
     * This class is distinct from ChangePasswordViewModel, which ChangePasswordViewModelFactory
     * builds from three dependencies, so the two factories are not interchangeable.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChangePassViewModel =
        ChangePassViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
