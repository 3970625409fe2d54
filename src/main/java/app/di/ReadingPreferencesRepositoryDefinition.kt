/*
 * Builds a ReadingPreferencesRepository for Koin around a preferences service resolved by type
 * from the current scope.
 */
package app.di

import app.data.ReadingPreferencesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ReadingPreferencesRepositoryDefinition: Function2<Scope, ParametersHolder, ReadingPreferencesRepository> = {
    currentScope,
    _ ->
    ReadingPreferencesRepository(preferencesService = currentScope.get())
}
