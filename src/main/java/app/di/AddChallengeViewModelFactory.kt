package app.di

import app.challenges.ChallengeRepository
import app.coroutines.SessionRepository
import kotlin.jvm.internal.Reflection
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
            p1.get(Reflection.getOrCreateKotlinClass(SessionRepository::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(ChallengeRepository::class.java), null, null)
        )
    }
}
