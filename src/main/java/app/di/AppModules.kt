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

/*******************************************************************************************************
 FACTORIES
 *******************************************************************************************************/
private val factoryModule = module(createdAtStart = false) {
    // Every adapter is a factory, so each injection returns a new instance. A RecyclerView adapter
    // holds per-list state, so one shared instance would mix data between screens.
    // (The adapters wait in PendingDefinitions.kt until their classes compile.)
}

private val viewModelModule = AppModule2

/*******************************************************************************************************
 ACTIVITIES
 *******************************************************************************************************/
private val activityModule = module(createdAtStart = false) {

    // These empty scopes let each activity own a Koin scope whose instances end with it. Adding
    // scoped definitions inside the braces ties their lifetime to that activity.
    // (The activities' scopes wait in PendingDefinitions.kt until their classes compile.)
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
                factoryModule,
                viewModelModule,
                activityModule
            )
        )
    }
}
