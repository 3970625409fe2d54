/*
 * Koin definition function that creates a new BannerChallengeActiveViewModel each time it is
 * invoked, using neither the scope nor the passed parameters.
 */
package app.di

import velvitro.reader_kotlin.ui.challenges.viewmodels.BannerChallengeActiveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BannerChallengeActiveViewModelDefinition : Function2<Scope, ParametersHolder, BannerChallengeActiveViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BannerChallengeActiveViewModel {
        return BannerChallengeActiveViewModel()
    }
}
