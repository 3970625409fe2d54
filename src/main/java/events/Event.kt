package events

/** The one-time view model event; the class is app.databinding.Whitelabel. */
typealias Event<T> = app.databinding.Whitelabel<T>
