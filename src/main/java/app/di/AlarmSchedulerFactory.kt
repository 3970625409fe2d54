/*
 * Serves DownloadManager2 as a DownloadStorage built from four constructor arguments, each
 * resolved by type from the calling Koin scope.
 */
package app.di

import app.library.repository.DownloadManager2
import velvitro.reader.download.DownloadStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AlarmSchedulerFactory: ((Scope, ParametersHolder) -> DownloadManager2) = { factory, _ ->
    DownloadStorage(factory.get(), factory.get(), factory.get(), factory.get())
}
