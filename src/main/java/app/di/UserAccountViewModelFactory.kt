package app.di

import app.coroutines.SessionRepository
import app.repository.CredentialsRepository
import usecases.DeviceRepository
import usecases.PurchaseRepository
import user.SubscriptionRepository
import app.user.UserAccountUseCase
import app.config.UserRepository
import app.user.UserSettingsRepository
import kotlin.jvm.internal.Reflection
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI helper for UserAccountViewModel.
 */
internal object UserAccountViewModelFactory : Function2<Scope, ParametersHolder, UserAccountViewModel> {
    /**
     * Eight dependencies are fetched from p1 in constructor order; swapping two of the same type
     * would compile but wire them wrongly. p2 is ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): UserAccountViewModel {
        // Each get throws if its type has no definition, so every listed repository and use case
        // must be registered before this view model is requested.
        return UserAccountViewModel(
            p1.get(Reflection.getOrCreateKotlinClass(SessionRepository::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(UserRepository::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(UserSettingsRepository::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(PurchaseRepository::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(UserAccountUseCase::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(SubscriptionRepository::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(DeviceRepository::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(CredentialsRepository::class.java), null, null)
        )
    }
}
