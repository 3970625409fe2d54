package app.di

import android.content.Context
import app.prefs.AccessibilityUtils
import app.usecases.main.GetEssentialDataUseCase
import app.usecases.main.GetIntroductionFlagUseCase
import app.usecases.main.GetOnboardingFlagUseCase
import app.usecases.main.IDataSet
import app.usecases.main.MainConfigurationUseCase
import app.usecases.main.MainNavigationUseCase
import app.usecases.main.MainSessionUseCase
import app.usecases.main.MainStateUseCase
import app.usecases.main.MainSyncUseCase
import domain.AppStatusUseCase
import app.usecases.main.HomeUseCase
import launch.LaunchUseCase
import velvitro.reader_kotlin.ui.main.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.bookshelf.GetAllRecordsUseCase

/**
 * ViewModel definition for MainViewModel, resolving fourteen constructor arguments from one scope,
 * all unqualified.
 */
internal object MainViewModelDefinition : Function2<Scope, ParametersHolder, MainViewModel> {
    override fun invoke(
        `$this$viewModel`: Scope,
        it: ParametersHolder
    ): MainViewModel {
        // Arguments are positional and must follow the MainViewModel constructor order exactly;
        // swapping two of the same type family would not compile, but reordering use cases of
        // differing types breaks the build. Every lookup throws if its type has no binding, so one
        // missing registration prevents the main screen's ViewModel from being created. IDataSet
        // here is the app.usecases.main one, not the shelf or reader variant. AccessibilityUtils
        // is not resolved from Koin; it is derived from the injected Context on every
        // construction, so a Context binding must exist in this scope.
        return MainViewModel(
            `$this$viewModel`.get<MainSessionUseCase>(
                MainSessionUseCase::class,
                qualifier = null,
                parameters = null
            ),
            `$this$viewModel`.get<MainConfigurationUseCase>(
                MainConfigurationUseCase::class,
                qualifier = null,
                parameters = null
            ),
            `$this$viewModel`.get<GetEssentialDataUseCase>(
                GetEssentialDataUseCase::class,
                qualifier = null,
                parameters = null
            ),
            `$this$viewModel`.get<GetOnboardingFlagUseCase>(
                GetOnboardingFlagUseCase::class,
                qualifier = null,
                parameters = null
            ),
            `$this$viewModel`.get<GetIntroductionFlagUseCase>(
                GetIntroductionFlagUseCase::class,
                qualifier = null,
                parameters = null
            ),
            `$this$viewModel`.get<MainNavigationUseCase>(
                MainNavigationUseCase::class,
                qualifier = null,
                parameters = null
            ),
            `$this$viewModel`.get<LaunchUseCase>(
                LaunchUseCase::class,
                qualifier = null,
                parameters = null
            ),
            `$this$viewModel`.get<IDataSet>(
                IDataSet::class,
                qualifier = null,
                parameters = null
            ),
            `$this$viewModel`.get<MainStateUseCase>(
                MainStateUseCase::class,
                qualifier = null,
                parameters = null
            ),
            `$this$viewModel`.get<GetAllRecordsUseCase>(
                GetAllRecordsUseCase::class,
                qualifier = null,
                parameters = null
            ),
            AccessibilityUtils.fromContext(
                `$this$viewModel`.get<Context>(
                    Context::class,
                    qualifier = null,
                    parameters = null
                )
            ),
            `$this$viewModel`.get<AppStatusUseCase>(
                AppStatusUseCase::class,
                qualifier = null,
                parameters = null
            ),
            `$this$viewModel`.get<MainSyncUseCase>(
                MainSyncUseCase::class,
                qualifier = null,
                parameters = null
            ),
            `$this$viewModel`.get<HomeUseCase>(
                HomeUseCase::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}
