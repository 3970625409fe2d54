package app.databinding

/**
 * A text to show through a string resource: with concatenate the resource text is followed by the
 * first argument, otherwise the resource is a format string filled with the arguments (see the
 * "bookOwnerEmail" binding adapter).
 */
class BookUsageInfo(
    val stringResourceId: Int,
    val concatenate: Boolean,
    vararg val args: Any
)
