/*
 * Builds a CustomBottomSheetDialogViewModel for Koin on each invocation; the two scope.get() calls
 * take their requested types from the matching constructor parameters, so they follow the
 * constructor's order.
 */
package app.di

import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CustomBottomSheetDialogViewModelDefinition2 : Function2<Scope, ParametersHolder, CustomBottomSheetDialogViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): CustomBottomSheetDialogViewModel = CustomBottomSheetDialogViewModel(
        scope.get(),
        scope.get(),
    )
}
