/*
 * Builds an ActiveChallengesViewModel for Koin by resolving three constructor dependencies from
 * the scope, matched by parameter type, and fixing the list view mode to ITEM_MODE_NORMAL.
 */
package app.di

import challenges.list.ChallengeListAdapter.ViewMode
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ActiveChallengesViewModelFactory : Function2<Scope, ParametersHolder, ActiveChallengesViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ActiveChallengesViewModel =
        ActiveChallengesViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            ViewMode.ITEM_MODE_NORMAL,
        )
}
