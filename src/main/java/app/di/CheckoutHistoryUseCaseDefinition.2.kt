package app.di

import app.config.CheckoutsRepository
import usecases.CheckoutHistoryUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call resolves a CheckoutsRepository from the scope; resolution fails if none is registered.
 */
val CheckoutHistoryUseCaseDefinition: Function2<Scope, ParametersHolder, CheckoutHistoryUseCase> = { scope, _ ->
    CheckoutHistoryUseCase(
        repository = scope.get<CheckoutsRepository>()
    )
}
