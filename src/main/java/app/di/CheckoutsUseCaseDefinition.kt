/*
 * Builds a CheckoutsUseCase over the CheckoutsRepository found in the requesting scope, the same
 * repository type several other definitions here resolve.
 */
package app.di

import app.config.CheckoutsRepository
import checkouts.CheckoutsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckoutsUseCaseDefinition : Function2<Scope, ParametersHolder, CheckoutsUseCase> {
    override fun invoke(`$this$_scoped`: Scope, it: ParametersHolder): CheckoutsUseCase {
        // Default lookup; throws if CheckoutsRepository is unbound.
        return CheckoutsUseCase(
            `$this$_scoped`.get<CheckoutsRepository>(
                CheckoutsRepository::class, qualifier = null, parameters = null
            )
        )
    }
}
