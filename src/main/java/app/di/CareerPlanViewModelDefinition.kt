package app.di

import androidx.lifecycle.SavedStateHandle
import velvitro.reader_kotlin.ui.careerplan.CareerPlanViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CareerPlanViewModelDefinition : Function2<Scope, ParametersHolder, CareerPlanViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CareerPlanViewModel {
        // The six other constructor arguments are each resolved by type, so adding one needs a
        // matching registered definition. The state handle is a new one: the activities of this
        // build (androidx.activity 1.2.4) give no creation extras to make a saved one from, and
        // the view model resets the only value it keeps there (the scroll) when it is created.
        return CareerPlanViewModel(SavedStateHandle(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
