/*
 * Loads the app configuration and the patron each time the book club repository emits, writes both
 * back through the config repository and emits them as a pair, with newer emissions cancelling
 * work still running for older ones.
 */
package app.usecases.main

import usecases.BookUseCase
import app.config.BookClubRepository
import app.config.ConfigClientRepository
import config.AppConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import app.model.user.Patron

class GetEssentialDataUseCase(
    private val getLibraryConfigurationUseCase: BookUseCase,
    private val getPatronUseCase: GetPatronUseCase,
    private val repository: ConfigClientRepository,
    private val bookClubRepository: BookClubRepository,
) {
    // Every emission of the book club repository reloads the configuration and the patron,
    // stores both and then emits them as a pair.
    fun getEssentialData(forceUpdate: Boolean = false): Flow<Pair<AppConfiguration, Patron>> {
        // The emitted value is ignored, and a new emission cancels the running load and store and
        // starts them again.
        return bookClubRepository.observe().flatMapLatest {
            // combine emits nothing until both the configuration and patron flows have emitted
            // once, then again on each later value of either.
            combine(
                getLibraryConfigurationUseCase(forceUpdate = forceUpdate),
                getPatronUseCase.getPatron(),
            ) { appConfiguration, patron ->
                Pair(appConfiguration, patron)
            }.flatMapLatest { (appConfiguration, patron) ->
                combine(
                    repository.storeConfiguration(appConfiguration),
                    repository.storePatron(patron)
                ) { _, _ ->
                    Pair(appConfiguration, patron)
                }
            }
        }
    }
}
