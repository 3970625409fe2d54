/*
 * Builds ranking.RankingNavigationDirections from the AuthService in the requesting scope; it is
 * not the app.usecases.main type of the same name built by
 * MainRankingNavigationDirectionsDefinition.
 */
package app.di

import ranking.RankingNavigationDirections
import app.config.AuthService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RankingNavigationDirectionsDefinition :
    Function2<Scope, ParametersHolder, RankingNavigationDirections> {
    override fun invoke(
        `$this$_scoped`: Scope,
        it: ParametersHolder
    ): RankingNavigationDirections {
        // Default lookup; throws if AuthService is unbound.
        return RankingNavigationDirections(
            `$this$_scoped`.get<AuthService>(
                AuthService::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}
