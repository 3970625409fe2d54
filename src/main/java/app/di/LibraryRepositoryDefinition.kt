/*
 * Koin definition function that builds LibraryRepository over the LibraryService found in the
 * scope.
 */
package app.di

import app.config.LibraryService
import app.data.LibraryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definición para LibraryRepository
 */
object LibraryRepositoryDefinition : (Scope, ParametersHolder) -> LibraryRepository {
    /**
     * params is ignored, and get throws if LibraryService is undefined.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): LibraryRepository =
        LibraryRepository(scope.get<LibraryService>())
}
