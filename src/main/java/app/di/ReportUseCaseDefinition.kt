/*
 * Builds a ReportUseCase whose one dependency Koin resolves by type from the scope; the passed
 * parameters go unused.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.reports.ReportUseCase

internal object ReportUseCaseDefinition : Function2<Scope, ParametersHolder, ReportUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReportUseCase {
        return ReportUseCase(p1.get())
    }
}
