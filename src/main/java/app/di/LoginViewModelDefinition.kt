/*
 * Builds the LoginViewModel for Koin from scope-resolved dependencies plus values read through
 * Android. Most arguments are scope.get() calls typed by their constructor positions. A
 * LoginConfiguration is filled from string and boolean resources, a DeviceInfoProvider is created
 * directly, and the ANDROID_ID comes from Settings.Secure. androidApplication() and
 * androidContext() require Koin to have been started with an Android context; otherwise they
 * throw.
 */
package app.di

import android.provider.Settings
import device.DeviceInfoProvider
import es.velvitro.eleo.R
import velvitro.reader_kotlin.ui.authentication.login.LoginConfiguration
import velvitro.reader_kotlin.ui.authentication.login.LoginViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object LoginViewModelDefinition : Function2<Scope, ParametersHolder, LoginViewModel> {
    /**
     * The last LoginConfiguration flag tests a fixed literal case-sensitively:
     * "com.example.reader" does not contain "readertest", so that argument is always false.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): LoginViewModel = LoginViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        LoginConfiguration(
            scope.androidApplication().baseContext.getString(R.string.callback),
            scope.androidApplication().baseContext.getString(R.string.oauth_redirect_uri),
            scope.androidApplication().baseContext.getString(R.string.accessibilityURL),
            scope.androidApplication().baseContext.getString(R.string.customClientId),
            scope.androidApplication().resources.getBoolean(R.bool.isEdutecarm),
            scope.androidApplication().resources.getBoolean(R.bool.customRedirectRegister),
            scope.androidApplication().resources.getBoolean(R.bool.hiddenCheckboxTermsAndConditions),
            "com.example.reader".contains("readertest", ignoreCase = false),
        ),
        scope.get(),
        DeviceInfoProvider(),
        Settings.Secure.getString(
            scope
                .androidContext()
                .contentResolver,
            Settings.Secure.ANDROID_ID,
        ),
        scope.get(),
        scope.get(),
    )
}
