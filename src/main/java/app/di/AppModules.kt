package app.di

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.dsl.module

/**
 * With createdAtStart set to false, definitions are built on first request, not while Koin starts.
 */
private val coreModule = module(createdAtStart = false, moduleDeclaration = CoreModuleDefinitions)
private val dataModule = module (createdAtStart = false, moduleDeclaration = DataModuleDefinitions)

/*******************************************************************************************************
 FACTORIES
 *******************************************************************************************************/
private val factoryModule = module(createdAtStart = false) {
}

private val viewModelModule = AppModule2

/*******************************************************************************************************
 ACTIVITIES
 *******************************************************************************************************/
private val activityModule = module(createdAtStart = false) {
}

/**
 * Koin is started once with the application context, which is what androidContext() hands to
 * definitions. Calling this a second time throws, since a global Koin already exists.
 */
fun startKoin(application: Application) {
    startKoin {
        // Logs only errors, which keeps Koin's debug output out of the log.
        androidLogger(Level.ERROR)
        androidContext(application)

        // All modules load together, so any definition can get() a type declared in any other
        // module, whatever its place in the list.
        koin.loadModules(
            listOf(
                coreModule,
                dataModule,
                factoryModule,
                viewModelModule,
                activityModule
            )
        )
    }
}
