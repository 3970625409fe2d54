package app.di

import app.prefs.AppPreferences
import app.data.LibraryRepository
import app.databinding.Whitelabel
import language.LanguageProvider
import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.coroutines.SessionRepository

/**
 * Definición para LanguageViewModel
 */
object LanguageViewModelDefinition : (Scope, ParametersHolder) -> LanguageViewModel {
    /**
     * Gathers five collaborators from the scope; Whitelabel goes into the parameter spelled
     * whiteLabel. Koin's get throws on any missing definition.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): LanguageViewModel {
        // Named arguments keep each dependency bound to its own parameter even if the constructor
        // order changes.
        return LanguageViewModel(
            sessionRepository = scope.get<SessionRepository>(),
            languageProvider = scope.get<LanguageProvider>(),
            libraryRepository = scope.get<LibraryRepository>(),
            whiteLabel = scope.get<Whitelabel>(),
            appPreferences = scope.get<AppPreferences>()
        )
    }
}
