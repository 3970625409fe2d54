/*
 * Builds a ShelfUseCase for Koin from one dependency resolved by type in the scope, ignoring any
 * parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.shelf.ShelfUseCase

internal object ShelfUseCaseDefinition : Function2<Scope, ParametersHolder, ShelfUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ShelfUseCase {
        return ShelfUseCase(p1.get())
    }
}
