/*
 * Builds ProfileUseCase from the scope's ProfileRepository; the parameters holder is unused, so
 * call-site arguments change nothing.
 */
package app.di

import kr.ProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecases.library.ProfileUseCase

val ProfileUseCaseDefinition: Function2<Scope, ParametersHolder, ProfileUseCase> = { scope, _ ->
    ProfileUseCase(
        repository = scope.get<ProfileRepository>()
    )
}
