package app.di

import app.coroutines.SessionRepository
import es.velvitro.eleo.R
import os.MenuRepository
import velvitro.reader_kotlin.ui.more.viewmodels.MoreViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetConfigurationUseCase
import app.config.LoginRepository
import kr.ProfileRepository
import user.SubscriptionRepository

/**
 * Koin definition for MoreViewModel that combines six injected dependencies with a menu flag read
 * from Android resources.
 */
internal object MoreViewModelDefinition : Function2<Scope, ParametersHolder, MoreViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MoreViewModel {
        // showIntroductionOnMenu is fixed at creation time from the current resource
        // configuration; arguments are positional, and the lookup needs Koin started with an
        // Android context.
        return MoreViewModel(scope.get(SessionRepository::class, null, null), scope.get(LoginRepository::class, null, null), scope.get(GetConfigurationUseCase::class, null, null), scope.get(SubscriptionRepository::class, null, null), scope.get(ProfileRepository::class, null, null), scope.get(MenuRepository::class, null, null), scope.androidApplication().baseContext.resources.getBoolean(R.bool.showIntroductionOnMenu))
    }
}
