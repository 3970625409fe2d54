/*
 * Creates AppPreferences from the base context of the Android application known to Koin and a
 * KeyGenManager from the same scope. This needs an Android context set in Koin.
 */
package app.di

import app.prefs.AppPreferences
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import keygen.KeyGenManager

object ContextSingleProvider : Function2<Scope, ParametersHolder, AppPreferences> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppPreferences {
        return AppPreferences(scope.androidApplication().baseContext, scope.get<KeyGenManager>())
    }
}
