package io.audioengine.mobile;

import com.google.gson.annotations.SerializedName;

/**
 * Device model and Android release sent with each listened-events bundle.
 */
public class SystemInfo {

    @SerializedName("model")
    public String mModel;

    @SerializedName("os_version")
    public String mOsVersion;

    public SystemInfo(String model, String osVersion) {
        mModel = model;
        mOsVersion = osVersion;
    }
}
