/*
 * Serves ApiService as a RetrofitDataSource, whose two constructor arguments are each resolved by
 * type from the scope.
 */
package app.di

import app.library.repository.ApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.datasource.RetrofitDataSource

val ProfileFactory: ((Scope, ParametersHolder) -> ApiService) = { scope, _ ->
    RetrofitDataSource(scope.get(), scope.get())
}
