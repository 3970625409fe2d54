/*
 * Each invoke constructs a new CustomBottomListsDialogViewModel for Koin, filling both constructor
 * arguments through scope lookups resolved by each parameter's declared type.
 */
package app.di

import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CustomBottomListsDialogViewModelDefinition : Function2<Scope, ParametersHolder, CustomBottomListsDialogViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): CustomBottomListsDialogViewModel = CustomBottomListsDialogViewModel(
        scope.get(),
        scope.get(),
    )
}
