/*
 * Builds a SearchUseCase for Koin from the CatalogService in the scope; the ParametersHolder goes
 * unused.
 */
package app.di

import app.config.CatalogService
import listrecords.SearchUseCase
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI helper for SearchUseCase.
 */
internal object ScopedRecordFactory : Function2<Scope, ParametersHolder, SearchUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SearchUseCase {
        // The CatalogService lookup carries no qualifier or parameters and throws when no such
        // definition exists.
        return SearchUseCase(
            p1.get(Reflection.getOrCreateKotlinClass(CatalogService::class.java), null, null)
        )
    }
}
