/*
 * Builds a DrawerViewModel from six scope-resolved dependencies plus a boolean read from the app
 * resources.
 */
package app.di

import es.velvitro.eleo.R
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import velvitro.reader_kotlin.ui.main.drawer.DrawerViewModel

/**
 * The six untyped scope.get() calls resolve by each parameter's inferred type, so the argument
 * order must match the constructor.
 */
val DrawerViewModelDefinition = { scope: Scope, params: ParametersHolder -> DrawerViewModel(
     scope.get(),
     scope.get(),
     scope.get(),
     scope.get(),
     scope.get(),
     scope.get(),
     // Flag read from the app resources through the application's base context
     scope.androidApplication().baseContext.resources.getBoolean(R.bool.showIntroductionOnMenu)
) }
