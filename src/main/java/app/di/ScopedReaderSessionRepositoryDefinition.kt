/*
 * Creates a ReaderSessionRepository for Koin; its sole constructor argument is resolved from the
 * calling scope by the parameter's declared type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repositories.ReaderSessionRepository

private object ScopedReaderSessionRepositoryDefinition : Function2<Scope, ParametersHolder, ReaderSessionRepository> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): ReaderSessionRepository = ReaderSessionRepository(scope.get())
}
