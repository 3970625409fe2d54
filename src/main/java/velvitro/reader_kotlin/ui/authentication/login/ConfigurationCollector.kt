/*
 * Collects app configurations and passes each one, together with the currently selected library,
 * to the view model's handleConfiguration.
 */
package velvitro.reader_kotlin.ui.authentication.login

import config.AppConfiguration
import kotlinx.coroutines.flow.FlowCollector

class ConfigurationCollector(private val model:LoginViewModel):FlowCollector<AppConfiguration>{
    override suspend fun emit(value: AppConfiguration) {
        model.handleConfiguration(value,model._selectedLibrary)

    }
}
