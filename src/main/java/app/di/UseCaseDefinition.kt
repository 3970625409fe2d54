package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.ReturnUseCase

/** Definición single. */
internal val UseCaseDefinition : Scope.(ParametersHolder) -> ReturnUseCase = {
    ReturnUseCase(repository = get())
}
