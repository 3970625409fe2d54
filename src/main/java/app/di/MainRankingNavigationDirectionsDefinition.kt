/*
 * Builds app.usecases.main.RankingNavigationDirections from the ConfigClientRepository in the
 * requesting scope; ranking.RankingNavigationDirections, a different type with the same simple
 * name, comes from RankingNavigationDirectionsDefinition.
 */
package app.di

import app.config.ConfigClientRepository
import app.usecases.main.RankingNavigationDirections
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainRankingNavigationDirectionsDefinition :
    Function2<Scope, ParametersHolder, RankingNavigationDirections> {
    override fun invoke(
        `$this$_scoped`: Scope,
        it: ParametersHolder
    ): RankingNavigationDirections {
        // Unqualified lookup; throws if ConfigClientRepository is unbound.
        return RankingNavigationDirections(
            `$this$_scoped`.get<ConfigClientRepository>(
                ConfigClientRepository::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}
