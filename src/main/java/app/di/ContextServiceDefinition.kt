package app.di

import download.DownloadHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.library.repository.Settings2

/** Definición factory. */
internal val ContextServiceDefinition: Scope.(ParametersHolder) -> Settings2 = {
    DownloadHelper(context = get())
}
