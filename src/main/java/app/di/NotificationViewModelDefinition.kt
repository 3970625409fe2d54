package app.di

import app.coroutines.SessionRepository
import es.velvitro.eleo.R
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config.LoginRepository
import app.domain.NotificationPreferences
import app.data.NotificationRepository
import repository.ReadingRepository

/**
 * Koin definition for NotificationViewModel that combines five injected dependencies with a layout
 * flag read from Android resources.
 */
internal object NotificationViewModelDefinition : Function2<Scope, ParametersHolder, NotificationViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationViewModel {
        // The isWide flag is read once, from the resources active when this runs, so later
        // configuration changes do not reach an existing instance; androidApplication() throws if
        // Koin was started without an Android context.
        return NotificationViewModel(scope.get(SessionRepository::class, null, null), scope.get(NotificationRepository::class, null, null), scope.get(NotificationPreferences::class, null, null), scope.get(ReadingRepository::class, null, null), scope.get(LoginRepository::class, null, null), scope.androidApplication().baseContext.resources.getBoolean(R.bool.isWide))
    }
}
