/*
 * Builds a CareerPlanDataUseCase for Koin, resolving its single constructor dependency by type
 * from the scope and ignoring parameters.
 */
package app.di

import app.careerplan.CareerPlanDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CareerPlanDataUseCaseDefinition : Function2<Scope, ParametersHolder, CareerPlanDataUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CareerPlanDataUseCase {
        return CareerPlanDataUseCase(p1.get())
    }
}
