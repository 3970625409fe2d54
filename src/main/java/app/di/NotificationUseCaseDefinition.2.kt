package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.core.NotificationUseCase

internal object NotificationUseCaseDefinition : Function2<Scope, ParametersHolder, NotificationUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): NotificationUseCase {
        // The ParametersHolder is ignored, so any parameters passed when injecting
        // NotificationUseCase have no effect.
        return NotificationUseCase(p1.get())
    }
}
