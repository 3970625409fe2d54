/*
 * Builds a ChangePasswordViewModel from three scope-resolved dependencies, each matched to its
 * constructor parameter by type, and ignores the parameters holder.
 */
package app.di

import velvitro.reader_kotlin.ui.changepassword.viewmodels.ChangePasswordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChangePasswordViewModelFactory : Function2<Scope, ParametersHolder, ChangePasswordViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChangePasswordViewModel =
        ChangePasswordViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
