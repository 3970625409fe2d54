/*
 * Error callback for the configuration-and-libraries flow; it prints the throwable's stack trace
 * and ignores the collector, so nothing is emitted.
 */
package velvitro.reader_kotlin.ui.authentication.login

import config.AppConfiguration
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.logIn.model.models.ClientLibrary

class LibrariesErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<Pair<AppConfiguration?, List<ClientLibrary>>>, throwable: Throwable) {
        throwable.printStackTrace()
    }
}
