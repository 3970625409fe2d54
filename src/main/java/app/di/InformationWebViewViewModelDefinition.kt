package app.di

import kotlinx.coroutines.CoroutineDispatcher
import usecases.GetConfigurationUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import velvitro.reader_kotlin.ui.information.viewmodels.InformationWebViewViewModel

/**
 * Needs CoroutineDispatcher and GetConfigurationUseCase bound in the scope; a missing binding throws
 * at creation.
 */
val InformationWebViewViewModelDefinition = { scope: Scope, params: ParametersHolder -> InformationWebViewViewModel(
     uiDispatcher = scope.get<CoroutineDispatcher>(),
     configurationUseCase = scope.get<GetConfigurationUseCase>()
) }
