package app.databinding

/**
 * A value handed from a view model to its view through LiveData that is to be acted on once: a
 * navigation, a click, a message. Re-observing (after a view rebuild) gets null from
 * getContentIfNotHandled for an event already handled.
 */
open class Whitelabel<out T>(val content: T) {

    var hasBeenHandled = false
        private set

    /** The content the first time it is asked for, null after that. */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /** The content, whether or not it was handled already. */
    fun peekContent(): T = content
}

/** The same one-time event under the name some views use. */
typealias Event<T> = Whitelabel<T>
