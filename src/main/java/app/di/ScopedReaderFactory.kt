/*
 * Builds a StatisticsUseCase for Koin from the StatisticsService2 resolved in the scope, without
 * reading the parameters.
 */
package app.di

import app.config.StatisticsService2
import es.StatisticsUseCase
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI helper for StatisticsUseCase.
 */
internal object ScopedReaderFactory : Function2<Scope, ParametersHolder, StatisticsUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): StatisticsUseCase {
        // StatisticsService2 is looked up without a qualifier, so an undefined or only-qualified
        // definition makes this throw.
        return StatisticsUseCase(
            p1.get(Reflection.getOrCreateKotlinClass(StatisticsService2::class.java), null, null)
        )
    }
}
