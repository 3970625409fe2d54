package events

/**
 * A value handed once to whoever observes it (a navigation, a message): a LiveData holding it
 * gives it again after a rotation, and getContentIfNotHandled then returns null.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /** The content, the first time only. */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }

    /** The content, whether handled or not. */
    fun peekContent(): T = content
}
