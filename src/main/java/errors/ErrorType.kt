package errors

/**
 * Why playback stopped, as the player screen reports it; stored by its ordinal as the pending
 * alert, NONE (0) meaning nothing to report.
 */
enum class ErrorType {
    NONE,
    ERROR_NO_INTERNET,
    ERROR_NO_WIFI,
    ERROR_UNKNOWN,
}
