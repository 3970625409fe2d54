/*
 * Builds a GetCareerPlanUseCase for Koin from one dependency looked up by type in the scope,
 * ignoring any parameters.
 */
package app.di

import app.careerplan.GetCareerPlanUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetCareerPlanUseCaseDefinition : Function2<Scope, ParametersHolder, GetCareerPlanUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetCareerPlanUseCase {
        return GetCareerPlanUseCase(p1.get())
    }
}
