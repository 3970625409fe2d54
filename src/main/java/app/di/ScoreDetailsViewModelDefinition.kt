/*
 * Creates a ScoreDetailsViewModel with two constructor arguments resolved by type from the Koin
 * scope; the passed parameters are not read.
 */
package app.di

import velvitro.reader_kotlin.ui.gamification.viewmodels.ScoreDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScoreDetailsViewModelDefinition : Function2<Scope, ParametersHolder, ScoreDetailsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScoreDetailsViewModel {
        return ScoreDetailsViewModel(scope.get(), scope.get())
    }
}
