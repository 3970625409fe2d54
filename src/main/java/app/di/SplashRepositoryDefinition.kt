/*
 * Builds SplashRepository from the scope's DataSourceConfig, the same type IDataSetDefinition
 * resolves; call-site parameters are ignored.
 */
package app.di

import data.DataSourceConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import playback.SplashRepository

val SplashRepositoryDefinition: Function2<Scope, ParametersHolder, SplashRepository> = { scope, _ ->
    SplashRepository(
        dataSourceConfig = scope.get<DataSourceConfig>()
    )
}
