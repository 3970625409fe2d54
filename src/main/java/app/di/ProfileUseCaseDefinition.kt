package app.di

import data.ProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.ProfileUseCase

/**
 * Depends only on ProfileRepository; call-site parameters are ignored.
 */
val ProfileUseCaseDefinition: Function2<Scope, ParametersHolder, ProfileUseCase> = { scope, _ ->
    ProfileUseCase(
        repository = scope.get<ProfileRepository>()
    )
}
