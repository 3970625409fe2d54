/*
 * Creates a StatisticsViewModel from five dependencies resolved from the Koin scope.
 */
package app.di

import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StatisticsViewModelFactory : Function2<Scope, ParametersHolder, StatisticsViewModel> {
    /**
     * Each positional scope.get() takes its type from the constructor parameter in that slot, so
     * constructor changes must be matched here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): StatisticsViewModel =
        StatisticsViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
