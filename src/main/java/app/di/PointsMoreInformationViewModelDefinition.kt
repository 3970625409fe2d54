package app.di

import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import velvitro.reader_kotlin.ui.gamification.viewmodels.PointsMoreInformationViewModel
import ranking.RankingNavigationDirections

/**
 * RankingNavigationDirections is resolved from the scope, so it must be bound there alongside
 * CoroutineDispatcher.
 */
val PointsMoreInformationViewModelDefinition = { scope: Scope, params: ParametersHolder -> PointsMoreInformationViewModel(
     uiDispatcher = scope.get<CoroutineDispatcher>(),
     rankingNavigationDirections = scope.get<RankingNavigationDirections>()
) }
