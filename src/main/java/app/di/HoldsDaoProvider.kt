package app.di

import holds.HoldsDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns the HoldsDao exposed by the AppDatabase resolved from this scope.
 */
object HoldsDaoProvider : Function2<Scope, ParametersHolder, HoldsDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HoldsDao {
        val holdsDao: HoldsDao = scope.get<AppDatabase>().holdsDao
        return holdsDao
    }
}
