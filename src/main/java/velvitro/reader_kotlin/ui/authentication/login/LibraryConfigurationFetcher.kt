/*
 * Fetches the library configuration for the URL of the view model's currently selected library.
 */
package velvitro.reader_kotlin.ui.authentication.login

class LibraryConfigurationFetcher(private val model: LoginViewModel) {
    suspend  operator fun invoke(unit: Unit) =
        model.getLibraryConfigurationUseCase.fetch(model._selectedLibrary.url)
}
