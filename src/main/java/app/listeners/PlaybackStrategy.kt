package app.listeners

/**
 * The host of the sign-up code step: told the code once the server has accepted it.
 */
interface PlaybackStrategy {
    fun onCodeValidated(code: String)
}
