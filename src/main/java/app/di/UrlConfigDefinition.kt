package app.di

import app.auth.ApiServiceFactory
import es.velvitro.eleo.R
import app.auth.AuthInterceptor
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definición single. */
internal val UrlConfigDefinition: Scope.(ParametersHolder) -> ApiServiceFactory = {
    ApiServiceFactory(
        androidApplication().baseContext.getString(R.string.libraryUrl),
        androidApplication().baseContext.getString(R.string.BASE_URL),
        androidApplication().baseContext.getString(R.string.FIND_AWAY_URL),
        androidApplication().baseContext.getString(R.string.BASEURL_NUBEPLAYER),
        androidApplication().baseContext.getString(R.string.VELVITRO_CLIENT_URL),
        androidApplication().baseContext.getString(R.string.LIBRARY_ACTIVATION_URL),
        get<OkHttpClient>().newBuilder().addInterceptor(get<AuthInterceptor>()).build()
    )
}
