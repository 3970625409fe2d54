/*
 * Returns a new CustomProgressViewModel on every invoke; it has no constructor dependencies, so
 * neither scope nor parameters are read.
 */
package app.di

import velvitro.reader_kotlin.ui.custom.viewmodel.CustomProgressViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CustomProgressViewModelFactory : Function2<Scope, ParametersHolder, CustomProgressViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CustomProgressViewModel = CustomProgressViewModel()
}
