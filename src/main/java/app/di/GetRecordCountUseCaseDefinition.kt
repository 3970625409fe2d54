package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.bookshelf.GetRecordCountUseCase

internal object GetRecordCountUseCaseDefinition : Function2<Scope, ParametersHolder, GetRecordCountUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetRecordCountUseCase {
        // Builds GetRecordCountUseCase with one dependency from the scope, and the runtime parameters are
        // ignored.
        return GetRecordCountUseCase(scope.get())
    }
}
