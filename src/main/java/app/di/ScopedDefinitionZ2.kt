/*
 * Creates a PlaybackStrategy from the ConfigPreferences resolved in the scope; the
 * ParametersHolder argument goes unused.
 */
package app.di

import app.config.ConfigPreferences
import app.mediaplayer.strategy.PlaybackStrategy
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val scopedPlaybackStrategy: Scope.(ParametersHolder) -> PlaybackStrategy =
    {
        PlaybackStrategy(get<ConfigPreferences>())
    }
