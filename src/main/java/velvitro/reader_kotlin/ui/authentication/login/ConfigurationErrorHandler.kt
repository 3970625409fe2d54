/*
 * Takes a configuration flow collector and a throwable, matching the shape of a flow error
 * callback, with an empty body.
 */
package velvitro.reader_kotlin.ui.authentication.login

import config.AppConfiguration
import kotlinx.coroutines.flow.FlowCollector

class ConfigurationErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<AppConfiguration>, e: Throwable) {}
}
