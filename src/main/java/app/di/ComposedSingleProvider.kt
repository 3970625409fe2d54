/*
 * Constructs GetBookClubUrlUseCase from two scope lookups, BookClubRepository and then
 * CheckoutsRepository, in that constructor order. Any definition parameters the caller passes are
 * ignored.
 */
package app.di

import app.config.BookClubRepository
import app.config.CheckoutsRepository
import bookclub.GetBookClubUrlUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ComposedSingleProvider : Function2<Scope, ParametersHolder, GetBookClubUrlUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetBookClubUrlUseCase {
        return GetBookClubUrlUseCase(scope.get<BookClubRepository>(), scope.get<CheckoutsRepository>())
    }
}
