/*
 * Builds a DeviceRepository from the CheckoutsRepository resolved in the calling scope; the lookup
 * is by type alone, with no qualifier.
 */
package app.di

import app.config.CheckoutsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.DeviceRepository

internal object ScopedDeviceRepositoryDefinition : Function2<Scope, ParametersHolder, DeviceRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceRepository {
        return DeviceRepository(scope.get<CheckoutsRepository>())
    }
}
