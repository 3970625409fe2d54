package app.di

import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Statistics
val StatisticsViewModelDefinition: Function2<Scope, ParametersHolder, StatisticsViewModel> = {
    currentScope,
    _ ->
    StatisticsViewModel(
        uiDispatcher = currentScope.get(),
        getStatistics = currentScope.get(),
        featureFlags = currentScope.get(),
        getConfigurationUseCase = currentScope.get()
    )
}
