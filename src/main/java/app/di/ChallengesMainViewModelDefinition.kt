package app.di

import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.challenges.viewmodels.ChallengesMainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Needs only CoroutineDispatcher; resolution fails if no definition provides it in this scope.
 */
internal val challengesMainViewModelDefinition: Scope.(ParametersHolder) -> ChallengesMainViewModel =
    {
        ChallengesMainViewModel(get<CoroutineDispatcher>())
    }
