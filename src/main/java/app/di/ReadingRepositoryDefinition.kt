/*
 * Builds a ReadingRepository for Koin, resolving its single constructor dependency by type from
 * the scope and ignoring parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.core.ReadingRepository

internal object ReadingRepositoryDefinition : Function2<Scope, ParametersHolder, ReadingRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReadingRepository {
        return ReadingRepository(p1.get())
    }
}
