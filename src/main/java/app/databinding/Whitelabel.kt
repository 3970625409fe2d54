package app.databinding

/**
 * The one-time event wrapper (events.Event) under the names some views and view models use for
 * it.
 */
typealias Whitelabel<T> = events.Event<T>

typealias Event<T> = events.Event<T>
