/*
 * Builds a NavigationViewModel with no constructor arguments, so nothing is resolved from the
 * scope.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import velvitro.reader_kotlin.ui.commons.viewmodel.NavigationViewModel

val NavigationViewModelDefinition = { scope: Scope, params: ParametersHolder -> NavigationViewModel() }
