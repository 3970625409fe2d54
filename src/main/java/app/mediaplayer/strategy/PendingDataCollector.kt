package app.mediaplayer.strategy

import domain.LicenseRequest
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that prepares playback of the loan, or keeps the playback data
 * in the strategy until its media controller is connected.
 *
 * @see FlowCollector
 */

class PendingDataCollector(
    private val strategy: QuanerelStrategy,
    private val licenseRequest: LicenseRequest,
    private val chapter: Int,
    private val offset: Long
) : FlowCollector<Unit> {

    /**
     * Prepares playback in the strategy, or stores it as pending data.
     *
     * @see FlowCollector.emit
     */
    override suspend fun emit(value: Unit) {
        applyPendingData(value)
    }

    private suspend fun applyPendingData(data: Unit) {


        // Without a connected controller the data is stored in the strategy, and the browser's
        // onConnected prepares playback once the connection exists.
        if (strategy.mediaController == null) {
            strategy.recordId = strategy.loan!!.recordId
            strategy.chapterIndex = chapter
            strategy.pendingPosition = offset
        } else {
            // The loan is set by playBook before the checkout flow is collected, so it is expected
            // to be non-null here.
            strategy.preparePlayback(strategy.loan!!, strategy.loan!!.recordId, chapter, offset)
        }

    }

}
