package app.di

import velvitro.reader_kotlin.ui.challenges.viewmodels.AddChallengeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI helper for AddChallengeViewModel.
 */
internal object AddChallengeViewModelFactory : Function2<Scope, ParametersHolder, AddChallengeViewModel> {
    /**
     * SessionRepository comes first and ChallengeRepository second, matching the constructor
     * order. p2 is ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): AddChallengeViewModel {
        // Either lookup throws if its type is not defined in p1.
        return AddChallengeViewModel(
            p1.get(),
            p1.get()
        )
    }
}
