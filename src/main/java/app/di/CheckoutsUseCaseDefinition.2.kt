package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.checkouts.CheckoutsUseCase

internal object CheckoutsUseCaseDefinition : Function2<Scope, ParametersHolder, CheckoutsUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CheckoutsUseCase {
        // The one constructor argument is fetched by type; a missing binding makes Koin throw at
        // creation time.
        return CheckoutsUseCase(p1.get())
    }
}
