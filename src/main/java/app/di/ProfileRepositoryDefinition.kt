package app.di

import app.config.CheckoutsRepository
import kr.ProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definición para ProfileRepository
 */
object ProfileRepositoryDefinition : (Scope, ParametersHolder) -> ProfileRepository {
    /**
     * Builds a new ProfileRepository on each call; CheckoutsRepository is the only collaborator
     * taken from the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ProfileRepository {
        // ProfileRepository necesita CheckoutsRepository
        return ProfileRepository(scope.get<CheckoutsRepository>())
    }
}
