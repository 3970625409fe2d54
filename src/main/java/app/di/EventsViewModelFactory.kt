/*
 * Builds an EventsViewModel from ten dependencies, each resolved from the Koin scope by the type
 * of the matching constructor parameter.
 */
package app.di

import velvitro.reader_kotlin.ui.events.EventsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventsViewModelFactory : Function2<Scope, ParametersHolder, EventsViewModel> {
    /**
     * Resolution happens only when invoke runs, so a missing registration for any of the ten types
     * fails at that moment rather than at startup.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventsViewModel =
        EventsViewModel(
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
        )
}
