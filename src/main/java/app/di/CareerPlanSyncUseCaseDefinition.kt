/*
 * Builds a CareerPlanSyncUseCase for Koin, taking its single constructor dependency by type from
 * the scope; the passed parameters go unused.
 */
package app.di

import app.careerplan.CareerPlanSyncUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CareerPlanSyncUseCaseDefinition : Function2<Scope, ParametersHolder, CareerPlanSyncUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CareerPlanSyncUseCase {
        return CareerPlanSyncUseCase(p1.get())
    }
}
