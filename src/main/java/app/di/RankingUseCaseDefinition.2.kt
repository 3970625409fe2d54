package app.di

import app.usecases.main.RankingUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RankingUseCaseDefinition : Function2<Scope, ParametersHolder, RankingUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RankingUseCase {
        // The argument type is inferred from the constructor, and Koin throws if it has no
        // matching definition.
        return RankingUseCase(p1.get())
    }
}
