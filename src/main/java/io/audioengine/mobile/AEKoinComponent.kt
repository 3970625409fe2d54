/*
 * Subclasses resolve injected dependencies from the Koin application held in AEKoinContext.
 */
package io.audioengine.mobile

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

abstract class AEKoinComponent : KoinComponent {
    override fun getKoin(): Koin {
        return AEKoinContext.koinApp.koin
    }
}
