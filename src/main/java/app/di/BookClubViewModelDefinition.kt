/*
 * Builds a BookClubViewModel, resolving all seven constructor arguments from the Koin scope by
 * their inferred parameter types.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel

val BookClubViewModelDefinition = { scope: Scope, params: ParametersHolder -> BookClubViewModel(
     scope.get(),
     scope.get(),
     scope.get(),
     scope.get(),
     scope.get(),
     scope.get(),
     scope.get()
) }
