/*
 * Holds one device's details for display; only id and deviceId can be reassigned.
 */
package app.devices

data class DeviceUi(
        var id: String,
        val deviceName: String?,
        val clientCode: String?,
        val userId: String?,
        val deviceModel: String?,
        val active: Boolean,
        val modificationDate: Long?,
        val createdDate: Long?,
        var deviceId: String)
