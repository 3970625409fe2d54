/*
 * A single shared collector that discards every Unit value it receives.
 */
package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

import kotlinx.coroutines.flow.FlowCollector

internal object NoOpCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Do nothing
    }
}
