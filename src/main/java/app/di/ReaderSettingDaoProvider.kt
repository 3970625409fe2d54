package app.di

import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import data.ReaderSettingsDao

/**
 * Returns the ReaderSettingsDao exposed by the AppDatabase resolved from this scope.
 */
object ReaderSettingDaoProvider : Function2<Scope, ParametersHolder, ReaderSettingsDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReaderSettingsDao {
        val readerSettingDao: ReaderSettingsDao = scope.get<AppDatabase>().readerSettingDao
        return readerSettingDao
    }
}
