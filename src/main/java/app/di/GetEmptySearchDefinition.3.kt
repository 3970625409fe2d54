package app.di

import app.config.CheckoutsRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import search.GetEmptySearch

/**
 * Constructed positionally, so the constructor's first parameter must accept a
 * CheckoutsRepository.
 */
val GetEmptySearchDefinition: Function2<Scope, ParametersHolder, GetEmptySearch> = { scope, _ ->
    GetEmptySearch(scope.get<CheckoutsRepository>())
}
