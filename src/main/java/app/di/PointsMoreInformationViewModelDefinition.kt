package app.di

import app.coroutines.SessionRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import velvitro.reader_kotlin.ui.gamification.viewmodels.PointsMoreInformationViewModel
import ranking.RankingNavigationDirections

/**
 * RankingNavigationDirections is resolved from the scope, so it must be bound there alongside
 * SessionRepository.
 */
val PointsMoreInformationViewModelDefinition = { scope: Scope, params: ParametersHolder -> PointsMoreInformationViewModel(
     sessionRepository = scope.get<SessionRepository>(),
     rankingNavigationDirections = scope.get<RankingNavigationDirections>()
) }
