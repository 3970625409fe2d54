package app.di

import velvitro.reader_kotlin.ui.events.EventsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventsViewModelDefinition : Function2<Scope, ParametersHolder, EventsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventsViewModel {
        // All ten arguments are resolved by type from the scope, so every type must be registered or
        // creation fails.
        return EventsViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
