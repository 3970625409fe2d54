package catalog

/**
 * A change made on the device while offline, kept until it is sent to the library's server: what
 * to do ([action]), to which record, and its data as JSON text.
 */
data class SyncItem(
    val action: String,
    val recordId: String,
    val payload: String,
    val createdAt: Long,
)
