/*
 * Koin definition body producing ConfigurationService, whose only constructor argument is the
 * ConfigClientRepository resolved from the scope. The parameters are not consulted.
 */
package app.di

import app.config.ConfigClientRepository
import app.config.ConfigurationService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FactoryServiceProvider : Function2<Scope, ParametersHolder, ConfigurationService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigurationService {
        return ConfigurationService(scope.get<ConfigClientRepository>())
    }
}
