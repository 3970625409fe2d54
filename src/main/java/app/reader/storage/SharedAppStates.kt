package app.reader.storage

import android.content.Context
import app.prefs.AppPreferences
import org.koin.java.KoinJavaComponent

/** The app's stored state (its preferences), as the app's Koin graph holds it. */
fun sharedAppStates(context: Context): AppPreferences = KoinJavaComponent.get(AppPreferences::class.java)
