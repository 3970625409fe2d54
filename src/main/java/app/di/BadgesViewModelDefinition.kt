package app.di

import badges.GetBadgesUseCase
import velvitro.reader_kotlin.ui.gamification.viewmodels.BadgesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.coroutines.SessionRepository

/**
 * Both dependencies are typed explicitly, so a missing binding fails when this definition runs.
 */
val BadgesViewModelDefinition: Function2<Scope, ParametersHolder, BadgesViewModel> = { scope, _ ->
    BadgesViewModel(
        sessionRepository = scope.get<SessionRepository>(),
        badgesUseCase = scope.get<GetBadgesUseCase>()
    )
}
