package app.di

import velvitro.reader_kotlin.ui.commons.viewmodel.UserListsDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a UserListsDialogViewModel from three scope lookups, each typed by its constructor
 * parameter position.
 */
internal object UserListsDialogViewModelDefinition : Function2<Scope, ParametersHolder, UserListsDialogViewModel> {
    /**
     * Parameters passed at injection are ignored; every dependency must already be registered.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): UserListsDialogViewModel = UserListsDialogViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
    )
}
