package app.di

import app.config.SettingsService
import app.config.LoginRepository
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI helper for LoginRepository.
 */
internal object ScopedSettingsFactory : Function2<Scope, ParametersHolder, LoginRepository> {
    /**
     * Builds a LoginRepository from the unqualified SettingsService in p1. p2 is unused.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): LoginRepository {
        // A missing SettingsService definition makes this call throw.
        return LoginRepository(
            p1.get(Reflection.getOrCreateKotlinClass(SettingsService::class.java), null, null)
        )
    }
}
