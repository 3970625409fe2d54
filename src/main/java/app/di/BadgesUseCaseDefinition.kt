/*
 * Builds GetBadgesUseCase from the scope's BadgesService; call-site parameters are ignored, and a
 * missing binding fails resolution.
 */
package app.di

import badges.GetBadgesUseCase
import data.BadgesService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val BadgesUseCaseDefinition: Function2<Scope, ParametersHolder, GetBadgesUseCase> = { scope, _ ->
    GetBadgesUseCase(
        service = scope.get<BadgesService>()
    )
}
