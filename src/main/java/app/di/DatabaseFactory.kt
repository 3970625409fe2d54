/*
 * Supplies AppDatabase through its getInstance method, passing one dependency resolved by type
 * from the scope.
 */
package app.di

import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DatabaseFactory: ((Scope, ParametersHolder) -> AppDatabase) = { scope, _ ->
    AppDatabase.getInstance(scope.get())
}
