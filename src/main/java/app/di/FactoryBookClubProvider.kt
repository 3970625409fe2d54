/*
 * Koin definition body that wraps the scope's BookClubRepository in a new GetBookClubConfiguration
 * on every call. It does not read the definition parameters.
 */
package app.di

import app.config.BookClubRepository
import bookclub.GetBookClubConfiguration
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FactoryBookClubProvider : Function2<Scope, ParametersHolder, GetBookClubConfiguration> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetBookClubConfiguration {
        return GetBookClubConfiguration(scope.get<BookClubRepository>())
    }
}
