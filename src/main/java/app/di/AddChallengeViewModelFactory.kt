package app.di

import velvitro.reader_kotlin.ui.challenges.viewmodels.AddChallengeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI helper for AddChallengeViewModel.
 */
internal object AddChallengeViewModelFactory : Function2<Scope, ParametersHolder, AddChallengeViewModel> {
    /**
     * CoroutineDispatcher comes first and ChallengeRepository second, matching the constructor
     * order. The parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddChallengeViewModel {
        // Either lookup throws if its type is not defined in the scope.
        return AddChallengeViewModel(
            scope.get(),
            scope.get()
        )
    }
}
