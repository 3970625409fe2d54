package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.core.GetConfigurationUseCase

internal object GetConfigurationUseCaseSecondDefinition : Function2<Scope, ParametersHolder, GetConfigurationUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetConfigurationUseCase {
        // Builds GetConfigurationUseCase the same way as GetConfigurationUseCaseDefinition, with
        // one dependency resolved by type from p1.
        return GetConfigurationUseCase(p1.get())
    }
}
