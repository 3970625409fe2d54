package app.di

import app.library.repository.SessionStore
import kr.ProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definición para ProfileRepository
 */
object ProfileRepositoryDefinition : (Scope, ParametersHolder) -> ProfileRepository {
    /**
     * Builds a new ProfileRepository on each call; SessionStore is the only collaborator
     * taken from the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ProfileRepository {
        // ProfileRepository necesita CheckoutsRepository
        return ProfileRepository(scope.get<SessionStore>())
    }
}
