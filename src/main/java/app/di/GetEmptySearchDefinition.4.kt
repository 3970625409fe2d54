package app.di

import app.search.GetEmptySearch
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Built from the checkouts repository in scope; factory parameters go unused.
 */
val GetEmptySearchDefinition: Function2<Scope, ParametersHolder, GetEmptySearch> = {
    currentScope,
    _ ->
    GetEmptySearch(checkoutsRepository = currentScope.get())
}
