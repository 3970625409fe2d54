package app.di

import app.config.CheckoutsRepository
import app.device.DeviceListUseCase
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI helper for DeviceListUseCase.
 */
internal object ScopedHistoryFactory : Function2<Scope, ParametersHolder, DeviceListUseCase> {
    /**
     * Builds a DeviceListUseCase from the unqualified CheckoutsRepository in p1. p2 is unused.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): DeviceListUseCase {
        // A missing CheckoutsRepository definition makes this call throw.
        return DeviceListUseCase(
            p1.get(Reflection.getOrCreateKotlinClass(CheckoutsRepository::class.java), null, null)
        )
    }
}
