package app.di

import android.content.Context
import novelties.Novelties
import velvitro.reader_kotlin.ui.main.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ViewModel definition for MainViewModel, resolving fourteen constructor arguments from one scope,
 * all unqualified.
 */
internal object MainViewModelDefinition : Function2<Scope, ParametersHolder, MainViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MainViewModel {
        // Arguments are positional and must follow the MainViewModel constructor order exactly;
        // swapping two of the same type family would not compile, but reordering use cases of
        // differing types breaks the build. Every lookup throws if its type has no binding, so one
        // missing registration prevents the main screen's ViewModel from being created. IDataSet
        // here is the app.usecases.main one, not the shelf or reader variant. Novelties
        // is not resolved from Koin; it is derived from the injected Context on every
        // construction, so a Context binding must exist in this scope.
        return MainViewModel(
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
            Novelties.fromContext(
                scope.get<Context>()
            ),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
