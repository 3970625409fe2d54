/*
 * Builds an AccessibilityViewModel, resolving its single constructor argument by type from the
 * Koin scope.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import velvitro.reader_kotlin.ui.accessibility.AccessibilityViewModel

val AccessibilityViewModelDefinition = { scope: Scope, params: ParametersHolder -> AccessibilityViewModel(
     scope.get()
) }
