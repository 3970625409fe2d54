/*
 * Builds a ConfigSyncUseCase on the ConfigClientRepository resolved in the scope; it fails if that
 * repository has no reachable definition.
 */
package app.di

import app.config.ConfigClientRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecases.ConfigSyncUseCase

internal val scopedConfigSyncUseCase: Scope.(ParametersHolder) -> ConfigSyncUseCase =
    {
        ConfigSyncUseCase(get<ConfigClientRepository>())
    }
