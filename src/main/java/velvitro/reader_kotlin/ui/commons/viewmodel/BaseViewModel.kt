/*
 * Base for view models that get app preferences and a Context from Koin, resolved lazily on first
 * access rather than at construction.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.prefs.AppPreferences

abstract class BaseViewModel : ViewModel(), KoinComponent {

    val handlePreferences by inject<AppPreferences>()

    val context by inject<Context>()
}
