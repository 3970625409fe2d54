package app.di

import data.HoldDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns the HoldDao exposed by the AppDatabase resolved from this scope.
 */
object HoldsDaoProvider : Function2<Scope, ParametersHolder, HoldDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HoldDao {
        return scope.get<AppDatabase>().holdDao
    }
}
