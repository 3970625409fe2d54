/*
 * Takes each emitted pair of optional app configuration and client libraries, auto-selecting a
 * sole library before folding the list into view model state.
 */
package velvitro.reader_kotlin.ui.authentication.login

import androidx.lifecycle.viewModelScope
import config.AppConfiguration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import velvitro.reader.logIn.model.models.ClientLibrary

class LibrariesCollector(private val model:LoginViewModel): FlowCollector< Pair<AppConfiguration?, List<ClientLibrary>>> {
    private val scope = model.viewModelScope

    override suspend fun emit(value: Pair<AppConfiguration?, List<ClientLibrary>>) {
        // Only a present configuration with exactly one library triggers selection; a null
        // configuration or two libraries go straight to the state update.
        value.first?.let { configuration->
            if (value.second.size == 1) {
                // Si solo hay una librería, se selecciona automáticamente
                model._selectedLibrary = value.second[0]
                // Launched, not awaited, so handleConfiguration below may run before the external
                // login URL is set.
                scope.launch {
                    if (model._selectedLibrary.sso == null) {
                        model._externalLoginUrl = ""
                    } else {
                        val redirectUrl = model.loginConfiguration.redirectUrl()
                        // An empty redirect URL falls back to the default; lookup errors are
                        // swallowed, leaving the URL unchanged.
                        model.getExternalLoginUrlUseCase.execute(model._selectedLibrary,
                            redirectUrl.ifEmpty { model.loginConfiguration.defaultRedirectUrl() }
                        ).catch { }.collect { externalLoginUrl ->
                            model._externalLoginUrl = externalLoginUrl
                        }
                    }
                }
                model.handleConfiguration(configuration,model._selectedLibrary)
            }
        }
        model._state.update { state ->
            (model.handleLibraries(state, value.second))
        }
    }
}
