/*
 * Creates a ReportIssueViewModel from three constructor arguments, each resolved by type from the
 * Koin scope; a missing registration makes creation throw.
 */
package app.di

import velvitro.reader_kotlin.ui.recordcard.viewmodels.ReportIssueViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReportIssueViewModelDefinition : Function2<Scope, ParametersHolder, ReportIssueViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReportIssueViewModel {
        return ReportIssueViewModel(scope.get(), scope.get(), scope.get())
    }
}
