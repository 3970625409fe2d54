/*
 * Forwards tagged messages and throwables to CrashlyticsLogger.
 */
package app.logging

import ht.CrashlyticsLogger

class Logger
{
	fun log(tag: String, message: String) {
		CrashlyticsLogger.logError(tag, message)
	}

	fun logError(e: Throwable) {
		CrashlyticsLogger.recordError(e)
	}
}
