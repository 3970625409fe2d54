/*
 * Koin definition that builds a CheckoutsService from the CheckoutsRepository resolved in the
 * calling scope; resolution fails without one.
 */
package app.di

import app.config.CheckoutsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import services.CheckoutsService

internal val checkoutsServiceFactory: Scope.(ParametersHolder) -> CheckoutsService =
    {
        CheckoutsService(get<CheckoutsRepository>())
    }
