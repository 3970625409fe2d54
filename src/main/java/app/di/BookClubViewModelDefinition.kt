package app.di

import app.coroutines.SessionRepository
import usecases.GetConfigurationUseCase
import app.config.BookClubRepository
import bookclub.BookClubUseCase
import bookclub.GetBookClubConfiguration
import bookclub.GetBookClubListUseCase
import bookclub.GetBookClubUrlUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel

/**
 * Seven dependencies are resolved from the caller's scope in argument order; any missing binding
 * throws before the view model is built.
 */
val BookClubViewModelDefinition = { scope: Scope, params: ParametersHolder -> BookClubViewModel(
     sessionRepository = scope.get<SessionRepository>(),
     configurationUseCase = scope.get<GetConfigurationUseCase>(),
     bookclubRepository = scope.get<BookClubRepository>(),
     getBookClubUrlUseCase = scope.get<GetBookClubUrlUseCase>(),
     bookClubUseCase = scope.get<BookClubUseCase>(),
     getBookClubConfiguration = scope.get<GetBookClubConfiguration>(),
     getBookClubListUseCase = scope.get<GetBookClubListUseCase>()
) }
