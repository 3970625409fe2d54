package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecases.main.GetEssentialDataUseCase

internal object GetEssentialDataUseCaseDefinition : Function2<Scope, ParametersHolder, GetEssentialDataUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetEssentialDataUseCase {
        // Four arguments are resolved from the scope, and any unregistered type makes the whole
        // construction throw.
        return GetEssentialDataUseCase(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
