package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecases.main.GetEssentialDataUseCase

internal object GetEssentialDataUseCaseDefinition : Function2<Scope, ParametersHolder, GetEssentialDataUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetEssentialDataUseCase {
        // Four arguments are resolved from p1, and any unregistered type makes the whole
        // construction throw.
        return GetEssentialDataUseCase(p1.get(), p1.get(), p1.get(), p1.get())
    }
}
