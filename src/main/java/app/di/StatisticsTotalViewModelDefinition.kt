package app.di

import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsTotalViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for StatisticsTotalViewModel, which needs only the session repository from the
 * scope.
 */
internal object StatisticsTotalViewModelDefinition : Function2<Scope, ParametersHolder, StatisticsTotalViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StatisticsTotalViewModel {
        // CoroutineDispatcher is resolved by type, so exactly one unnamed definition must be
        // registered.
        return StatisticsTotalViewModel(scope.get<CoroutineDispatcher>())
    }
}
