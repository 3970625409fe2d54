package cl;

import com.google.gson.annotations.SerializedName;

import device.Device;

/**
 * A device activation as the activations service takes and answers it. Made from a device, it
 * asks to deactivate that device (active false).
 */
public class IDataSet {

    @SerializedName("id")
    private String id;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("deviceName")
    private String deviceName;

    @SerializedName("deviceModel")
    private String deviceModel;

    @SerializedName("clientCode")
    private String clientCode;

    @SerializedName("userId")
    private String userId;

    @SerializedName("active")
    private boolean active;

    public IDataSet(Device device) {
        this.id = device.getId().isEmpty() ? null : device.getId();
        this.deviceId = device.getToken();
        this.deviceName = device.getName();
        this.deviceModel = device.getModel();
        this.clientCode = device.getGroupId();
        this.userId = device.getLoginId();
        this.active = false;
    }

    public String getId() {
        return id;
    }

    /** The device's own id, which the service's path names. */
    public String getDeviceId() {
        return deviceId;
    }

    public boolean isActive() {
        return active;
    }
}
