package app.di

import app.config.CheckoutsRepository
import app.usecases.main.RankingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds RankingUseCase from CheckoutsRepository; RankingViewModel depends on this binding being
 * present.
 */
internal object RankingUseCaseDefinition : Function2<Scope, ParametersHolder, RankingUseCase> {
    override fun invoke(`$this$_scoped`: Scope, it: ParametersHolder): RankingUseCase {
        return RankingUseCase(
            `$this$_scoped`.get<CheckoutsRepository>(
                CheckoutsRepository::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}
