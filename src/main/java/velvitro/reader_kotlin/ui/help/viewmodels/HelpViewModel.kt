/*
 * Looks up the help page address through the configuration use case and exposes it read-only as
 * LiveData, so observers get nothing until getUrlHelp is called; a null configuration posts null.
 */
package velvitro.reader_kotlin.ui.help.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import usecases.GetConfigurationUseCase

class HelpViewModel(
    uiDispatcher: CoroutineDispatcher,
    val getConfiguration: GetConfigurationUseCase
) : ScopedViewModel(uiDispatcher) {

    private val _helpUrl = MutableLiveData<String>()
    val helpUrl: LiveData<String> = _helpUrl

    fun getUrlHelp() {
        _helpUrl.value = getConfiguration.execute()?.helpUrl
    }
}
