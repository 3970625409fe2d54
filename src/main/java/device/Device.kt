package device

/**
 * A device on which the member's account is activated: its name and model, the library (group)
 * it is activated for, the sign-in it belongs to and the device's own token.
 */
data class Device(
    val id: String = "",
    val name: String,
    val groupId: String,
    val isCurrent: Boolean,
    val loginId: String,
    val model: String,
    val token: String,
)
