package app.di

import velvitro.reader_kotlin.ui.events.EventsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventsViewModelDefinition : Function2<Scope, ParametersHolder, EventsViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): EventsViewModel {
        // All ten arguments are resolved by type from p1, so every type must be registered or
        // creation fails.
        return EventsViewModel(p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get())
    }
}
