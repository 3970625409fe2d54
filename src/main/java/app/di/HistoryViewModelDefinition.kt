/*
 * Koin definition function that builds HistoryViewModel with all twelve constructor arguments
 * resolved from the scope.
 */
package app.di

import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definición para HistoryViewModel
 */
object HistoryViewModelDefinition : (Scope, ParametersHolder) -> HistoryViewModel {
    /**
     * params is ignored, so only scope lookups feed the view model.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): HistoryViewModel {
        // Each untyped get infers its type from the matching constructor parameter, so reordering
        // or changing those parameters changes what is looked up.
        return HistoryViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
