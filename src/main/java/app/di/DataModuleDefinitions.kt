package app.di

import org.koin.core.module.Module

/**
 * The data layer's module declaration: every DAO of the app's Room database (AppDatabase, bound in
 * CoreModuleDefinitions) is a single, taken from the database by its provider.
 */
internal object DataModuleDefinitions : Function1<Module, Unit> {

    override fun invoke(koinModule: Module) {
        with(koinModule) {
        }
    }
}
