package app.di

import app.config.CheckoutsRepository
import app.device.DeviceListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI helper for DeviceListUseCase.
 */
internal object ScopedHistoryFactory : Function2<Scope, ParametersHolder, DeviceListUseCase> {
    /**
     * Builds a DeviceListUseCase from the unqualified CheckoutsRepository in the scope. The parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceListUseCase {
        // A missing CheckoutsRepository definition makes this call throw.
        return DeviceListUseCase(
            scope.get<CheckoutsRepository>()
        )
    }
}
