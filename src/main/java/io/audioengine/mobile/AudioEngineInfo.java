/*
 * Gson payload carrying the SDK and API version strings under snake_case keys, embedded in upload
 * bundles.
 */
package io.audioengine.mobile;

import com.google.gson.annotations.SerializedName;

/**
 * Do not obfuscate!
 */
public class AudioEngineInfo {

    @SerializedName("sdk_version")
    public String mSdkVersion;

    @SerializedName("api_version")
    public String mApiVersion;

    public AudioEngineInfo(String sdkVersion, String apiVersion) {
        mSdkVersion = sdkVersion;
        mApiVersion = apiVersion;
    }
}
