package device

/**
 * The registration of a device with the library's partner service after a sign-in: a new key for
 * the device, its id and name, and the member's ids in the library's system.
 */
data class DeviceRegistration(
    val deviceKey: String,
    val deviceId: String,
    val deviceName: String,
    val externalId: String,
    val externalSystemKey: String,
    val groupId: String,
)
