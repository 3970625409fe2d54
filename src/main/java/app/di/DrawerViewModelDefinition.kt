package app.di

import app.config.CheckoutsRepository
import app.config.LibraryService
import network.NetworkUtils
import usecases.GetConfigurationUseCase
import kr.ProfileRepository
import es.velvitro.eleo.R
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import velvitro.reader_kotlin.ui.main.drawer.DrawerViewModel
import os.MenuRepository

/**
 * Needs six scope bindings plus an Android application in the container; the menu flag is read
 * once at creation, so later resource changes are not seen by an existing instance.
 */
val DrawerViewModelDefinition = { scope: Scope, params: ParametersHolder -> DrawerViewModel(
     libraryService = scope.get<LibraryService>(),
     scopedCheckoutsRepository = scope.get<CheckoutsRepository>(),
     configurationUseCase = scope.get<GetConfigurationUseCase>(),
     networkUtils = scope.get<NetworkUtils>(),
     profileRepository = scope.get<ProfileRepository>(),
     menuRepository = scope.get<MenuRepository>(),
     // Flag read from the app resources through the application's base context
     showDivideSessionOnMenu = scope.androidApplication().baseContext.resources.getBoolean(R.bool.showIntroductionOnMenu)
) }
