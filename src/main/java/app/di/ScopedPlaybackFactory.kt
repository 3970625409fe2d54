/*
 * Builds a PlaybackUseCase for Koin from the SessionStore resolved in the scope; the
 * ParametersHolder is not read.
 */
package app.di

import app.library.repository.SessionStore
import app.playback.PlaybackUseCase
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI helper for PlaybackUseCase.
 */
internal object ScopedPlaybackFactory : Function2<Scope, ParametersHolder, PlaybackUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PlaybackUseCase {
        // SessionStore must have an unqualified definition in the scope, or this lookup throws
        // before the use case is built.
        return PlaybackUseCase(
            p1.get(Reflection.getOrCreateKotlinClass(SessionStore::class.java), null, null)
        )
    }
}
