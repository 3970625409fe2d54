/*
 * Builds a HistoryChallengesViewModel from four scope lookups; each lookup's type is inferred from
 * the matching constructor parameter, so changing that constructor changes what gets resolved.
 */
package app.di

import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HistoryChallengesViewModelDefinition : Function2<Scope, ParametersHolder, HistoryChallengesViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HistoryChallengesViewModel {
        return HistoryChallengesViewModel(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
