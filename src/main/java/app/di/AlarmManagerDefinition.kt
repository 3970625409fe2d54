package app.di

import android.app.AlarmManager
import android.content.Context
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definición single. */
internal val AlarmManagerDefinition: Scope.(ParametersHolder) -> AlarmManager = {
    (androidApplication().baseContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
}
