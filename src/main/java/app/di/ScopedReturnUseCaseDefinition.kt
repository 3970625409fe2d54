/*
 * Builds a ReturnUseCase from the ConfigClientRepository resolved in the calling scope; parameters
 * handed in by the caller go unused.
 */
package app.di

import app.config.ConfigClientRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.ReturnUseCase

internal object ScopedReturnUseCaseDefinition : Function2<Scope, ParametersHolder, ReturnUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReturnUseCase {
        return ReturnUseCase(scope.get<ConfigClientRepository>())
    }
}
