/*
 * Koin definition function that builds ValidateCodeViewModel from three dependencies resolved from
 * the given scope.
 */
package app.di

import velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definición para ValidateCodeViewModel
 */
object ValidateCodeViewModelDefinition : (Scope, ParametersHolder) -> ValidateCodeViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ValidateCodeViewModel {
        // The three untyped get calls infer their types from the constructor's parameters in
        // order, and params is ignored.
        return ValidateCodeViewModel(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
