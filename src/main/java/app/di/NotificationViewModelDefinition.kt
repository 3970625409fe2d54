package app.di

import kotlinx.coroutines.CoroutineDispatcher
import es.velvitro.eleo.R
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.library.repository.ApiService

/**
 * Koin definition for NotificationViewModel that combines the UI dispatcher and the API service with a layout
 * flag read from Android resources.
 */
internal object NotificationViewModelDefinition : Function2<Scope, ParametersHolder, NotificationViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationViewModel {
        // The isWide flag is read once, from the resources active when this runs, so later
        // configuration changes do not reach an existing instance; androidApplication() throws if
        // Koin was started without an Android context.
        return NotificationViewModel(scope.get<CoroutineDispatcher>(), scope.get<ApiService>(), scope.androidApplication().baseContext.resources.getBoolean(R.bool.isWide))
    }
}
