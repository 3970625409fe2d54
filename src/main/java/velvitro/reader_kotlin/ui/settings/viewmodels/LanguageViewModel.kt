/*
 * Sends a language code through the locale-posting use case and records the outcome in settings.
 * It does work only when the stored app language begins with the given code. The flow's completion
 * and error handlers decide whether the pending-settings flag ends up false or true.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import app.prefs.AppPreferences
import usecases.PostPatronsConfigLocale
import usecases.SetPendingSettings
import usecases.StoreSettingsLanguage

class LanguageViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val handlerPreferences: AppPreferences,
    private val postPatronsConfigLocale: PostPatronsConfigLocale,
    private val setPendingSettings: SetPendingSettings,
    private val storeSettingsLanguage: StoreSettingsLanguage
) : ScopedViewModel(uiDispatcher) {

    /**
     * Starts as Idle, and nothing in this class assigns another state.
     */
    private val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState>
        get() = _viewState

    sealed class ViewState() {
        object Idle : ViewState()
    }

    /**
     * This runs in GlobalScope, so the post outlives this view model instead of being cancelled
     * with its scope, and the returned Job is the caller's only handle on it.
     */
    fun postPatronsConfigLocale(codeLanguage: String) = GlobalScope.launch {
        // The match is a case-ignoring prefix check: a stored "pt-BR" with "pt" posts, while "en"
        // does nothing.
        if (handlerPreferences.languageCode.startsWith(codeLanguage, ignoreCase = true)) {
            postPatronsConfigLocale.execute(codeLanguage)
                .onStart {
                }
                .onCompletion {
                    // onCompletion sits upstream of catch. On failure this runs first (pending
                    // false, language stored), then catch stores the language again and sets
                    // pending to true.
                    setPendingSettings.execute(false)
                    storeSettingsLanguage.execute(codeLanguage)
                }
                // On failure the language is still stored and the settings are flagged as pending
                .catch {
                    storeSettingsLanguage.execute(codeLanguage)
                    setPendingSettings.execute(true)
                }
                .collect { }
        }
    }

}
