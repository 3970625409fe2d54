package app.di

import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsLatestUseViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for StatisticsLatestUseViewModel, which needs only the session repository.
 */
internal object StatisticsLatestUseViewModelDefinition : Function2<Scope, ParametersHolder, StatisticsLatestUseViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StatisticsLatestUseViewModel {
        // Caller parameters are dropped, and the lookup throws if no CoroutineDispatcher is
        // registered.
        return StatisticsLatestUseViewModel(scope.get<CoroutineDispatcher>())
    }
}
