/*
 * Constructs a new BookRepository with no dependencies on each call, ignoring both the scope and
 * any definition parameters.
 */
package app.di

import app.library.repository.BookRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NoArgFactoryProvider : Function2<Scope, ParametersHolder, BookRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookRepository {
        return BookRepository()
    }
}
