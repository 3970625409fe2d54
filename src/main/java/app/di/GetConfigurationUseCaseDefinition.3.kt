package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.core.GetConfigurationUseCase

/**
 * Koin factory for GetConfigurationUseCase; its one dependency comes from the scope the definition
 * runs in.
 */
internal object GetConfigurationUseCaseDefinition : Function2<Scope, ParametersHolder, GetConfigurationUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetConfigurationUseCase {
        return GetConfigurationUseCase(p1.get())
    }
}
