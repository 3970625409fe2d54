package app.di

import es.velvitro.eleo.R
import velvitro.reader_kotlin.ui.more.viewmodels.MoreViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for MoreViewModel that combines the session store, the configuration use case and
 * the member's groups with a menu flag read from Android resources.
 */
internal object MoreViewModelDefinition : Function2<Scope, ParametersHolder, MoreViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MoreViewModel {
        // showIntroductionOnMenu is fixed at creation time from the current resource
        // configuration; arguments are positional, and the lookup needs Koin started with an
        // Android context.
        return MoreViewModel(scope.get(), scope.get(), scope.get(), scope.androidApplication().baseContext.resources.getBoolean(R.bool.showIntroductionOnMenu))
    }
}
