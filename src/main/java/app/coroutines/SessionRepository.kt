package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatcher the view models run their UI work on (their `uiDispatcher`): the callers use
 * this name for kotlinx.coroutines' [CoroutineDispatcher].
 */
typealias SessionRepository = CoroutineDispatcher
