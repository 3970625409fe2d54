package app.di

import app.coroutines.SessionRepository
import usecases.GetConfigurationUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import velvitro.reader_kotlin.ui.information.viewmodels.InformationWebViewViewModel

/**
 * Needs SessionRepository and GetConfigurationUseCase bound in the scope; a missing binding throws
 * at creation.
 */
val InformationWebViewViewModelDefinition = { scope: Scope, params: ParametersHolder -> InformationWebViewViewModel(
     sessionRepository = scope.get<SessionRepository>(),
     configurationUseCase = scope.get<GetConfigurationUseCase>()
) }
