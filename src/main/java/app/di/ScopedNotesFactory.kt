package app.di

import app.config.CheckoutsRepository
import usecases.bookshelf.GetRecordUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI helper for GetRecordUseCase.
 */
internal object ScopedNotesFactory : Function2<Scope, ParametersHolder, GetRecordUseCase> {
    /**
     * Builds a GetRecordUseCase from the unqualified CheckoutsRepository in the scope. The parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetRecordUseCase {
        // A missing CheckoutsRepository definition makes this call throw.
        return GetRecordUseCase(
            scope.get<CheckoutsRepository>()
        )
    }
}
