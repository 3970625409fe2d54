package mapper

import activation.ActivationDeviceResponse
import app.reader.storage.AppUtils
import device.Device
import devices.ActivationRequest
import hold.HoldDomain
import holds.HoldRequestResult

/** The activation of this device for the member at the library (the group is its client code). */
fun Device.toActivationRequest(): ActivationRequest = ActivationRequest(
    id = id.ifEmpty { null },
    deviceId = token,
    deviceName = name,
    deviceModel = model,
    clientCode = groupId,
    userId = loginId,
    active = true,
)

/** An activation the server confirmed, as the device list keeps it (current: this device's id). */
fun ActivationRequest.toDevice(): Device = Device(
    id = id.orEmpty(),
    name = deviceName.orEmpty(),
    groupId = clientCode.orEmpty(),
    isCurrent = deviceId == AppUtils.getAndroidId(),
    loginId = userId.orEmpty(),
    model = deviceModel.orEmpty(),
    token = deviceId,
)

fun ActivationDeviceResponse.toDevice(): Device = Device(
    id = id,
    name = deviceName.orEmpty(),
    groupId = clientCode.orEmpty(),
    isCurrent = deviceId == AppUtils.getAndroidId(),
    loginId = userId.orEmpty(),
    model = deviceModel.orEmpty(),
    token = deviceId,
)

fun HoldRequestResult.toHoldDomain(): HoldDomain = HoldDomain(
    result.orEmpty(),
    hold?.holdId ?: hold?.id?.toString().orEmpty(),
    hold?.recordId.orEmpty(),
    hold?.position ?: 0,
    hold?.status.orEmpty(),
)
