package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.bookshelf.GetRecordCountUseCase

internal object GetRecordCountUseCaseDefinition : Function2<Scope, ParametersHolder, GetRecordCountUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetRecordCountUseCase {
        // Builds GetRecordCountUseCase with one dependency from p1, and the runtime parameters are
        // ignored.
        return GetRecordCountUseCase(p1.get())
    }
}
