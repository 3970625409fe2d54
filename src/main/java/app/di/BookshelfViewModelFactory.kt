/*
 * Constructs a BookshelfViewModel from twenty-one dependencies resolved from the Koin scope plus
 * one boolean read from app resources.
 */
package app.di

import es.velvitro.eleo.R
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookshelfViewModelFactory : Function2<Scope, ParametersHolder, BookshelfViewModel> {
    /**
     * Arguments are positional, and each scope.get() infers its type from the matching constructor
     * parameter, so reordering the constructor means reordering here. The nineteenth argument,
     * isDeleteEnabled, is read through the application's base context each time invoke runs, which
     * needs Koin started with an Android context.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookshelfViewModel =
        BookshelfViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.androidApplication().baseContext.resources.getBoolean(R.bool.isDeleteEnabled),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
