/*
 * Builds PlaybackUseCase from the CheckoutsRepository resolved in the calling scope; call-site
 * parameters are ignored.
 */
package app.di

import app.config.CheckoutsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.playback.PlaybackUseCase

val PlaybackUseCaseDefinition: Function2<Scope, ParametersHolder, PlaybackUseCase> = { scope, _ ->
    PlaybackUseCase(
        repository = scope.get<CheckoutsRepository>()
    )
}
