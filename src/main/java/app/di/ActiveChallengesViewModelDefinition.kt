package app.di

import app.coroutines.SessionRepository
import challenges.list.ChallengeListAdapter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel
import challenge.ActiveChallengeRepository
import challenge.ActiveChallengeUseCase

/**
 * itemMode is fixed to card view here rather than taken from params, so every instance from this
 * definition shows cards.
 */
val ActiveChallengesViewModelDefinition = { scope: Scope, params: ParametersHolder -> ActiveChallengesViewModel(
     sessionRepository = scope.get<SessionRepository>(),
     activeChallengeRepository = scope.get<ActiveChallengeRepository>(),
     activeChallengeUseCase = scope.get<ActiveChallengeUseCase>(),
     itemMode = ChallengeListAdapter.ViewMode.ITEM_MODE_CARD_VIEW
) }
