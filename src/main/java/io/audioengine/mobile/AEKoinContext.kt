/*
 * Holds the shared Koin application; reading koinApp before AudioEngine assigns it throws.
 */
package io.audioengine.mobile

import org.koin.core.KoinApplication

object AEKoinContext {
    lateinit var koinApp: KoinApplication
}
