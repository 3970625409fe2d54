/*
 * Builds a HistoryChallengesViewModel, resolving its four constructor arguments from the scope by
 * inferred type; params is not read.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel

val HistoryChallengesViewModelDefinition2 = { scope: Scope, params: ParametersHolder -> HistoryChallengesViewModel(
     scope.get(),
     scope.get(),
     scope.get(),
     scope.get()
) }
