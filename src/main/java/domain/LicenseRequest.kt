package domain

/** The licence of a checkout: when it ends, and the keys that unlock its content. */
data class LicenseRequest(
    val expires: String,
    val contentKey: String,
    val bundleKey: String,
    val id: String,
)
