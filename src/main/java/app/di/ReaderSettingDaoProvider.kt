/*
 * Koin definition body for ReaderSettingDao. The value is the readerSettingDao property of the
 * AppDatabase the scope resolves, and the parameters are ignored.
 */
package app.di

import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import readersettings.ReaderSettingDao

object ReaderSettingDaoProvider : Function2<Scope, ParametersHolder, ReaderSettingDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReaderSettingDao {
        return scope.get<AppDatabase>().readerSettingDao
    }
}
