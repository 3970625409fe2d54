/*
 * Builds a ProfileRepository over the SessionStore resolved from the scope; params is not used.
 */
package app.di

import app.library.repository.SessionStore
import kr.ProfileRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val ScopedProfileRepositoryDefinition = { scope: Scope, params: ParametersHolder -> ProfileRepository(
     sessionStore = scope.get<SessionStore>()
) }
