/*
 * Builds GetBookClubConfiguration around the BookClubRepository resolved from the requesting
 * scope, ignoring any injection parameters.
 */
package app.di

import app.config.BookClubRepository
import bookclub.GetBookClubConfiguration
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetBookClubConfigurationDefinition :
    Function2<Scope, ParametersHolder, GetBookClubConfiguration> {
    override fun invoke(
        `$this$_scoped`: Scope,
        it: ParametersHolder
    ): GetBookClubConfiguration {
        // Null qualifier and parameters give the default lookup, which throws if
        // BookClubRepository is unbound.
        return GetBookClubConfiguration(
            `$this$_scoped`.get<BookClubRepository>(
                BookClubRepository::class, qualifier = null, parameters = null
            )
        )
    }
}
