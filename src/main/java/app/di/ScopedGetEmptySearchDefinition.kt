package app.di

import app.config.CheckoutsRepository
import search.GetEmptySearch
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds a GetEmptySearch from the scope's CheckoutsRepository; params is never read.
 */
val ScopedGetEmptySearchDefinition = { scope: Scope, params: ParametersHolder -> GetEmptySearch(
     scopedCheckoutsRepository = scope.get<CheckoutsRepository>()
) }
