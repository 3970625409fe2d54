/*
 * Builds BadgesViewModel from the scope's CoroutineDispatcher and GetBadgesUseCase; both bindings
 * must be resolvable, and parameters passed at the call site are ignored.
 */
package app.di

import badges.GetBadgesUseCase
import velvitro.reader_kotlin.ui.gamification.viewmodels.BadgesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.CoroutineDispatcher

val BadgesViewModelDefinition: Function2<Scope, ParametersHolder, BadgesViewModel> = { scope, _ ->
    BadgesViewModel(
        uiDispatcher = scope.get<CoroutineDispatcher>(),
        badgesUseCase = scope.get<GetBadgesUseCase>()
    )
}
