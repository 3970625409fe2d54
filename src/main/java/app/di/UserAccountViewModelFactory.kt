package app.di

import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI helper for UserAccountViewModel.
 */
internal object UserAccountViewModelFactory : Function2<Scope, ParametersHolder, UserAccountViewModel> {
    /**
     * Eight dependencies are fetched from the scope in constructor order; swapping two of the same type
     * would compile but wire them wrongly. The parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserAccountViewModel {
        // Each get throws if its type has no definition, so every listed repository and use case
        // must be registered before this view model is requested.
        return UserAccountViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
