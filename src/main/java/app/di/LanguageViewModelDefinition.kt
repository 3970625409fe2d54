/*
 * Koin definition function that builds LanguageViewModel from five dependencies resolved from the
 * given scope.
 */
package app.di

import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definición para LanguageViewModel
 */
object LanguageViewModelDefinition : (Scope, ParametersHolder) -> LanguageViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): LanguageViewModel {
        // Each untyped get takes its type from LanguageViewModel's parameter in the same position,
        // and any missing definition makes get throw.
        return LanguageViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
