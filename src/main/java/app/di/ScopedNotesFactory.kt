package app.di

import app.config.CheckoutsRepository
import usecases.bookshelf.GetRecordUseCase
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI helper for GetRecordUseCase.
 */
internal object ScopedNotesFactory : Function2<Scope, ParametersHolder, GetRecordUseCase> {
    /**
     * Builds a GetRecordUseCase from the unqualified CheckoutsRepository in p1. p2 is unused.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): GetRecordUseCase {
        // A missing CheckoutsRepository definition makes this call throw.
        return GetRecordUseCase(
            p1.get(Reflection.getOrCreateKotlinClass(CheckoutsRepository::class.java), null, null)
        )
    }
}
