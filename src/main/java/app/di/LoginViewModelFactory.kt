package app.di

import android.provider.Settings
import network.NetworkUtils
import es.velvitro.eleo.R
import velvitro.reader_kotlin.ui.authentication.login.LoginConfiguration
import velvitro.reader_kotlin.ui.authentication.login.LoginViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI helper for LoginViewModel.
 */
internal object LoginViewModelFactory : Function2<Scope, ParametersHolder, LoginViewModel> {
    /**
     * Mixes Koin lookups with values read directly from the Android application: string and
     * boolean resources, the application id (the package name), and the secure ANDROID_ID. The parameters are ignored, so
     * none of these can be overridden per injection.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginViewModel {
        // Argument order must match the LoginViewModel constructor. LoginConfiguration is rebuilt
        // on every call from resources, so a changed resource set or configuration is picked up on
        // the next creation. isTestBuild is true only when the package name contains "odilotest".
        // NetworkUtils is created fresh here rather than taken from the scope.
        // Settings.Secure.getString may return null, so the view model must accept a missing
        // device id.
        return LoginViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            LoginConfiguration(
                callbackUrl = scope.androidApplication().baseContext.getString(R.string.callback),
                oauthRedirectUri = scope.androidApplication().baseContext.getString(R.string.oauth_redirect_uri),
                accessibilityInfoUrl = scope.androidApplication().baseContext.getString(R.string.accessibilityURL),
                customClientId = scope.androidApplication().baseContext.getString(R.string.customClientId),
                isEdutecarm = scope.androidApplication().resources.getBoolean(R.bool.isEdutecarm),
                customRedirectRegister = scope.androidApplication().resources.getBoolean(R.bool.customRedirectRegister),
                hiddenCheckboxTermsAndConditions = scope.androidApplication().resources.getBoolean(R.bool.hiddenCheckboxTermsAndConditions),
                isTestBuild = scope.androidApplication().packageName.contains("odilotest")
            ),
            scope.get(),
            NetworkUtils(scope.androidContext()),
            Settings.Secure.getString(
                scope.androidContext().contentResolver, Settings.Secure.ANDROID_ID),
            scope.get(),
            scope.get()
        )
    }
}
