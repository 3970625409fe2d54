package app.di

import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI helper for UserAccountViewModel.
 */
internal object UserAccountViewModelFactory : Function2<Scope, ParametersHolder, UserAccountViewModel> {
    /**
     * Eight dependencies are fetched from p1 in constructor order; swapping two of the same type
     * would compile but wire them wrongly. p2 is ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): UserAccountViewModel {
        // Each get throws if its type has no definition, so every listed repository and use case
        // must be registered before this view model is requested.
        return UserAccountViewModel(
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get()
        )
    }
}
