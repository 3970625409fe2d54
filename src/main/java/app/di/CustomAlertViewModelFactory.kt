/*
 * Creates a CustomAlertViewModel, which takes no dependencies, so both scope and parameters are
 * ignored and each invoke returns a fresh instance.
 */
package app.di

import velvitro.reader_kotlin.ui.custom.viewmodel.CustomAlertViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CustomAlertViewModelFactory : Function2<Scope, ParametersHolder, CustomAlertViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CustomAlertViewModel = CustomAlertViewModel()
}
