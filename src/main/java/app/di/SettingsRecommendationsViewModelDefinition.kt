/*
 * Builds SettingsRecommendationsViewModel from four dependencies resolved left to right by the
 * type of each constructor position; the first missing binding stops construction.
 */
package app.di

import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsRecommendationsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SettingsRecommendationsViewModelDefinition: Function2<Scope, ParametersHolder, SettingsRecommendationsViewModel> = { scope, _ ->
    SettingsRecommendationsViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
