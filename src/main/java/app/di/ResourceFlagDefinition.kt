package app.di

import es.velvitro.eleo.R
import network.CustomDnsSettings
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definición single. */
internal val ResourceFlagDefinition: Scope.(ParametersHolder) -> CustomDnsSettings = {
    CustomDnsSettings(androidApplication().resources.getBoolean(R.bool.custom_dns_okhttp))
}
