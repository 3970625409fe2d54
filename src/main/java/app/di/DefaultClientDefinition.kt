package app.di

import app.coroutines.SessionRepository
import coroutines.SessionRepositoryProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definición single. */
internal val DefaultClientDefinition: Scope.(ParametersHolder) -> SessionRepository = {
    SessionRepositoryProvider.create()
}
