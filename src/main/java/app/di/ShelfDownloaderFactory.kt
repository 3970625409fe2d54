/*
 * Creates a ShelfDownloader from one dependency resolved from the Koin scope.
 */
package app.di

import downloads.ShelfDownloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShelfDownloaderFactory : Function2<Scope, ParametersHolder, ShelfDownloader> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShelfDownloader =
        ShelfDownloader(scope.get())
}
