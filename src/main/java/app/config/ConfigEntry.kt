package app.config

/**
 * A named entry of the library configuration with its values (for example a partner library's
 * login settings).
 */
data class ConfigEntry(
    val key: String,
    val values: List<String>?,
)
