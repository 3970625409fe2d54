package app.di

import app.coroutines.SessionRepository
import velvitro.reader_kotlin.ui.challenges.viewmodels.ChallengesMainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Needs only SessionRepository; resolution fails if no definition provides it in this scope.
 */
internal val challengesMainViewModelDefinition: Scope.(ParametersHolder) -> ChallengesMainViewModel =
    {
        ChallengesMainViewModel(get<SessionRepository>())
    }
