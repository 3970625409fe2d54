/*
 * Creates a DeactivateViewModel for Koin by resolving six dependencies from the scope. Each is
 * looked up by its class with no qualifier and no parameters, so the ParametersHolder passed in is
 * never read.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import app.device.DeviceListUseCase
import app.device.DeviceUseCase
import usecases.PurchaseRepository
import user.SubscriptionRepository
import app.repository.TokenRepository
import kotlin.jvm.internal.Reflection
import velvitro.reader_kotlin.ui.welretor.viewmodel.DeactivateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI helper for DeactivateViewModel.
 */
internal object DeactivateViewModelFactory : Function2<Scope, ParametersHolder, DeactivateViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DeactivateViewModel {
        // Lookups run top to bottom in constructor order: dispatcher, device list use case,
        // purchase, subscription, device use case, then token. The first type without a definition
        // throws and stops creation.
        return DeactivateViewModel(
            p1.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(DeviceListUseCase::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(PurchaseRepository::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(SubscriptionRepository::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(DeviceUseCase::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(TokenRepository::class.java), null, null)
        )
    }
}
