package velvitro.reader_kotlin.utils.openmanager.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import links.ExternalLinkUseCase
import usecases.PurchaseRepository

/**
 * The external link screen's model: the user agent its web view presents, and the time spent on a
 * resource, reported for the member signed in.
 */
class ExternalLinkViewModel(
    private val uiDispatcher: CoroutineDispatcher,
    private val externalLinkUseCase: ExternalLinkUseCase,
    private val purchaseRepository: PurchaseRepository,
) : ViewModel() {

    /** The device's own HTTP user agent (the system's "http.agent"). */
    fun getDeviceUserAgent(): String = System.getProperty("http.agent") ?: ""

    fun postStatistics(resourceId: String, startTime: Long, endTime: Long, appName: String) {
        viewModelScope.launch(uiDispatcher) {
            externalLinkUseCase.postStatistics(purchaseRepository.execute(), resourceId, startTime, endTime, appName)
        }
    }
}
