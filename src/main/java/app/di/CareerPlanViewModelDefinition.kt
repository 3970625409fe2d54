package app.di

import velvitro.reader_kotlin.ui.careerplan.CareerPlanViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CareerPlanViewModelDefinition : Function2<Scope, ParametersHolder, CareerPlanViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CareerPlanViewModel {
        // Seven constructor arguments are each resolved by type, so adding one needs a matching
        // registered definition.
        return CareerPlanViewModel(p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get())
    }
}
