package app.di

import stream.StreamDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Supplies StreamDao by reading streamDao from the scope's AppDatabase, so resolution fails unless
 * the scope can provide an AppDatabase.
 */
object BookStreamDaoProvider : Function2<Scope, ParametersHolder, StreamDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StreamDao {
        return scope.get<AppDatabase>().streamDao
    }
}
